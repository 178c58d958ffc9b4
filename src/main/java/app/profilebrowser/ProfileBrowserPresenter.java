package app.profilebrowser;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;

/**
 * Presenter of the profile browser. The screen reads from flowService whether the profile is
 * being completed section by section.
 */
public final class ProfileBrowserPresenter extends BaseFeedbackPresenter {
    public final UserPrefsContract flowService;

    public ProfileBrowserPresenter(UserPrefsContract flowService) {
        this.flowService = flowService;
    }
}
