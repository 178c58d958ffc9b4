/*
 * Schedules one timeout per work spec id on a single-threaded executor. The pending task and its
 * listener are kept in two maps guarded by one lock. Starting a timeout for an id first cancels
 * any existing one for that id.
 */
package work.runtime;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import work.command.WorkTimeoutHandler;
import work.core.Logger2;

public final class WorkTimer {
    static {
        Logger2.createTag("WorkTimer");
    }

    public final HashMap timeouts;
    public final HashMap listeners;
    public final Object lock;
    public final ScheduledExecutorService executor;

    public WorkTimer() {
        TimerThreadFactory threadFactory = new TimerThreadFactory();
        threadFactory.threadCount = 0;
        this.timeouts = new HashMap();
        this.listeners = new HashMap();
        this.lock = new Object();
        this.executor = Executors.newSingleThreadScheduledExecutor(threadFactory);
    }

    public final void startTimeout(String workSpecId, WorkTimeoutHandler listener) {
        synchronized (lock) {
            Logger2.get().debug();
            cancelTimeout(workSpecId);
            TimeoutTask task = new TimeoutTask(this, workSpecId);

            this.timeouts.put(workSpecId, task);
            this.listeners.put(workSpecId, listener);
            // 600000 ms is ten minutes. The scheduled task is never cancelled on the executor;
            // cancelling only removes the map entries, so the later run finds nothing.
            this.executor.schedule(task, 600000, TimeUnit.MILLISECONDS);
        }
    }

    public final void cancelTimeout(String workSpecId) {
        synchronized (lock) {
            TimeoutTask timedOut = (TimeoutTask) timeouts.remove(workSpecId);
            if (timedOut != null) {
                Logger2.get().debug();
                // The listener is removed only when a pending timeout existed, which keeps both
                // maps in step.
                listeners.remove(workSpecId);
            }
        }
    }
}
