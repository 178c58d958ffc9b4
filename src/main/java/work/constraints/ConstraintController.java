/*
 * Base for controllers that watch one kind of device state through a ConstraintTracker and report
 * which work specs can run. replace() recomputes the ids of matching specs and registers with the
 * tracker if any match, or unregisters if none do. The first registration reads the tracker's
 * initial state and starts tracking. notifyListener reports to the handler's callback: all
 * matching ids as not met when the state is null or constrained, otherwise the ids the handler
 * confirms as met. Subclasses decide which specs match and when a state counts as constrained.
 */
package work.constraints;

import java.util.ArrayList;
import java.util.Collection;

import logging.Logger;
import model.WorkSpec;
import app.provider.ConstraintTracker;
import workconstraints.ConstraintsCallback;
import workconstraints.ConstraintsHandler;

public abstract class ConstraintController {
    public final ConstraintTracker constraintTracker;
    /**
     * Last state received from the tracker. It stays null until the first registration, and
     * notifyListener treats null as constrained.
     */
    public Object state;
    /**
     * While this is null, notifyListener reports nothing.
     */
    public ConstraintsHandler listener;

    public ConstraintController(ConstraintTracker constraintTracker) {
        this.constraintTracker = constraintTracker;
    }

    public final ArrayList matchingWorkSpecIds = new ArrayList();

    public abstract boolean matchesWorkSpec(WorkSpec workSpec);
    public abstract boolean isConstrained(Object state);

    public final void replace(Collection workSpecs) {
        matchingWorkSpecIds.clear();
        for (Object workSpec : workSpecs) {
            if (matchesWorkSpec(((WorkSpec)workSpec))) {
                matchingWorkSpecIds.add(((WorkSpec)workSpec).id);
            }
        }

        if (matchingWorkSpecIds.isEmpty()) {
            constraintTracker.removeListener(this);
        } else {
            ConstraintTracker tracker = constraintTracker;
            synchronized (tracker.lock) {
                // The add reports whether this controller is newly registered. An already
                // registered controller therefore does not re-read the initial state or notify
                // from inside the lock.
                if (tracker.listeners.add(this)) {
                    // the first listener reads the initial state and starts tracking
                    if (tracker.listeners.size() == 1) {
                        tracker.currentState = tracker.getInitialState();
                        Logger logger = Logger.get();
                        String.format("%s: initial state = %s", tracker.getClass().getSimpleName(), tracker.currentState);
                        logger.debug();
                        tracker.startTracking();
                    }
                    state = tracker.currentState;
                    notifyListener(listener, state);
                }
            }
        }
        // Reports again with the current state; with no matching ids this returns at once.
        notifyListener(listener, state);
    }

    public final void notifyListener(ConstraintsHandler listener, Object state) {
        if (matchingWorkSpecIds.isEmpty() || listener == null) {
            return;
        }

        // Both branches take the handler's lock, so callbacks from different controllers do not
        // interleave.
        if (state == null || isConstrained(state)) {
            synchronized (listener.lock) {
                ConstraintsCallback callback = listener.callback;
                if (callback != null) {
                    callback.onAllConstraintsNotMet(matchingWorkSpecIds);
                }
            }
        } else {
            synchronized (listener.lock) {
                ArrayList metIds = new ArrayList();
                for (Object id : matchingWorkSpecIds) {
                    // Ids are stored as the specs' string ids. Each one is kept only if the
                    // handler says all its constraints are met, not just this one.
                    if (listener.areAllConstraintsMet((String) id)) {
                        Logger.get().debug();
                        metIds.add(id);
                    }
                }
                ConstraintsCallback callback = listener.callback;
                if (callback != null) {
                    callback.onAllConstraintsMet(metIds);
                }
            }
        }
    }
}
