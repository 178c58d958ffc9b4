package app.di3;

import app.account.SwitchLoginService;
import app.metadata.api.MetadataApiService;
import app.setting.ConfigStore;

import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

import javax.inject.Provider;

import launcher.LauncherPresenter;
import profile.ProfileApiService;
import webapi.ApplicationWebApi;

/**
 * Provider of the presenters that take five dependencies; kind picks the presenter: 1 the main
 * screen's HomePresenter, 3 LauncherPresenter, 4 the account SettingPresenter, 5
 * DeactivateAccountPresenter and 6 the delete account ReactivationPresenter. Each get() builds a new presenter; the components wrap it in
 * DoubleCheck so one screen keeps one presenter.
 */
public final class ScreenPresenterFactory implements Provider {
    public final Object module;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;
    public final int kind;

    public ScreenPresenterFactory(Object module, Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, int kind) {
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 1:
                // Preferences, user service, reward API, home API and survey API, in that order.
                module.getClass();
                return new app.main.event.HomePresenter(
                        (UserPrefsContract) firstProvider.get(),
                        (UserService) secondProvider.get(),
                        (reward.RewardWebApi) thirdProvider.get(),
                        (com.valbelio.kantar.feature.main.home.webapi.HomeApiService) fourthProvider.get(),
                        (app.survey2.SurveyService) fifthProvider.get());
            case 3:
                // Metadata API, profile API, user service, preferences and the app's link API.
                MetadataApiService metadataApi = (MetadataApiService) firstProvider.get();
                ProfileApiService profileApi = (ProfileApiService) secondProvider.get();
                UserService userService = (UserService) thirdProvider.get();
                UserPrefsContract userPrefs = (UserPrefsContract) fourthProvider.get();
                ApplicationWebApi applicationWebApi = (ApplicationWebApi) fifthProvider.get();
                module.getClass();
                return new LauncherPresenter(metadataApi, profileApi, userService, userPrefs, applicationWebApi);
            case 4:
                // The account screen takes the preferences and the switch-login service only.
                module.getClass();
                return new com.valbelio.kantar.feature.main.setting.account.SettingPresenter(
                        (UserPrefsContract) fourthProvider.get(),
                        (SwitchLoginService) fifthProvider.get());
            case 5:
                // The profile API (second) is not used by the account screens.
                module.getClass();
                return new app.deactivate.DeactivateAccountPresenter(
                        (UserService) firstProvider.get(),
                        (ConfigStore) thirdProvider.get(),
                        (UserPrefsContract) fourthProvider.get(),
                        (SwitchLoginService) fifthProvider.get());
            case 6:
                module.getClass();
                return new app.reactivation2.ReactivationPresenter(
                        (UserService) firstProvider.get(),
                        (ConfigStore) thirdProvider.get(),
                        (UserPrefsContract) fourthProvider.get(),
                        (SwitchLoginService) fifthProvider.get());
            default:
                throw new IllegalStateException("ScreenPresenterFactory kind " + kind + " provides no presenter");
        }
    }
}
