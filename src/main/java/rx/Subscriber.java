package rx;

import rx.internal.util.SubscriptionList;

/**
 * Subscriber which manages backpressure and subscriptions.
 * <p>
 * Until a {@link Producer} is set, requests are accumulated; when no request was made before the
 * producer is set, {@code Long.MAX_VALUE} is requested from it.
 */
public abstract class Subscriber<T> implements Observer<T>, Subscription {
    private final SubscriptionList subscriptionList;
    private final Subscriber<?> parent;
    /**
     * Real requests are never negative, so Long.MIN_VALUE cannot clash with an accumulated count.
     */
    private long requested = Long.MIN_VALUE; // default to special value meaning "uninitialized"
    private Producer producer;

    /**
     * Constructor which allows optional sharing of the parent's subscription list.
     */
    protected Subscriber(Subscriber<?> parent, boolean shareSubscriptions) {
        this.parent = parent;
        // When shared, unsubscribing either subscriber unsubscribes the other too, since both hold
        // one list.
        subscriptionList = shareSubscriptions && parent != null ? parent.subscriptionList : new SubscriptionList();
    }

    protected Subscriber() {
        this(null, false);
    }

    /**
     * Constructor which shares the same subscription with another {@link Subscriber}
     */
    protected Subscriber(Subscriber<?> parent) {
        this(parent, true);
    }

    /**
     * Adds a {@link Subscription} to this Subscriber's list of subscriptions.
     * 
     * @param s
     *          the {@link Subscription} to add
     */
    public final void add(Subscription s) {
        subscriptionList.add(s);
    }

    /**
     * Unsubscribes this Subscriber's list of subscriptions.
     */
    @Override
    public final void unsubscribe() {
        subscriptionList.unsubscribe();
    }

    /**
     * Hook for subclasses, called when a subscription has been made.
     */
    public void onStart() {
        // do nothing by default
    }

    /**
     * Subscribers should call this method to manually pull more data.
     * 
     * @param n
     *            the number of elements requested upstream
     * @throws IllegalArgumentException
     *             if n is negative
     */
    public final void request(long n) {
        // Zero is accepted; before a producer is set it replaces the sentinel, so setProducer then
        // requests 0 instead of Long.MAX_VALUE.
        if (n < 0) {
            throw new IllegalArgumentException("number requested cannot be negative: " + n);
        }

        Producer producerToRequestFrom;
        synchronized (this) {
            // if producer is set then we will request from it
            // otherwise we increase the requested count by n
            if (producer == null) {
                accumulateRequested(n);
                return;
            } else {
                producerToRequestFrom = producer;
            }
        }
        // Called outside the lock so producer code never runs while this monitor is held.
        producerToRequestFrom.request(n);
    }

    /*
     * Adds n to the requested field, capping at Long.MAX_VALUE. Called while holding the lock.
     */
    private void accumulateRequested(long n) {
        if (requested == Long.MIN_VALUE) {
            // we have not been requested until now so we just take whatever is requested
            requested = n;
        } else {
            // Both operands are non-negative, so overflow shows as a negative sum, e.g.
            // Long.MAX_VALUE - 1 plus 5 caps at Long.MAX_VALUE.
            final long total = requested + n;
            // check if overflow occurred
            if (total < 0) {
                requested = Long.MAX_VALUE;
            } else {
                requested = total;
            }
        }
    }

    /**
     * Sets the {@link Producer}. If there is a parent and nothing was requested yet, the producer is
     * passed up to the parent; otherwise the accumulated requests (or {@code Long.MAX_VALUE} if none)
     * are requested from it.
     * 
     * @param p
     *          the producer to set
     */
    public void setProducer(Producer p) {
        long toRequest;
        boolean passToParent;
        synchronized (this) {
            toRequest = requested;
            producer = p;
            // a parent exists and nothing has been requested yet: let the parent take over
            passToParent = parent != null && toRequest == Long.MIN_VALUE;
        }
        // do this outside of lock
        if (passToParent) {
            parent.setProducer(producer);
        } else if (toRequest == Long.MIN_VALUE) {
            // no requests yet so request Long.MAX_VALUE
            producer.request(Long.MAX_VALUE);
        } else {
            // Requests exactly the accumulated count, which may be 0.
            producer.request(toRequest);
        }
    }

    /**
     * Indicates whether this Subscriber has unsubscribed from its list of subscriptions.
     * 
     * @return {@code true} if this Subscriber has unsubscribed from its subscriptions, {@code false}
     *         otherwise
     */
    @Override
    public final boolean isUnsubscribed() {
        return subscriptionList.isUnsubscribed();
    }
}
