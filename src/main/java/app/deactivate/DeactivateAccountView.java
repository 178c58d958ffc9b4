/*
 * A view type for the deactivation screen that adds no methods to MvpView.
 */
package app.deactivate;

import com.valbelio.kantar.shared.android.MvpView;

public interface DeactivateAccountView extends MvpView {
}
