/*
 * Marker interface adding no members to the MVP view type.
 */
package app.profile.refresh;

import com.valbelio.kantar.shared.android.MvpView;

public interface RefreshUserView extends MvpView {
}
