/*
 * Tracks, as a Boolean, whether device storage is not low. TRUE stands for the storage-OK
 * broadcast and FALSE for the storage-low broadcast. computeState reads the current sticky
 * broadcast matching createFilter. onIntentReceived then updates the state through setState for
 * each later broadcast it receives.
 */
package app.provider;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.demographic.dialog.ComponentFactory2;
import app.logging.Logger2;

public final class StorageNotLowTracker extends BroadcastReceiverConstraintTracker {
    public StorageNotLowTracker(Context context, ComponentFactory2 component) {
        super(context, component);
    }

    // Reads the sticky storage broadcast; without one, storage is treated as not low
    @Override
    public final Object computeState() {
        // Passing a null receiver registers nothing and only returns the current sticky intent
        // matching the filter, or null if there is none.
        Intent registerReceiver = this.appContext.registerReceiver(null, createFilter());
        Boolean state = null;
        // An intent whose action is neither of the two listed leaves state null, so null is
        // returned.
        if (registerReceiver != null && registerReceiver.getAction() != null) {
            switch (registerReceiver.getAction()) {
                case "android.intent.action.DEVICE_STORAGE_LOW":
                    state = Boolean.FALSE;
                    break;
                case "android.intent.action.DEVICE_STORAGE_OK":
                    state = Boolean.TRUE;
                    break;
            }
        } else {
            state = Boolean.TRUE;
        }
        return state;
    }

    @Override
    public final IntentFilter createFilter() {
        // Both actions go in one filter, so a single sticky lookup or registration sees either
        // broadcast.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.DEVICE_STORAGE_OK");
        filter.addAction("android.intent.action.DEVICE_STORAGE_LOW");
        return filter;
    }

    @Override
    public final void onIntentReceived(Intent intent) {
		// An intent without an action is ignored and the state is left as it was.
		if (intent.getAction() == null) {
			return;
		}

		Logger2.get().log();
		// Any other action falls through without calling setState.
		switch (intent.getAction()) {
			case "android.intent.action.DEVICE_STORAGE_LOW":
				setState(Boolean.FALSE);
				break;
			case "android.intent.action.DEVICE_STORAGE_OK":
				setState(Boolean.TRUE);
				break;
		}
    }

    static {
        Logger2.createTag("StorageNotLowTracker");
    }
}
