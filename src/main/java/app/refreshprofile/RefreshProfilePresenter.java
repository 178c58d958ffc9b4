/*
 * Presenter that only carries a mutable gender-options adapter and a profile for the
 * refresh-profile flow.
 */
package app.refreshprofile;

import app.demographic.dialog.GenderOptionsAdapter;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;

public final class RefreshProfilePresenter extends BaseFeedbackPresenter {
    public GenderOptionsAdapter resourceProvider;
    public Profile profile;
}
