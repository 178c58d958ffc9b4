/*
 * Builds the application-wide graph of shared services and creates the per-feature child
 * components. The constructor wraps each factory in DoubleCheck.provider, so each service is made
 * once on its first get() and reused for the life of this object. The exceptions are
 * localeProvider and preferencesProvider, which are plain CoreServiceProvider objects. Every
 * plus() method first rejects a null module with Objects.requireNonNull, then returns a child
 * component that receives this object. The children shown read its public provider fields
 * directly, so they share the same service instances. Children can be created only after the
 * constructor has returned.
 */
package app.di3;

import java.util.Objects;

import app.auth.NetworkMonitor_Factory;
import app.bindings.ModuleBindingFactory;
import app.work.AppModule;
import app.demographic.DemographicActivityModule;
import app.emailchange.CipherGifWriter;
import app.demographic.dialog.ComponentFactory2;
import app.mac.MacFactory;
import app.main.MainActivityModule;
import app.delegate.TaggedDelegate;
import app.container.DependencyContainer;
import app.interceptor.Label;
import app.preferences.SettingsHelper;
import app.modules.RefreshProfileComponentImpl;
import app.core.MultiTypeHolder;
import app.providers.DefaultSingleCardModule_ProvideRetrofitFactory;
import app.errors.PushServiceModule;
import app.base2.ReceiptDetailImageModule;
import app.refreshprofile.RefreshProfileModule;
import app.scanner.ScannerModule;
import app.tutorial.TutorialModule;
import tutorialcompleted.TutorialCompletedModule;
import app.injection.TutorialComponentImpl;
import launcher.LauncherModule;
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
import com.valbelio.kantar.shared.webapi.ApplicationWebApiFactory;
import com.valbelio.kantar.shared.webapi.WebApiFactory;

/**
 * Implements KantarAppComponent through ten plus() overloads, one per module type.
 */
public final class KantarAppComponentImpl implements KantarAppComponent {
    /**
     * The self-reference passed to every child component built by the plus() methods. As a field
     * initializer, it is set before the constructor body runs.
     */
    public final KantarAppComponentImpl appComponent = this;
    /**
     * In this file it is read only by retrofitProvider.
     */
    public final javax.inject.Provider objectMapperProvider;
    /**
     * Needed by most later providers, including the HTTP client, user service, session, auth
     * interceptor and every ApplicationWebApiFactory API, so it is built second.
     */
    public final javax.inject.Provider applicationProvider;
    public final javax.inject.Provider retrofitProvider;
    /**
     * Read by every API provider field here and by both child components shown.
     */
    public final javax.inject.Provider userServiceProvider;
    public final javax.inject.Provider repositoryProvider;
    public final javax.inject.Provider sessionProvider;
    public final javax.inject.Provider authInterceptorProvider;
    public final javax.inject.Provider profileApiProvider;
    /**
     * Built from appModule alone. DemographicComponentImpl casts its value to RxBus for every
     * setupPresenter call, so it must keep yielding an RxBus.
     */
    public final javax.inject.Provider cookieJarProvider;
    public final javax.inject.Provider accountApiProvider;
    /**
     * Typed as CoreServiceProvider rather than Provider. Child components pass it, together with
     * preferencesProvider, to ComponentFactory2 for postcode lookup.
     */
    public final CoreServiceProvider localeProvider;
    public final CoreServiceProvider preferencesProvider;
    public final javax.inject.Provider receiptApiProvider;
    public final javax.inject.Provider productApiProvider;
    public final javax.inject.Provider shopperApiProvider;
    public final javax.inject.Provider surveyApiProvider;
    public final javax.inject.Provider uploadApiProvider;
    public final javax.inject.Provider demographicApiProvider;
    public final javax.inject.Provider householdApiProvider;
    public final javax.inject.Provider refreshApiProvider;
    public final javax.inject.Provider pushApiProvider;
    public final javax.inject.Provider settingsApiProvider;
    public final javax.inject.Provider tutorialApiProvider;
    public final javax.inject.Provider scannerApiProvider;

    @Override
    public final DemographicActivityComponent plus(DemographicActivityModule demographicActivityModule) {
        // A null module fails here with NullPointerException before any child exists. Every plus()
        // below starts with the same check.
        Objects.requireNonNull(demographicActivityModule);
        // Each call creates a new child, so presenters cached by one child are not reused by the
        // next, while the services it reads from this object are shared.
        return new DemographicComponentImpl(this.appComponent, demographicActivityModule);
    }

    @Override
    public final LauncherActivityComponent plus(LauncherModule launcherModule) {
        Objects.requireNonNull(launcherModule);
        return new LauncherComponent(this.appComponent, launcherModule);
    }

    @Override
    public final MainActivityComponent plus(MainActivityModule mainActivityModule) {
        Objects.requireNonNull(mainActivityModule);
        return new MainActivityComponentImpl(this.appComponent, mainActivityModule);
    }

    @Override
    public final ReceiptDetailImageActivityComponent plus(ReceiptDetailImageModule receiptDetailImageModule) {
        Objects.requireNonNull(receiptDetailImageModule);
        // ReceiptTutorialComponent also serves plus(TutorialCompletedModule). The module's static
        // type decides which constructor runs.
        return new ReceiptTutorialComponent(this.appComponent, receiptDetailImageModule);
    }

    @Override
    public final RefreshProfileActivityComponent plus(RefreshProfileModule refreshProfileModule) {
        Objects.requireNonNull(refreshProfileModule);
        KantarAppComponentImpl appComponent = this.appComponent;
        // RefreshProfileComponentImpl is built with 0 and then filled in field by field:
        // appComponent first, then each presenter provider from the module objects created just
        // below, all before it is returned.
        RefreshProfileComponentImpl refreshProfileComponent = new RefreshProfileComponentImpl(0);
        refreshProfileComponent.appComponent = appComponent;
        CipherGifWriter cipherGifWriter = new CipherGifWriter();
        app.common.dialog.AppModule lookupModule = new app.common.dialog.AppModule(13);
        CipherGifWriter cipherGifWriter2 = new CipherGifWriter();
        app.placeholder.DialogOkListener passwordModule = new app.placeholder.DialogOkListener(28);
        app.tutorial.ErrorDialogListener profilePresenterModule = new app.tutorial.ErrorDialogListener(17);
        DependencyContainer defaultSingleCardModule = new DependencyContainer(28);
        DependencyContainer defaultSingleCardModule2 = new DependencyContainer(8);
        SettingsHelper cacheModule = new SettingsHelper(17);
        DependencyContainer defaultSingleCardModule3 = new DependencyContainer(22);
        MacFactory macFactory = new MacFactory();
        javax.inject.Provider authInterceptor = appComponent.authInterceptorProvider;
        javax.inject.Provider session = appComponent.sessionProvider;
        // Built like the demographic activity presenter, from the module passed in plus auth
        // interceptor and session, with trailing 7.
        refreshProfileComponent.refreshProfilePresenterProvider = dagger.internal.DoubleCheck.provider(new TwoServicePresenterFactory(refreshProfileModule, authInterceptor, session, 7));
        refreshProfileComponent.earnerShopperPresenterProvider = dagger.internal.DoubleCheck.provider(new AppModule(cipherGifWriter, 10));
        javax.inject.Provider accountApi = appComponent.accountApiProvider;
        CoreServiceProvider locale = appComponent.localeProvider;
        CoreServiceProvider preferences = appComponent.preferencesProvider;
        // Same postcode wiring as in DemographicComponentImpl: a fresh lookup module built with
        // 13, then the account API, locale and preferences.
        refreshProfileComponent.postcodeLookupPresenterProvider = dagger.internal.DoubleCheck.provider(new ComponentFactory2(lookupModule, accountApi, locale, preferences));
        refreshProfileComponent.shopperDetailsPresenterProvider = dagger.internal.DoubleCheck.provider(new AppModule(cipherGifWriter2, 9));
        refreshProfileComponent.profileQuestionPresenterProvider = dagger.internal.DoubleCheck.provider(new MultiTypeHolder(passwordModule, 27));
        refreshProfileComponent.profileDetailsPresenterProvider = dagger.internal.DoubleCheck.provider(new MultiTypeHolder(profilePresenterModule, 18));
        // The four TaggedDelegate pairs below match DemographicComponentImpl's, but they are new
        // instances, so this component caches its own presenters.
        refreshProfileComponent.singleChoicePresenterProvider = dagger.internal.DoubleCheck.provider(new TaggedDelegate(defaultSingleCardModule, 27));
        refreshProfileComponent.individualPickerPresenterProvider = dagger.internal.DoubleCheck.provider(new TaggedDelegate(defaultSingleCardModule2, 10));
        refreshProfileComponent.multiChoicePresenterProvider = dagger.internal.DoubleCheck.provider(new TaggedDelegate(cacheModule, 16));
        refreshProfileComponent.occupationSearchPresenterProvider = dagger.internal.DoubleCheck.provider(new TaggedDelegate(defaultSingleCardModule3, 21));
        // The MacFactory serves as the module object for the summary presenter.
        refreshProfileComponent.summaryPresenterProvider = dagger.internal.DoubleCheck.provider(new AppModule(macFactory, 5));
        // Returned only after every provider field set above is assigned, so callers do not
        // receive a half-built component.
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
        // ModuleBindingFactory doubles as the upload service component here. This two-argument
        // constructor differs from the number-first form used for presenter factories.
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
        return new ReceiptTutorialComponent(this.appComponent, tutorialCompletedModule);
    }

    @Override
    public final ShoppixPushServiceComponent plus(PushServiceModule pushServiceModule) {
        Objects.requireNonNull(pushServiceModule);
        // The imported app.work.AppModule, built with this object and 6, acts as the push service
        // component.
        return new AppModule(this.appComponent, 6);
    }

    /**
     * Order matters. Each provider is built from fields assigned above it, and reading a final
     * field before it is assigned yields null. applicationProvider therefore comes first,
     * userServiceProvider and retrofitProvider come before every API provider, and
     * sessionProvider comes before authInterceptorProvider.
     */
    public KantarAppComponentImpl(AppModule appModule, Label appEventModule, DependencyContainer defaultSingleCardModule) {
        // objectMapperProvider needs only appEventModule, so it can come first.
        this.objectMapperProvider = dagger.internal.DoubleCheck.provider(new TaggedDelegate(appEventModule, 29));
        this.applicationProvider = dagger.internal.DoubleCheck.provider(new CoreServiceProvider(appModule, 0));
        // Kept local; it reaches only retrofitProvider and is not exposed as a field.
        javax.inject.Provider okHttpClientProvider = dagger.internal.DoubleCheck.provider(new DefaultSingleCardModule_ProvideRetrofitFactory(22, appEventModule, this.applicationProvider));
        // retrofitProvider needs objectMapperProvider and the local HTTP client provider, both
        // built just above.
        this.retrofitProvider = dagger.internal.DoubleCheck.provider(new ComponentFactory2(appEventModule, this.objectMapperProvider, okHttpClientProvider, 13));
        // userServiceProvider and the local provide below use the same DataServiceProvider with
        // appModule and applicationProvider. They differ only in the trailing 1 and 0.
        this.userServiceProvider = dagger.internal.DoubleCheck.provider(new DataServiceProvider(appModule, this.applicationProvider, 1));
        this.repositoryProvider = dagger.internal.DoubleCheck.provider(new ComponentFactory2(defaultSingleCardModule, this.retrofitProvider, this.userServiceProvider, 6));
        // Kept local; its only use is feeding sessionProvider.
        final javax.inject.Provider provide = dagger.internal.DoubleCheck.provider(new DataServiceProvider(appModule, this.applicationProvider, 0));
        this.sessionProvider = dagger.internal.DoubleCheck.provider(new ModuleBindingFactory(25, appModule, provide));
        // authInterceptorProvider takes four earlier providers, so it must follow application,
        // retrofit, user service and session.
        this.authInterceptorProvider = dagger.internal.DoubleCheck.provider(new NetworkMonitor_Factory(defaultSingleCardModule, this.applicationProvider, this.retrofitProvider, this.userServiceProvider, this.sessionProvider));
        this.profileApiProvider = dagger.internal.DoubleCheck.provider(new ApplicationWebApiFactory(defaultSingleCardModule, this.applicationProvider, this.retrofitProvider, this.userServiceProvider, 0));
        // cookieJarProvider depends only on appModule, and nothing in this constructor reads it,
        // so its place in the order is free.
        this.cookieJarProvider = dagger.internal.DoubleCheck.provider(new CoreServiceProvider(appModule, 2));
        // The WebApiFactory calls differ only in the last number. The nine fields use 0
        // through 8, each exactly once; for example, accountApiProvider uses 4 and
        // receiptApiProvider uses 0.
        this.accountApiProvider = dagger.internal.DoubleCheck.provider(new WebApiFactory(defaultSingleCardModule, this.retrofitProvider, this.userServiceProvider, 4));
        // Plain CoreServiceProvider objects, not passed through DoubleCheck.provider, unlike every
        // other provider field here.
        this.localeProvider = new CoreServiceProvider(appModule, 3);
        this.preferencesProvider = new CoreServiceProvider(appModule, 1);
        this.receiptApiProvider = dagger.internal.DoubleCheck.provider(new WebApiFactory(defaultSingleCardModule, this.retrofitProvider, this.userServiceProvider, 0));
        this.productApiProvider = dagger.internal.DoubleCheck.provider(new WebApiFactory(defaultSingleCardModule, this.retrofitProvider, this.userServiceProvider, 2));
        // The ApplicationWebApiFactory calls use the numbers 0 through 4, each once.
        this.shopperApiProvider = dagger.internal.DoubleCheck.provider(new ApplicationWebApiFactory(defaultSingleCardModule, this.applicationProvider, this.retrofitProvider, this.userServiceProvider, 4));
        this.surveyApiProvider = dagger.internal.DoubleCheck.provider(new WebApiFactory(defaultSingleCardModule, this.retrofitProvider, this.userServiceProvider, 1));
        this.uploadApiProvider = dagger.internal.DoubleCheck.provider(new WebApiFactory(defaultSingleCardModule, this.retrofitProvider, this.userServiceProvider, 3));
        this.demographicApiProvider = dagger.internal.DoubleCheck.provider(new WebApiFactory(defaultSingleCardModule, this.retrofitProvider, this.userServiceProvider, 8));
        this.householdApiProvider = dagger.internal.DoubleCheck.provider(new WebApiFactory(defaultSingleCardModule, this.retrofitProvider, this.userServiceProvider, 7));
        // Unlike the other ApplicationWebApiFactory calls, applicationProvider is passed last here. The
        // arguments bind by position, so their order must stay as written.
        this.refreshApiProvider = dagger.internal.DoubleCheck.provider(new ApplicationWebApiFactory(defaultSingleCardModule, this.retrofitProvider, this.userServiceProvider, this.applicationProvider, 3));
        this.pushApiProvider = dagger.internal.DoubleCheck.provider(new ApplicationWebApiFactory(defaultSingleCardModule, this.applicationProvider, this.retrofitProvider, this.userServiceProvider, 2));
        this.settingsApiProvider = dagger.internal.DoubleCheck.provider(new WebApiFactory(defaultSingleCardModule, this.retrofitProvider, this.userServiceProvider, 5));
        this.tutorialApiProvider = dagger.internal.DoubleCheck.provider(new WebApiFactory(defaultSingleCardModule, this.retrofitProvider, this.userServiceProvider, 6));
        // The last final field to be assigned. Java requires every final field to be assigned
        // before the constructor returns.
        this.scannerApiProvider = dagger.internal.DoubleCheck.provider(new ApplicationWebApiFactory(defaultSingleCardModule, this.applicationProvider, this.retrofitProvider, this.userServiceProvider, 1));
    }
}
