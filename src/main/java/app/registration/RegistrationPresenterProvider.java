/*
 * Builds one of three registration presenters for injection, chosen by which constructor was
 * called. All three constructors take their eight Provider arguments in one logical order:
 * RegistrationRepository, ServiceTag, a third service, UserPrefsContract, RxSchedulersApplier,
 * AddressCache, DataLoader, TaldanexWebApi. Each stores them into the eight fields in a different
 * layout, and get() reads each field with the cast its variant expects, so the field names do not
 * describe what the fields hold. Each call to get() asks the providers again and returns a new
 * presenter.
 */
package app.registration;

import javax.inject.Provider;
import analytics.WelcomeApiService;
import app.cache.AddressCache;
import taldanex.TaldanexWebApi;
import app.placeholder.DialogOkListener;
import profile.DataLoader;
import app.registration2.RegistrationRepository;
import app.tutorial.ErrorDialogListener;

import com.valbelio.kantar.feature.launcher.registration.FbRegistrationEmailGetPresenter;
import com.valbelio.kantar.shared.android.rx.RxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.ServiceTag;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.webapi.postcode.PostcodeService;

public final class RegistrationPresenterProvider implements Provider {
    /**
     * Which dependency each field holds depends on the variant, as the casts in get() show.
     */
    public final Provider
        authProvider,
        serviceProvider,
        serviceProviderAlt,
        sessionProvider,
        settingsProvider,
        repositoryProvider;
    public final Provider
        storeProvider,
        schedulersProvider;
    /**
     * The constructors set this only to 0, 1 or 2; it picks both the field layout and the
     * presenter built.
     */
    public final int variant;

    public RegistrationPresenterProvider(DialogOkListener dialogOkListener, Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider dependencyProvider, Provider dependencyProvider2, Provider provider25, Provider provider26) {
        // Variant 2 layout: the second to ninth arguments are the repository, ServiceTag,
        // PostcodeService, UserPrefsContract, RxSchedulersApplier, AddressCache, DataLoader and
        // TaldanexWebApi. The DialogOkListener only selects this overload and is not stored.
        this.variant = 2;
        this.authProvider = provider2;
        this.serviceProvider = provider22;
        this.serviceProviderAlt = provider23;
        this.sessionProvider = provider24;
        this.storeProvider = dependencyProvider;
        this.schedulersProvider = dependencyProvider2;
        this.settingsProvider = provider25;
        this.repositoryProvider = provider26;
    }

    public RegistrationPresenterProvider(
        final ErrorDialogListener errorDialogListener,
        Provider dependencyProvider,
        Provider provider2,
        Provider provider22,
        Provider provider23,
        Provider dependencyProvider2,
        Provider dependencyProvider3,
        Provider provider24,
        Provider provider25) {
        // Variant 1 takes the same argument order as variant 2, with PostcodeService third, but
        // stores the arguments in a different field layout, with the repository in storeProvider;
        // the ErrorDialogListener is not stored.
        this.variant = 1;
        this.storeProvider = dependencyProvider;
        this.authProvider = provider2;
        this.serviceProvider = provider22;
        this.serviceProviderAlt = provider23;
        this.schedulersProvider = dependencyProvider2;
        this.repositoryProvider = dependencyProvider3;
        this.sessionProvider = provider24;
        this.settingsProvider = provider25;
    }

    /**
     * Variant 0. Storage matches variant 1 except that storeProvider comes from the fourth
     * argument. Reordering arguments in either constructor changes which object each cast in get()
     * receives. The last argument only tells this constructor apart from variant 1's, whose
     * arguments have the same types; its value is not read. The launcher builds variant 1 with an
     * ErrorDialogListener, variant 2 with a DialogOkListener and variant 0 with an
     * ErrorDialogListener and this extra argument.
     */
    public RegistrationPresenterProvider(
        final ErrorDialogListener errorDialogListener,
        Provider provider2,
        Provider provider22,
        Provider dependencyProvider,
        Provider provider23,
        Provider dependencyProvider2,
        Provider dependencyProvider3,
        Provider provider24,
        Provider provider25,
        int variant) {
        // The same positional order again, with WelcomeApiService third instead of
        // PostcodeService.
        this.variant = 0;
        this.authProvider = provider2;
        this.serviceProvider = provider22;
        this.storeProvider = dependencyProvider;
        this.serviceProviderAlt = provider23;
        this.schedulersProvider = dependencyProvider2;
        this.repositoryProvider = dependencyProvider3;
        this.sessionProvider = provider24;
        this.settingsProvider = provider25;
    }

    @Override
    // app.di.Provider
    public final Object get() {
        // Each branch must read every field with the cast that matches its own constructor's
        // layout; a cast copied from another branch gets the wrong type.
        switch (this.variant) {
            case 0:
                // A field holding the wrong type fails only here, at the first get(), with
                // ClassCastException, not at construction.
                RegistrationRepository registrationRepository = (RegistrationRepository)
                    this.authProvider.get();
                ServiceTag serviceTag = (ServiceTag)
                    this.serviceProvider.get();
                WelcomeApiService welcomeApiService = (WelcomeApiService)
                    this.storeProvider.get();
                UserPrefsContract userPrefsContract = (UserPrefsContract)
                    this.serviceProviderAlt.get();
                RxSchedulersApplier rxSchedulersApplier = (RxSchedulersApplier)
                    this.schedulersProvider.get();
                AddressCache addressCache = (AddressCache)
                    this.repositoryProvider.get();
                DataLoader profileApiService = (DataLoader)
                    this.sessionProvider.get();
                TaldanexWebApi taldanexWebApi = (TaldanexWebApi)
                    this.settingsProvider.get();
                // The only branch that passes all eight dependencies, WelcomeApiService included.
                return new FbRegistrationEmailGetPresenter(registrationRepository, serviceTag, welcomeApiService, userPrefsContract, rxSchedulersApplier, addressCache, profileApiService, taldanexWebApi);
            case 1:
                // Variant 1 reads the repository from storeProvider, which variant 0 uses for
                // WelcomeApiService and variant 2 for RxSchedulersApplier.
                RegistrationRepository registrationRepository2 = (RegistrationRepository)
                    this.storeProvider.get();
                ServiceTag serviceTag2 = (ServiceTag)
                    this.authProvider.get();
                PostcodeService postcodeService = (PostcodeService)
                    this.serviceProvider.get();
                UserPrefsContract userPrefsContract2 = (UserPrefsContract)
                    this.serviceProviderAlt.get();
                RxSchedulersApplier rxSchedulersApplier2 = (RxSchedulersApplier)
                    this.schedulersProvider.get();
                AddressCache addressCache2 = (AddressCache)
                    this.repositoryProvider.get();
                DataLoader profileApiService2 = (DataLoader)
                    this.sessionProvider.get();
                TaldanexWebApi taldanexWebApi2 = (TaldanexWebApi)
                    this.settingsProvider.get();
                // RegistrationPresenter is built with seven arguments: the repository and
                // ServiceTag first, then prefs, schedulers, cache, loader and TaldanexWebApi.
                return new RegistrationPresenter(registrationRepository2, serviceTag2, userPrefsContract2, rxSchedulersApplier2, addressCache2, profileApiService2, taldanexWebApi2);
            // Reached only by variant 2, the one value left after the constructors' 0 and 1.
            default:
                RegistrationRepository registrationRepository3 = (RegistrationRepository)
                    this.authProvider.get();
                ServiceTag serviceTag3 = (ServiceTag)
                    this.serviceProvider.get();
                PostcodeService postcodeService2 = (PostcodeService)
                    this.serviceProviderAlt.get();
                UserPrefsContract userPrefsContract3 = (UserPrefsContract)
                    this.sessionProvider.get();
                // In variant 2, storeProvider holds the schedulers and repositoryProvider holds
                // TaldanexWebApi, unlike in the other variants.
                RxSchedulersApplier rxSchedulersApplier3 = (RxSchedulersApplier)
                    this.storeProvider.get();
                AddressCache addressCache3 = (AddressCache)
                    this.schedulersProvider.get();
                DataLoader profileApiService3 = (DataLoader)
                    this.settingsProvider.get();
                TaldanexWebApi taldanexWebApi3 = (TaldanexWebApi)
                    this.repositoryProvider.get();
                // FbRegistrationPresenter's six arguments start with the repository and go on from
                // UserPrefsContract to TaldanexWebApi.
                return new FbRegistrationPresenter(registrationRepository3, userPrefsContract3, rxSchedulersApplier3, addressCache3, profileApiService3, taldanexWebApi3);
        }
    }
}
