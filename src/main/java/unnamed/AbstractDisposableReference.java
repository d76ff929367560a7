/*
 * Holds one non-null value in an atomic reference; null means disposed. Subclasses supply
 * releaseValue, which dispose calls on the value it removes, so a released value cannot be read
 * afterwards.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.atomic.AtomicReference;

abstract class AbstractDisposableReference<T> extends AtomicReference<T> implements Disposable {
    private static final long serialVersionUID = 6537757548749041217L;

    AbstractDisposableReference(T value) {
        super(ObjectHelper.requireNonNull(value, "value is null"));
    }

    @Override
    public final void dispose() {
        // A plain read first skips the write when the reference is already null.
        if (get() != null) {
            // Only one of several racing callers gets the non-null value back, so releaseValue
            // runs at most once.
            T value = getAndSet(null);
            if (value != null) {
                releaseValue(value);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }

    protected abstract void releaseValue(@NonNull T value);
}
