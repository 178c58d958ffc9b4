/*
 * Creates worker threads named after a pool, each running its task through a CountConfirmListener
 * wrapper inside a PriorityThread, which sets the thread's Android priority to 9 before running.
 * Threads are numbered per factory by an atomic counter, so names stay unique even when several
 * threads are created at once.
 */
package app.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import listener.CountConfirmListener;

public final class NamedThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final ThrowablePolicy policy;
    /**
     * Starts at 0 and is shared by all calls, so the first thread gets suffix 0.
     */
    public final AtomicInteger threadCounter = new AtomicInteger();
    public final PriorityThreadFactory threadFactory;
    public final String name;

    public NamedThreadFactory(PriorityThreadFactory threadFactory, String name, boolean flag) {
        ThrowablePolicy policy = ThrowablePolicy.DEFAULT_POLICY;
        this.threadFactory = threadFactory;
        this.name = name;
        this.policy = policy;
        this.daemon = flag;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // The runnable is passed on inside this wrapper, together with this factory and the value
        // 10, rather than directly.
        CountConfirmListener task = new CountConfirmListener(10, this, runnable);
        PriorityThreadFactory factory = this.threadFactory;
        factory.getClass();
        // The runnable constructor gives mode 0, the branch that sets the priority before running
        // the task.
        Thread thread = new PriorityThread(task);
        StringBuilder builder = new StringBuilder();
        builder.append("glide-");
        builder.append(this.name);
        builder.append("-thread-");
        // Example: a factory named "disk" yields "glide-disk-thread-0", then
        // "glide-disk-thread-1".
        builder.append(this.threadCounter.getAndIncrement());
        thread.setName(builder.toString());
        return thread;
    }
}
