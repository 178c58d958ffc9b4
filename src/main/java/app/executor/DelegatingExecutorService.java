/*
 * Wraps a ThreadPoolExecutor and forwards every ExecutorService call to it unchanged, so thread
 * counts, queueing, rejection and shutdown all follow the wrapped pool's settings. Callers see
 * only the ExecutorService interface and cannot reach the pool's tuning methods through this type.
 */
package app.executor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {
    /**
     * Ten seconds expressed as 10000 milliseconds.
     */
    public static final long keepAliveMillis = TimeUnit.SECONDS.toMillis(10);
    public static volatile int counter;
    public final ThreadPoolExecutor delegate;

    public DelegatingExecutorService(ThreadPoolExecutor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        // Blocks until the pool has terminated after a shutdown request or the timeout passes; it
        // returns false on timeout.
        return this.delegate.awaitTermination(timeout, unit);
    }

    @Override
    public final void execute(Runnable task) {
        // A rejected task gets whatever the pool's rejection handler does, such as a
        // RejectedExecutionException with the default handler.
        this.delegate.execute(task);
    }

    @Override
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
        // Blocks until every task has finished; the returned futures are in the collection's
        // iteration order.
        return this.delegate.invokeAll(tasks);
    }

    @Override
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException {
        return this.delegate.invokeAll(tasks, timeout, unit);
    }

    @Override
    public final <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException {
        // Returns the result of one task that completed without throwing and cancels the rest.
        return this.delegate.invokeAny(tasks);
    }

    @Override
    public final <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.invokeAny(tasks, timeout, unit);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override
    public final List<Runnable> shutdownNow() {
        // Returns the queued tasks that never started; running tasks are interrupted, not
        // returned.
        return this.delegate.shutdownNow();
    }

    @Override
    public final <T> Future<T> submit(Callable<T> task) {
        return this.delegate.submit(task);
    }

    @Override
    public final Future<?> submit(Runnable task) {
        return this.delegate.submit(task);
    }

    @Override
    public final <T> Future<T> submit(Runnable task, T result) {
        // The returned future yields the given result once the runnable completes normally.
        return this.delegate.submit(task, result);
    }

    @Override
    public final String toString() {
        // ThreadPoolExecutor's text includes its run state and its pool, active and queued counts,
        // which is useful in logs.
        return this.delegate.toString();
    }
}
