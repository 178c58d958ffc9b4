package common;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

import remote.FeatureWebApi;

/**
 * Presenter built by ProviderFactory kind 23 from the feature web API, the user service and the
 * member's preferences.
 */
public final class FeaturePresenter extends BaseFeedbackPresenter {
    public final FeatureWebApi featureWebApi;
    public final UserService userService;
    public final UserPrefsContract userPrefs;

    public FeaturePresenter(FeatureWebApi featureWebApi, UserService userService, UserPrefsContract userPrefs) {
        this.featureWebApi = featureWebApi;
        this.userService = userService;
        this.userPrefs = userPrefs;
    }
}
