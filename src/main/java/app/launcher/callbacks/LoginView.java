/*
 * An empty view type for login screens, extending MvpView without adding members.
 */
package app.launcher.callbacks;

import com.valbelio.kantar.shared.android.MvpView;

public interface LoginView extends MvpView {

}
