/*
 * View contract that the settings presenter's view is cast to; it adds nothing to MvpView.
 */
package app.injection;

import com.valbelio.kantar.shared.android.MvpView;

public interface AccountView extends MvpView {}
