/*
 * Holds what SetForegroundRunnable needs to move work into the foreground: the processor, the task
 * executor, and a WorkSpecDao taken from the database at construction.
 */
package work.runtime;

import androidx.work.impl.WorkDatabase;

import app.demographic.dialog.ComponentFactory2;
import app.work.Processor;
import work.core.Logger2;
import work.model.WorkSpecDao;

public final class WorkForegroundUpdater {
    static {
        Logger2.createTag("WMFgUpdater");
    }

    public final Processor processor;
    public final ComponentFactory2 taskExecutor;
    public final WorkSpecDao workSpecDao;

    public WorkForegroundUpdater(WorkDatabase workDatabase, Processor processor, ComponentFactory2 taskExecutor) {
        this.processor = processor;
        this.taskExecutor = taskExecutor;
        this.workSpecDao = workDatabase.n();
    }
}
