/*
 * Base for trackers that keep one observed value and pass its changes to listeners. Subclasses
 * supply computeState, startTracking and stopTracking. setState and removeListener share one lock
 * over state and listeners. When setState gets a value that differs from the stored one, it copies
 * the listener set and queues a CountConfirmListener on the executor's tertiary TaskRunner.
 * removeListener calls stopTracking once the set becomes empty.
 */
package app.provider;

import android.content.Context;

import app.demographic.dialog.ComponentFactory2;
import app.logging.Logger2;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import work.constraints.ConstraintController;
import work.executor.TaskRunner;

public abstract class ConstraintTracker {
    public static final int NONE;
    public final Context appContext;
    /**
     * Guards both listeners and state, so a state change and a listener removal never interleave.
     */
    public final Object lock = new Object();
    public final LinkedHashSet listeners = new LinkedHashSet();
    public Object state;
    public final ComponentFactory2 taskExecutor;

    static {
        NONE = 0;
        Logger2.createTag("ConstraintTracker");
    }

	public ConstraintTracker(Context context, ComponentFactory2 taskExecutor) {
        // Keeps the application context rather than the one passed in.
        this.appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public abstract Object computeState();

    public final void removeListener(ConstraintController constraintListener) {
        synchronized (this.lock) {
            // stopTracking runs only when this call removed a listener and that left the set
            // empty, so removing an unknown listener never stops tracking.
            if (this.listeners.remove(constraintListener)) {
                if (this.listeners.isEmpty()) {
                    stopTracking();
                }
            }
        }
    }

    public final void setState(Object newState) {
        synchronized (this.lock) {
            Object object = this.state;
            // The identity check skips a repeat of the same object, including null over null;
            // equals then filters equal values, e.g. stored TRUE and new TRUE queue nothing.
            if (object != newState) {
                if (object == null || !object.equals(newState)) {
                    this.state = newState;
                    // Listeners are notified on the executor with a snapshot of the current set
                    ArrayList arrayList = new ArrayList(this.listeners);
                    ((TaskRunner) this.taskExecutor.tertiary).execute(new CountConfirmListener(0, this, arrayList));
                }
            }
        }
    }

    public abstract void startTracking();

    public abstract void stopTracking();
}
