package unnamed;

import io.reactivex.annotations.NonNull;

import org.reactivestreams.Subscription;

public final class CancellableSubscription extends AbstractDisposableReference<Subscription> {
    private static final long serialVersionUID = -707001650852963139L;

    /**
     * Constructs a CancellableSubscription by wrapping the given {@link Subscription} instance.
     *
     * @param subscription the subscription to wrap, not null (verified)
     */
    public CancellableSubscription(Subscription subscription) {
        super(subscription);
    }

    @Override
    protected void releaseValue(@NonNull Subscription value) {
        value.cancel();
    }
}
