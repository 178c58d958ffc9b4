/*
 * One controller for several constraints, chosen by type. Type 0 matches charging, 1 device idle,
 * 2 network type 2 needing a connected and validated network, 3 network type 3 (or 6 on SDK 30 and
 * later) needing a connected unmetered network, and any other value storage not low.
 */
package work.constraints;

import android.os.Build;

import model.WorkSpec;
import app.provider.ConstraintTracker;
import workconstraints.NetworkState;

public final class NetworkConstraintController extends ConstraintController {
    public final int type;

    public NetworkConstraintController(ConstraintTracker tracker, int type) {
        super(tracker);
        this.type = type;
    }


    @Override
    public final boolean matchesWorkSpec(WorkSpec workSpec) {
        switch (type) {
            case 0: return workSpec.constraints.requiresCharging;
            case 1: return workSpec.constraints.requiresDeviceIdle;
            case 2: return workSpec.constraints.requiredNetworkType == 2;
            case 3:
                return workSpec.constraints.requiredNetworkType == 3
                        || (Build.VERSION.SDK_INT >= 30 &&
                            workSpec.constraints.requiredNetworkType == 6);
            default: return workSpec.constraints.requiresStorageNotLow;
        }
    }

    @Override
    public final boolean isConstrained(Object state) {
        switch (type) {
            case 0:
            case 1:
                // Boolean states count as constrained when false. A null state never reaches here,
                // because notifyListener handles null first.
                return !((Boolean)state);
            case 2:
                NetworkState networkState = (NetworkState)state;
                return !networkState.connected || !networkState.validated;
            case 3:
                networkState = (NetworkState)state;
                return !networkState.connected || networkState.metered;
            default: return !(Boolean)state;
        }
    }
}
