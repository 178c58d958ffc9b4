/*
 * Marker view interface for the refresh-household screen's presenter.
 */
package app.refreshprofile;

import com.valbelio.kantar.shared.android.MvpView;

public interface RefreshHouseholdView extends MvpView
{
}
