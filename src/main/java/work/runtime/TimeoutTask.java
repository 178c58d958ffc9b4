/*
 * Runs when a work item's timeout elapses. Under the timer's lock it removes the pending entry
 * and, if one was still registered, removes the listener and calls its onTimeout.
 */
package work.runtime;

import work.command.WorkTimeoutHandler;
import work.core.Logger2;

public final class TimeoutTask implements Runnable {
    public final WorkTimer timer;
    public final String workSpecId;

    public TimeoutTask(WorkTimer timer, String workSpecId) {
        this.timer = timer;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        synchronized (timer.lock) {
            // A missing entry means the timeout was cancelled before it fired, so this run only
            // logs.
            if ((TimeoutTask) timer.timeouts.remove(workSpecId) != null) {
                TimeoutListener listener = (TimeoutListener) timer.listeners.remove(workSpecId);
                if (listener != null) {
                    WorkTimeoutHandler workListener = (WorkTimeoutHandler) listener;
                    Logger2.get().debug(new Throwable[0]);
                    workListener.onTimeout();
                }
            } else {
                Logger2.get().debug();
            }
        }
    }
}
