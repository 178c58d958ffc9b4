/*
 * Dependency provider that builds a new presenter on each get call and picks the presenter type by
 * id. Id 0 builds a WaitlistPresenter from a WaitlistApiService, a ServiceTag and a
 * WelcomeApiService. Any other id builds a ResetPasswordPresenter from a ResetPasswordRepository,
 * a ServiceTag and a UserPrefsContract. Each of the three providers feeds one constructor slot.
 */
package dorrinor;

import javax.inject.Provider;
import app.waitlist.WaitlistApiService;
import analytics.WelcomeApiService;
import com.valbelio.kantar.feature.launcher.resetpassword.ResetPasswordPresenter;
import com.valbelio.kantar.feature.waitlist.WaitlistPresenter;
import com.valbelio.kantar.shared.di.service.ServiceTag;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import app.repository.ResetPasswordRepository;

public final class WaitlistPresenterFactory implements Provider {
    public final int id;
    /**
     * What these providers must supply depends on id, and the casts in get() fail if the types do
     * not match.
     */
    public final Provider authService;
    public final Provider settingsStoreProvider;
    public final Provider analyticsStoreProvider;

    /**
     * The first argument is not stored.
     */
    public WaitlistPresenterFactory(Object obj, Provider depensencyProvider, Provider provider2, Provider provider22, int id) {
        this.id = id;
        this.authService = depensencyProvider;
        this.settingsStoreProvider = provider2;
        this.analyticsStoreProvider = provider22;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                WaitlistApiService waitlistApiService = (WaitlistApiService) this.authService.get();
                ServiceTag serviceTag = (ServiceTag) this.settingsStoreProvider.get();
                WelcomeApiService welcomeApiService = (WelcomeApiService) this.analyticsStoreProvider.get();
                return new WaitlistPresenter(waitlistApiService, serviceTag, welcomeApiService);
            // Any id other than 0 builds the reset-password presenter.
            default:
                ResetPasswordRepository applyPasswordPresenter = (ResetPasswordRepository) this.authService.get();
                ServiceTag serviceTag2 = (ServiceTag) this.settingsStoreProvider.get();
                UserPrefsContract userPrefs = (UserPrefsContract) this.analyticsStoreProvider.get();
                return new ResetPasswordPresenter(applyPasswordPresenter, serviceTag2, userPrefs);
        }
    }
}
