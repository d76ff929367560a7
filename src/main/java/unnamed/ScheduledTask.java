/*
 * Runs a Runnable on an ExecutorService again and again: after each run that does not throw, it
 * submits itself again and stores that future in timed. The caller submits it first and passes
 * that future to setDirect. dispose puts SENTINEL into both slots and cancels any future found
 * there; a future set later is cancelled at once. An exception from the task goes to RxJavaPlugins
 * and stops the loop.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public final class ScheduledTask implements Disposable, Callable {
    /**
     * Marker compared by identity only and never executed.
     */
    static final FutureTask<Void> SENTINEL = new FutureTask<Void>(Functions.EMPTY_RUNNABLE, null);

    final AtomicReference<Future<?>> direct;
    final AtomicReference<Future<?>> timed;

    final Runnable task;

    final ExecutorService executor;

    /**
     * Set during a run, so cancelling from the running thread does not interrupt that thread.
     */
    Thread runner;

    @Override
    public Object call() throws Exception {
        return runTask();
    }

    public ScheduledTask(Runnable task, ExecutorService executor) {
        this.task = task;
        this.direct = new AtomicReference<Future<?>>();
        this.timed = new AtomicReference<Future<?>>();
        this.executor = executor;
    }

    public Void runTask() throws Exception {
        try {
            this.runner = Thread.currentThread();
            try {
                task.run();
                setTimed(executor.submit(this));
            } catch (Throwable ex) {
                RxJavaPlugins.onError(ex);
            }
        } finally {
            this.runner = null;
        }
        return null;
    }

    @Override
    public void dispose() {
        Future<?> current = direct.getAndSet(SENTINEL);
        // Null means no future yet, and SENTINEL means already disposed, so a second dispose does
        // nothing.
        if (current != null && current != SENTINEL) {
            current.cancel(runner != Thread.currentThread());
        }
        current = timed.getAndSet(SENTINEL);
        if (current != null && current != SENTINEL) {
            current.cancel(runner != Thread.currentThread());
        }
    }

    @Override
    public boolean isDisposed() {
        // dispose sets direct first, so checking direct alone is enough.
        return direct.get() == SENTINEL;
    }

    public void setDirect(Future<?> f) {
        for (; ; ) {
            Future<?> o = direct.get();
            // Arriving after dispose, the new future is cancelled instead of stored.
            if (o == SENTINEL) {
                f.cancel(runner != Thread.currentThread());
                break;
            }
            // On a race the value is read again; if that value is SENTINEL, the future is
            // cancelled.
            if (direct.compareAndSet(o, f)) {
                break;
            }
        }
    }

    void setTimed(Future<?> f) {
        for (; ; ) {
            Future<?> o = timed.get();
            if (o == SENTINEL) {
                f.cancel(runner != Thread.currentThread());
                break;
            }
            if (timed.compareAndSet(o, f)) {
                break;
            }
        }
    }
}
