/*
 * Runs one of two steps for WorkForegroundRunnable on a shared intermediate future. Mode 0 binds
 * that future to the value returned by worker.a(). Any other mode reads the value as
 * ForegroundInfo and, when it is present, hands a SetForegroundRunnable to the updater's executor.
 * The runnable's own future is then chained to that step. Errors in the non-zero mode go into the
 * runnable's future.
 */
package work.runtime;

import android.content.Context;

import androidx.work.ListenableWorker;

import java.util.UUID;

import app.demographic.dialog.ComponentFactory2;
import work.core.ForegroundInfo;
import work.core.Logger2;
import work.future.SettableFuture;

public final class WorkForegroundTask implements Runnable {
    public final int mode;
    public final WorkForegroundRunnable foregroundRunnable;
    public final SettableFuture resultFuture;

    public WorkForegroundTask(WorkForegroundRunnable worker, SettableFuture resultFuture, int mode) {
        this.mode = mode;
        this.foregroundRunnable = worker;
        this.resultFuture = resultFuture;
    }

    @Override
    public final void run() {
        SettableFuture future = this.resultFuture;
        WorkForegroundRunnable runnable = this.foregroundRunnable;
        switch (this.mode) {
            case 0:
                future.setFuture(runnable.worker.a());
                break;
            default:
                try {
                    // get() would block until the future settles, which has already happened
                    // because this task runs as its listener. A failure stored there is rethrown
                    // and caught below.
                    ForegroundInfo info = (ForegroundInfo) future.get();
                    // A null info for an important worker is an error, and the catch below stores
                    // it in the runnable's future.
                    if (info == null) {
                        String message = String.format("Worker was marked important (%s) but did not provide ForegroundInfo", runnable.workSpec.workerClassName);
                        throw new IllegalStateException(message);
                    } else {
                        Logger2.get().debug();
                        ListenableWorker worker = runnable.worker;
                        worker.g = true;

                        SettableFuture task = runnable.future;
                        WorkForegroundUpdater foregroundUpdater = runnable.foregroundUpdater;
                        Context context = runnable.context;
                        UUID workId = worker.d.a;
                        foregroundUpdater.getClass();
                        // internalTask receives the outcome of SetForegroundRunnable, and
                        // setFuture makes the runnable's future follow it, so completion waits for
                        // the foreground switch.
                        SettableFuture internalTask = new SettableFuture();
                        ComponentFactory2 executor = foregroundUpdater.taskExecutor;
                        SetForegroundRunnable setForegroundRunnable = new SetForegroundRunnable(foregroundUpdater, internalTask, workId, info, context);
                        executor.execute2(setForegroundRunnable);
                        task.setFuture(internalTask);
                    }
                } catch (Throwable t) {
                    runnable.future.setException(t);
                }
        }

    }
}
