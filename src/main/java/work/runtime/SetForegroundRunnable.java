/*
 * Moves a running work item into the foreground and completes the given future with null on
 * success or with the error thrown. It does nothing but complete the future when that future is
 * already cancelled. Otherwise it checks the stored work state first, then tells the processor to
 * start the foreground and starts the foreground service through an intent.
 */
package work.runtime;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

import util.StringFormat;
import work.core.ForegroundInfo;
import work.foreground.ForegroundIntents;
import work.future.Cancellation;
import work.future.SettableFuture;
import work.model.WorkSpecDao;

public final class SetForegroundRunnable implements Runnable {

    public final WorkForegroundUpdater foregroundUpdater;
    public final SettableFuture future;
    public final UUID workSpecId;
    public final ForegroundInfo foregroundInfo;
    public final Context context;

    public SetForegroundRunnable(
            WorkForegroundUpdater foregroundUpdater,
            SettableFuture future,
            UUID workSpecId,
            ForegroundInfo foregroundInfo,
            Context context) {
        this.foregroundUpdater = foregroundUpdater;
        this.future = future;
        this.workSpecId = workSpecId;
        this.foregroundInfo = foregroundInfo;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            if (!(future.value instanceof Cancellation)) {
                String uuid = workSpecId.toString();

                WorkSpecDao workSpecDao = foregroundUpdater.workSpecDao;
                int state = workSpecDao.getState(uuid);
                // A state of 0, or any state that StringFormat.isFinished accepts, is rejected.
                // The exception reaches the future through the catch below rather than escaping
                // run().
                if (state == 0 || StringFormat.isFinished(state)) {
                    throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }

                foregroundUpdater.processor.startForeground(uuid, foregroundInfo);
                Intent intent = ForegroundIntents.startForegroundIntent(context, uuid, foregroundInfo);
                context.startService(intent);
            }
            // This is reached on the cancelled path as well, so the future gets a completion call
            // on both paths.
            future.set(null);
        } catch (Throwable t) {
            future.setException(t);
        }
    }
}
