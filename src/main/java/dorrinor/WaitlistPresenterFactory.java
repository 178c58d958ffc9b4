package dorrinor;

import app.waitlist.WaitlistApiService;
import analytics.WelcomeApiService;
import com.valbelio.kantar.feature.launcher.resetpassword.ResetPasswordPresenter;
import com.valbelio.kantar.feature.waitlist.WaitlistPresenter;
import com.valbelio.kantar.shared.di.service.ServiceTag;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import dependency.DependencyProvider;
import provider.Provider2;
import passwordreset.ResetPasswordRepository;

/**
 * Builds one of two presenters, chosen by id, from the same three providers.
 */
public final class WaitlistPresenterFactory implements DependencyProvider {
    public final int id;
    public final DependencyProvider authService;
    public final Provider2 settingsStoreProvider;
    public final Provider2 analyticsStoreProvider;

    public WaitlistPresenterFactory(Object obj, DependencyProvider depensencyProvider, Provider2 provider2, Provider2 provider22, int id) {
        this.id = id;
        this.authService = depensencyProvider;
        this.settingsStoreProvider = provider2;
        this.analyticsStoreProvider = provider22;
    }

    @Override
    public Object get() {
        // Each provider must supply the type the chosen branch casts to, or get() throws
        // ClassCastException.
        switch (id) {
            case 0:
                WaitlistApiService waitlistApiService = (WaitlistApiService) this.authService.get();
                ServiceTag serviceTag = (ServiceTag) this.settingsStoreProvider.get();
                WelcomeApiService welcomeApiService = (WelcomeApiService) this.analyticsStoreProvider.get();
                return new WaitlistPresenter(waitlistApiService, serviceTag, welcomeApiService);
            // Every id other than 0 builds a ResetPasswordPresenter.
            default:
                ResetPasswordRepository applyPasswordPresenter = (ResetPasswordRepository) this.authService.get();
                ServiceTag serviceTag2 = (ServiceTag) this.settingsStoreProvider.get();
                UserPrefsContract userPrefs = (UserPrefsContract) this.analyticsStoreProvider.get();
                return new ResetPasswordPresenter(applyPasswordPresenter, serviceTag2, userPrefs);
        }
    }
}
