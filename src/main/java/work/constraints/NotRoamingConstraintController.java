/*
 * Matches work specs whose requiredNetworkType is 4 and treats them as blocked unless the
 * NetworkState is connected and not roaming.
 */
package work.constraints;

import logging.Logger;
import model.WorkSpec;
import app.provider.ConstraintTracker;
import workconstraints.NetworkState;

public final class NotRoamingConstraintController extends ConstraintController {
    static {
        Logger.tagWithPrefix("NetworkNotRoamingCtrlr");
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == 4;
    }

    @Override
    public final boolean isConstrained(Object state) {
        NetworkState networkState = (NetworkState) state;
        return !networkState.connected || !networkState.notRoaming;
    }

    public NotRoamingConstraintController(ConstraintTracker tracker) {super(tracker);}
}
