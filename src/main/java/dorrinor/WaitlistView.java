/*
 * Waitlist screen view contract, adding no methods beyond MvpView.
 */
package dorrinor;

import com.valbelio.kantar.shared.android.MvpView;

public interface WaitlistView extends MvpView {
}
