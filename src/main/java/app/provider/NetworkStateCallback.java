/*
 * Adapts ConnectivityManager callbacks according to kind. With kind 0 the owner is a
 * NetworkStateTracker: a capability change or a lost network makes it re-read its network state
 * and pass the result to setState. With any other kind, a lost network posts an n_2 built with
 * false to the UI thread's handler. Kind 1 also posts one built with true when a network becomes
 * available. Callbacks that a kind does not handle fall through to the superclass.
 */
package app.provider;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;

import app.logging.Logger2;
import app.threading.UiThread;

import com.bumptech.glide.manager.n_2;

import java.util.Objects;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
	// 0: updates a NetworkStateTracker owner, 1: posts connectivity changes to the UI thread
	public final int kind;
	public final Object owner;

	public NetworkStateCallback(Object owner, int kind) {
		super();
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public void onAvailable(Network network) {
		switch (this.kind) {
			case 1:
				// Built with true for an available network; onLost builds the same type with
				// false.
				n_2 notifier = new n_2(this, true);
				Handler handler = UiThread.getHandler();
				// The notifier runs on the UI thread's handler, not on the thread that delivered
				// the callback.
				handler.post(notifier);
				break;
			default:
				super.onAvailable(network);
				break;
		}
	}

	@Override
	public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
		switch (this.kind) {
			case 0:
				Objects.toString(networkCapabilities);
				Logger2.get().log();
				NetworkStateTracker tracker = (NetworkStateTracker) owner;
				// The state is re-read from the tracker itself rather than taken from these
				// capabilities.
				Object networkState = tracker.readNetworkState();
				tracker.setState(networkState);
				break;
			default:
				super.onCapabilitiesChanged(network, networkCapabilities);
				break;
		}
	}

	@Override
	public final void onLost(Network network) {
		switch (this.kind) {
			case 0:
				Logger2.get().log();
				NetworkStateTracker tracker = (NetworkStateTracker) owner;
				Object networkState = tracker.readNetworkState();
				tracker.setState(networkState);
				break;
			// Any kind other than 0 takes this branch.
			default:
				n_2 notifier = new n_2(this, false);
				Handler handler = UiThread.getHandler();
				handler.post(notifier);
				break;
		}
	}
}
