/*
 * Matches work specs whose requiredNetworkType is 5 and treats them as blocked unless the
 * NetworkState is both connected and metered.
 */
package work.constraints;

import logging.Logger;
import model.WorkSpec;
import app.provider.ConstraintTracker;
import workconstraints.NetworkState;

public final class MeteredConstraintController extends ConstraintController {
    static {
        Logger.tagWithPrefix("NetworkMeteredCtrlr");
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == 5;
    }

    @Override
    public final boolean isConstrained(Object state) {
        NetworkState networkState = (NetworkState) state;
        return !networkState.connected || !networkState.metered;
    }

    public MeteredConstraintController(ConstraintTracker tracker) {super(tracker);}
}
