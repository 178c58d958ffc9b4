package app.work;

import app.di3.KantarAppComponentImpl;
import app.earnershopper.EarnerShopperDetailsPresenter;
import app.shared.components.PrimaryAndroidComponent;
import app.shared.components.SecondaryAndroidComponent;
import app.splash.SplashPresenter;

import com.valbelio.kantar.feature.refreshprofile.user.RefreshUserDetailPresenter;
import com.valbelio.kantar.shared.android.push.ShoppixMessagingService;
import com.valbelio.kantar.shared.android.push.ShoppixPushServiceComponent;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;

import presenter.PlainPresenter;
import profile.ProfileApiService;

/**
 * Application module and small provider in one class; kind says what an instance is for:
 * 7 is the application module (context is the KantarApp, read by CoreServiceProvider and
 * DataServiceProvider), 6 the push service component of the app component held in context,
 * and 2, 3, 5, 8, 9, 10 and 12 providers of presenters that need no dependencies.
 */
public final class AppModule implements javax.inject.Provider, ShoppixPushServiceComponent {
    /**
     * The application (kind 7), the app component (kind 6), or the owning module of a provider.
     */
    public final Object context;
    public final int kind;

    public AppModule(Object context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /**
     * A new presenter on every call: 2 the household count, 3 the household detail count, 5 and 10
     * the refresh-profile summary and main earner screens, 8 the earner and shopper details, 9
     * the refresh-profile user details and 12 the splash presenter.
     */
    @Override
    public Object get() {
        switch (kind) {
            case 2:
                return new PrimaryAndroidComponent();
            case 3:
                return new SecondaryAndroidComponent();
            case 5:
            case 10:
                // The refresh-profile summary (5) and main earner and shopper (10) screens only
                // post events on the bus, which the base presenter holds.
                return new PlainPresenter();
            case 8:
                return new EarnerShopperDetailsPresenter();
            case 9:
                return new RefreshUserDetailPresenter();
            case 12:
                return new SplashPresenter();
            default:
                throw new IllegalStateException("AppModule kind " + kind + " provides no instance");
        }
    }

    /**
     * Kind 6: gives the push service the profile API (device registration) and the user
     * preferences of the app component.
     */
    @Override
    public void inject(ShoppixMessagingService service) {
        KantarAppComponentImpl appComponent = (KantarAppComponentImpl) context;
        service.deviceRegistry = (ProfileApiService) appComponent.authInterceptorProvider.get();
        service.preferencesService = (UserPrefsContract) appComponent.sessionProvider.get();
    }
}
