package unnamed;

import io.reactivex.Flowable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.HasUpstreamPublisher;

import org.reactivestreams.Publisher;

public abstract class AbstractUpstreamFlowable<T, R> extends Flowable<R> implements HasUpstreamPublisher<T> {

    /**
     * The source consumable Publisher.
     */
    protected final Flowable<T> source;

    /**
     * Constructs an AbstractUpstreamFlowable wrapping the given non-null (verified) source Publisher.
     *
     * @param source the source Publisher instance, not null (verified)
     */
    protected AbstractUpstreamFlowable(Flowable<T> source) {
        this.source = ObjectHelper.requireNonNull(source, "source is null");
    }

    @Override
    public final Publisher<T> source() {
        return source;
    }
}
