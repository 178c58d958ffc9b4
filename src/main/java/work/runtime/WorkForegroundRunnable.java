/*
 * Decides whether a worker must be moved to the foreground before it runs. For an important work
 * spec where PlatformVersion.isRecent() is false, it runs a mode-0 WorkForegroundTask on the
 * tertiary executor. It then attaches a mode-1 task as a listener on the same intermediate future.
 * Otherwise it completes its own future directly.
 */
package work.runtime;

import android.content.Context;

import androidx.work.ListenableWorker;

import app.demographic.dialog.ComponentFactory2;
import compat.PlatformVersion;
import work.core.Logger2;
import work.executor.WorkExecutor;
import work.future.SettableFuture;
import work.model.WorkSpec;

public final class WorkForegroundRunnable implements Runnable {
    static {
        Logger2.createTag("WorkForegroundRunnable");
    }

    public final Context context;
    public final WorkSpec workSpec;
    public final ListenableWorker worker;
    public final WorkForegroundUpdater foregroundUpdater;
    public final ComponentFactory2 taskExecutor;
    /**
     * The outcome future shared with WorkForegroundTask, which completes it in mode 1 with the
     * foreground result or an error.
     */
    public final SettableFuture future = new SettableFuture();
    public static final int NO_FLAGS = 0;

    public WorkForegroundRunnable(
            Context context,
            WorkSpec workSpec,
            ListenableWorker worker,
            WorkForegroundUpdater foregroundUpdater,
            ComponentFactory2 taskExecutor) {
        this.context = context;
        this.workSpec = workSpec;
        this.worker = worker;
        this.foregroundUpdater = foregroundUpdater;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public void run() {
        SettableFuture result = null;
        if (workSpec.important && !PlatformVersion.isRecent()) {
            result = new SettableFuture();
            ComponentFactory2 factory = this.taskExecutor;
            WorkExecutor tertiaryExecutor = (WorkExecutor) factory.tertiary;
            WorkForegroundTask task = new WorkForegroundTask(WorkForegroundRunnable.this, result, NO_FLAGS);
            // The mode-1 listener runs only once the mode-0 task has settled result, so it reads a
            // finished value.
            tertiaryExecutor.execute(task);
            task = new WorkForegroundTask( this, result, 1);
            result.addListener(task, (WorkExecutor) factory.tertiary);
        } else {
            this.future.set(result);
        }
    }
}
