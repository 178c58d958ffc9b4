/*
 * Declares no members of its own; the switch-login consumers cast the view to it.
 */
package app.switchlogin;

import com.valbelio.kantar.shared.android.MvpView;

public interface SwitchLoginView
extends MvpView {
}
