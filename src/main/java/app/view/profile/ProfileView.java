/*
 * Declares no members of its own; it only extends MvpView.
 */
package app.view.profile;

import com.valbelio.kantar.shared.android.MvpView;

public interface ProfileView
extends MvpView {
}
