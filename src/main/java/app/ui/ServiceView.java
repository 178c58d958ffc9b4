/*
 * View contract for ServicePresenter, adding nothing to MvpView.
 */
package app.ui;

import com.valbelio.kantar.shared.android.MvpView;

public interface ServiceView extends MvpView {
}
