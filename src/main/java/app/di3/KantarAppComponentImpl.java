package app.di3;

import java.util.Objects;

import app.auth.NetworkMonitor_Factory;
import app.bindings.ModuleBindingFactory;
import app.cache.CacheModule;
import app.core.AppModule;
import app.demographic.DemographicActivityModule;
import app.emailchange.CipherGifWriter;
import app.events.AppEventModule;
import app.launcher.LauncherActivityModule;
import app.lookup.LookupModule;
import app.lookupproviders.EventDialogsModule_ProvideEventDialogFactory;
import app.mac.MacFactory;
import app.main.MainActivityModule;
import app.moduleproviders.ModuleProviderFactory;
import app.modules.DefaultSingleCardModule;
import app.modules.RefreshProfileComponentImpl;
import app.password.PasswordModule;
import app.presenters.PresenterFactory;
import app.providers.DefaultSingleCardModule_ProvideRetrofitFactory;
import app.errors.PushServiceModule;
import app.base2.ReceiptDetailImageModule;
import app.refreshprofile.RefreshProfileModule;
import app.scanner.ScannerModule;
import app.tutorial.ProfilePresenterModule;
import app.tutorial.TutorialModule;
import app.tutorialcompleted.TutorialCompletedModule;
import app.injection.TutorialComponentImpl;
import app.upload.UploadReceiptServiceModule;

import com.valbelio.kantar.feature.demographic.DemographicActivityComponent;
import com.valbelio.kantar.feature.launcher.LauncherActivityComponent;
import com.valbelio.kantar.feature.main.MainActivityComponent;
import com.valbelio.kantar.feature.main.receipt.detail.image.ReceiptDetailImageActivityComponent;
import com.valbelio.kantar.feature.refreshprofile.RefreshProfileActivityComponent;
import com.valbelio.kantar.feature.scanner.ScannerActivityComponent;
import com.valbelio.kantar.feature.scanner.uploadservice.UploadReceiptServiceComponent;
import com.valbelio.kantar.feature.tutorial.TutorialActivityComponent;
import com.valbelio.kantar.feature.tutorial.welcome.completed.TutorialCompletedActivityComponent;
import com.valbelio.kantar.shared.KantarAppComponent;
import com.valbelio.kantar.shared.android.push.ShoppixPushServiceComponent;
import com.valbelio.kantar.shared.webapi.ApiClientFactory;
import com.valbelio.kantar.shared.webapi.ApiServiceFactory;

/**
 * Root component. Its constructor builds every app-wide provider, and each plus overload creates a
 * child component that receives this object as its parent.
 */
public final class KantarAppComponentImpl implements KantarAppComponent {
    /**
     * Always this; passed to children as their parent reference.
     */
    public final KantarAppComponentImpl appComponent = this;
    /**
     * Assigned only in the constructor, in dependency order; see the constructor.
     */
    public final gd.b_2 appContextProvider;
    public final gd.b_2 retrofitProvider;
    public final gd.b_2 okHttpClientProvider;
    public final gd.b_2 converterProvider;
    public final gd.b_2 repositoryProvider;
    public final gd.b_2 sessionProvider;
    public final gd.b_2 authInterceptorProvider;
    public final gd.b_2 profileApiProvider;
    public final gd.b_2 cookieJarProvider;
    public final gd.b_2 accountApiProvider;
    public final CoreServiceProvider localeProvider;
    public final CoreServiceProvider preferencesProvider;
    public final gd.b_2 receiptApiProvider;
    public final gd.b_2 productApiProvider;
    public final gd.b_2 shopperApiProvider;
    public final gd.b_2 surveyApiProvider;
    public final gd.b_2 uploadApiProvider;
    public final gd.b_2 demographicApiProvider;
    public final gd.b_2 householdApiProvider;
    public final gd.b_2 refreshApiProvider;
    public final gd.b_2 pushApiProvider;
    public final gd.b_2 settingsApiProvider;
    public final gd.b_2 tutorialApiProvider;
    public final gd.b_2 scannerApiProvider;

    @Override
    public final DemographicActivityComponent plus(DemographicActivityModule demographicActivityModule) {
        // Each plus rejects a null module with NullPointerException before any child is built.
        Objects.requireNonNull(demographicActivityModule);
        return new DemographicComponentImpl(this.appComponent, demographicActivityModule);
    }

    @Override
    public final LauncherActivityComponent plus(LauncherActivityModule launcherActivityModule) {
        Objects.requireNonNull(launcherActivityModule);
        return new LauncherComponent(this.appComponent, launcherActivityModule);
    }

    @Override
    public final MainActivityComponent plus(MainActivityModule mainActivityModule) {
        Objects.requireNonNull(mainActivityModule);
        return new MainActivityComponentImpl(this.appComponent, mainActivityModule);
    }

    @Override
    public final ReceiptDetailImageActivityComponent plus(ReceiptDetailImageModule receiptDetailImageModule) {
        Objects.requireNonNull(receiptDetailImageModule);
        return new ReceiptTutorialComponent(this.appComponent, receiptDetailImageModule);
    }

    @Override
    public final RefreshProfileActivityComponent plus(RefreshProfileModule refreshProfileModule) {
        Objects.requireNonNull(refreshProfileModule);
        KantarAppComponentImpl appComponent = this.appComponent;
        // Unlike the other plus methods, this component is filled in field by field here.
        // appComponent is set first, before any provider is assigned.
        RefreshProfileComponentImpl refreshProfileComponent = new RefreshProfileComponentImpl(0);
        refreshProfileComponent.appComponent = appComponent;
        // Modules are created fresh on each call, so every refresh-profile component gets its own
        // instances.
        CipherGifWriter cipherGifWriter = new CipherGifWriter();
        LookupModule lookupModule = new LookupModule(13);
        CipherGifWriter cipherGifWriter2 = new CipherGifWriter();
        PasswordModule passwordModule = new PasswordModule(28);
        ProfilePresenterModule profilePresenterModule = new ProfilePresenterModule(17);
        DefaultSingleCardModule defaultSingleCardModule = new DefaultSingleCardModule(28);
        DefaultSingleCardModule defaultSingleCardModule2 = new DefaultSingleCardModule(8);
        CacheModule cacheModule = new CacheModule(17);
        DefaultSingleCardModule defaultSingleCardModule3 = new DefaultSingleCardModule(22);
        MacFactory macFactory = new MacFactory();
        gd.b_2 authInterceptor = appComponent.authInterceptorProvider;
        gd.b_2 session = appComponent.sessionProvider;
        // The only provider built from the caller's refreshProfileModule.
        refreshProfileComponent.refreshProfilePresenterProvider = gd.a_2.a(new o2.i_2(refreshProfileModule, authInterceptor, session, 7));
        refreshProfileComponent.earnerShopperPresenterProvider = gd.a_2.a(new AppModule(cipherGifWriter, 10));
        gd.b_2 accountApi = appComponent.accountApiProvider;
        CoreServiceProvider locale = appComponent.localeProvider;
        CoreServiceProvider preferences = appComponent.preferencesProvider;
        refreshProfileComponent.postcodeLookupPresenterProvider = gd.a_2.a(new EventDialogsModule_ProvideEventDialogFactory(lookupModule, accountApi, locale, preferences));
        refreshProfileComponent.shopperDetailsPresenterProvider = gd.a_2.a(new AppModule(cipherGifWriter2, 9));
        refreshProfileComponent.profileQuestionPresenterProvider = gd.a_2.a(new PresenterFactory(passwordModule, 27));
        refreshProfileComponent.profileDetailsPresenterProvider = gd.a_2.a(new PresenterFactory(profilePresenterModule, 18));
        refreshProfileComponent.singleChoicePresenterProvider = gd.a_2.a(new ModuleProviderFactory(defaultSingleCardModule, 27));
        refreshProfileComponent.individualPickerPresenterProvider = gd.a_2.a(new ModuleProviderFactory(defaultSingleCardModule2, 10));
        refreshProfileComponent.multiChoicePresenterProvider = gd.a_2.a(new ModuleProviderFactory(cacheModule, 16));
        refreshProfileComponent.occupationSearchPresenterProvider = gd.a_2.a(new ModuleProviderFactory(defaultSingleCardModule3, 21));
        // Built from a fresh MacFactory, which AppModule receives as its module argument.
        refreshProfileComponent.summaryPresenterProvider = gd.a_2.a(new AppModule(macFactory, 5));
        return refreshProfileComponent;
    }

    @Override
    public final ScannerActivityComponent plus(ScannerModule scannerModule) {
        Objects.requireNonNull(scannerModule);
        return new ScannerComponent(this.appComponent, scannerModule);
    }

    @Override
    public final UploadReceiptServiceComponent plus(UploadReceiptServiceModule uploadReceiptServiceModule) {
        Objects.requireNonNull(uploadReceiptServiceModule);
        // The upload service component is a ModuleBindingFactory instance built from the root
        // component and the given module.
        return new ModuleBindingFactory(this.appComponent, uploadReceiptServiceModule);
    }

    @Override
    public final TutorialActivityComponent plus(TutorialModule tutorialModule) {
        Objects.requireNonNull(tutorialModule);
        return new TutorialComponentImpl(this.appComponent, tutorialModule);
    }

    @Override
    public final TutorialCompletedActivityComponent plus(TutorialCompletedModule tutorialCompletedModule) {
        Objects.requireNonNull(tutorialCompletedModule);
        // ReceiptTutorialComponent serves both this method and the receipt-image plus, through two
        // constructors.
        return new ReceiptTutorialComponent(this.appComponent, tutorialCompletedModule);
    }

    @Override
    public final ShoppixPushServiceComponent plus(PushServiceModule pushServiceModule) {
        Objects.requireNonNull(pushServiceModule);
        // The push component is an AppModule built from the root component; pushServiceModule is
        // only null-checked and not passed on.
        return new AppModule(this.appComponent, 6);
    }

    /**
     * Order matters. Each provider is built from fields assigned above it, and reading a final
     * field before it is assigned yields null. retrofitProvider therefore comes first,
     * converterProvider and okHttpClientProvider come before every API provider, and
     * sessionProvider comes before authInterceptorProvider.
     */
    public KantarAppComponentImpl(AppModule appModule, AppEventModule appEventModule, DefaultSingleCardModule defaultSingleCardModule) {
        this.appContextProvider = gd.a_2.a(new ModuleProviderFactory(appEventModule, 29));
        this.retrofitProvider = gd.a_2.a(new CoreServiceProvider(appModule, 0));
        // Kept local; it reaches only okHttpClientProvider and is not exposed as a field.
        gd.b_2 provideRetrofit = gd.a_2.a(new DefaultSingleCardModule_ProvideRetrofitFactory(22, appEventModule, this.retrofitProvider));
        this.okHttpClientProvider = gd.a_2.a(new EventDialogsModule_ProvideEventDialogFactory(appEventModule, this.appContextProvider, provideRetrofit, 13));
        this.converterProvider = gd.a_2.a(new DataServiceProvider(appModule, this.retrofitProvider, 1));
        this.repositoryProvider = gd.a_2.a(new EventDialogsModule_ProvideEventDialogFactory(defaultSingleCardModule, this.okHttpClientProvider, this.converterProvider, 6));
        // Kept local; it feeds only sessionProvider.
        final gd.b_2 provide = gd.a_2.a(new DataServiceProvider(appModule, this.retrofitProvider, 0));
        this.sessionProvider = gd.a_2.a(new ModuleBindingFactory(25, appModule, provide));
        this.authInterceptorProvider = gd.a_2.a(new NetworkMonitor_Factory(defaultSingleCardModule, this.retrofitProvider, this.okHttpClientProvider, this.converterProvider, this.sessionProvider));
        this.profileApiProvider = gd.a_2.a(new ApiClientFactory(defaultSingleCardModule, this.retrofitProvider, this.okHttpClientProvider, this.converterProvider, 0));
        // This provider is cast to RxBus in every inject method of the demographic component.
        this.cookieJarProvider = gd.a_2.a(new CoreServiceProvider(appModule, 2));
        // The ApiServiceFactory calls differ only in the last number. The nine fields use 0
        // through 8, each exactly once; for example, accountApiProvider uses 4 and
        // receiptApiProvider uses 0.
        this.accountApiProvider = gd.a_2.a(new ApiServiceFactory(defaultSingleCardModule, this.okHttpClientProvider, this.converterProvider, 4));
        // Plain CoreServiceProvider objects, not passed through gd.a_2.a, unlike every other
        // provider field here.
        this.localeProvider = new CoreServiceProvider(appModule, 3);
        this.preferencesProvider = new CoreServiceProvider(appModule, 1);
        this.receiptApiProvider = gd.a_2.a(new ApiServiceFactory(defaultSingleCardModule, this.okHttpClientProvider, this.converterProvider, 0));
        this.productApiProvider = gd.a_2.a(new ApiServiceFactory(defaultSingleCardModule, this.okHttpClientProvider, this.converterProvider, 2));
        // The ApiClientFactory calls use the numbers 0 through 4, each once.
        this.shopperApiProvider = gd.a_2.a(new ApiClientFactory(defaultSingleCardModule, this.retrofitProvider, this.okHttpClientProvider, this.converterProvider, 4));
        this.surveyApiProvider = gd.a_2.a(new ApiServiceFactory(defaultSingleCardModule, this.okHttpClientProvider, this.converterProvider, 1));
        this.uploadApiProvider = gd.a_2.a(new ApiServiceFactory(defaultSingleCardModule, this.okHttpClientProvider, this.converterProvider, 3));
        this.demographicApiProvider = gd.a_2.a(new ApiServiceFactory(defaultSingleCardModule, this.okHttpClientProvider, this.converterProvider, 8));
        this.householdApiProvider = gd.a_2.a(new ApiServiceFactory(defaultSingleCardModule, this.okHttpClientProvider, this.converterProvider, 7));
        // Unlike the other ApiClientFactory calls, retrofitProvider is passed last here. The
        // arguments bind by position, so their order must stay as written.
        this.refreshApiProvider = gd.a_2.a(new ApiClientFactory(defaultSingleCardModule, this.okHttpClientProvider, this.converterProvider, this.retrofitProvider, 3));
        this.pushApiProvider = gd.a_2.a(new ApiClientFactory(defaultSingleCardModule, this.retrofitProvider, this.okHttpClientProvider, this.converterProvider, 2));
        this.settingsApiProvider = gd.a_2.a(new ApiServiceFactory(defaultSingleCardModule, this.okHttpClientProvider, this.converterProvider, 5));
        this.tutorialApiProvider = gd.a_2.a(new ApiServiceFactory(defaultSingleCardModule, this.okHttpClientProvider, this.converterProvider, 6));
        this.scannerApiProvider = gd.a_2.a(new ApiClientFactory(defaultSingleCardModule, this.retrofitProvider, this.okHttpClientProvider, this.converterProvider, 1));
    }
}
