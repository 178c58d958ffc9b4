/*
 * Builds the presenters for the launcher screens and hands each to its screen through an inject
 * method. The constructor wires factories from the parent KantarAppComponentImpl's shared
 * providers plus local listener and module objects. Each factory is wrapped in DoubleCheck, so
 * each presenter is created on first use and then reused for the life of this component. Some
 * providers, such as fbAuthUseCase, registrationUseCase and fbEmailUseCase, feed several
 * presenters, so they are assigned before the presenters that take them. Each inject also passes
 * the RxBus taken from the parent's cookieJarProvider.
 */
package app.di3;


import app.auth.ProxyHolder;
import app.bridge.ServiceProviderFactory;
import app.bridge.WelcomePresenter;
import app.core.MultiTypeHolder;
import app.demographic.dialog.ComponentFactory2;
import app.dispatch.PresenterProvider;
import app.legal.LegalViewerPresenter;
import app.logging.transport.ServiceProvider;
import app.mac.MacFactory;
import app.placeholder.DialogOkListener;
import app.preferences.SettingsHelper;
import app.provider.ProviderFactory;
import app.reactivation.ReactivationPresenter;
import app.registration.FbRegistrationPresenter;
import app.registration.PlaceholderBase;
import app.registration.RegistrationPresenter;
import app.registration.RegistrationPresenterProvider;
import app.splash.SplashFragment;
import app.splash.SplashPresenter;
import app.tutorial.ErrorDialogListener;
import app.work.AppModule;
import dorrinor.WaitlistPresenterFactory;

import com.valbelio.kantar.feature.launcher.LauncherActivity;
import com.valbelio.kantar.feature.launcher.LauncherActivityComponent;
import com.valbelio.kantar.feature.launcher.login.LoginFragment;
import com.valbelio.kantar.feature.launcher.login.LoginPresenter;
import com.valbelio.kantar.feature.launcher.reactivation.ReactivationFragment;
import com.valbelio.kantar.feature.launcher.registration.FbRegistrationEmailGetFragment;
import com.valbelio.kantar.feature.launcher.registration.FbRegistrationEmailGetPresenter;
import com.valbelio.kantar.feature.launcher.registration.FbRegistrationFragment;
import com.valbelio.kantar.feature.launcher.registration.RegistrationFragment;
import com.valbelio.kantar.feature.launcher.registration.RegistrationSuccessFragment;
import com.valbelio.kantar.feature.launcher.resetpassword.ResetPasswordFragment;
import com.valbelio.kantar.feature.launcher.resetpassword.ResetPasswordPresenter;
import com.valbelio.kantar.feature.launcher.welcome.WelcomeFragment;
import com.valbelio.kantar.feature.main.setting.legal.LegalViewerFragment;
import com.valbelio.kantar.feature.waitlist.WaitlistFragment;
import com.valbelio.kantar.feature.waitlist.WaitlistPresenter;
import com.valbelio.kantar.shared.android.rx.RxBus;

import launcher.LauncherModule;
import launcher.LauncherPresenter;

public final class LauncherComponent implements LauncherActivityComponent
  {
    /**
     * The parent component whose providers supply the shared dependencies and, in every inject,
     * the RxBus.
     */
    public final KantarAppComponentImpl appComponent;
    public final javax.inject.Provider accountPresenter;
    public final javax.inject.Provider fbAuthUseCase;
    public final javax.inject.Provider fbEmailUseCase;
    public final javax.inject.Provider fbRegistrationEmailPresenter;
    public final javax.inject.Provider fbRegistrationPresenter;
    public final javax.inject.Provider legalViewerPresenter;
    public final javax.inject.Provider launcherPresenter;
    public final javax.inject.Provider loginPresenter;
    public final javax.inject.Provider reactivationPresenter;
    public final javax.inject.Provider registrationPresenter;
    public final javax.inject.Provider registrationSuccessPresenter;
    public final javax.inject.Provider registrationUseCase;
    public final javax.inject.Provider resetPasswordPresenter;
    public final javax.inject.Provider sharedPresenter;
    public final javax.inject.Provider waitlistPresenter;
    public final javax.inject.Provider welcomePresenter;
    
    public LauncherComponent(KantarAppComponentImpl kantarAppComponentImpl1, LauncherModule launcherModule2){
        appComponent = kantarAppComponentImpl1;
        // These module objects are created once per component and shared wherever the same
        // variable appears below. For example, errorDialogListener feeds both registrationUseCase
        // and registrationPresenter, and settingsHelper feeds both fbEmailUseCase and
        // welcomePresenter.
        app.common.dialog.AppModule appModule1 = new app.common.dialog.AppModule(20);
      ErrorDialogListener errorDialogListener = new ErrorDialogListener(11);
      DialogOkListener dialogOkListener = new DialogOkListener(11);
      ErrorDialogListener errorDialogListener1 = new ErrorDialogListener(10);
      SettingsHelper settingsHelper = new SettingsHelper(6);
      DialogOkListener dialogOkListener1 = new DialogOkListener(12);
      ErrorDialogListener errorDialogListener2 = new ErrorDialogListener(29);
      MacFactory macFactory1 = new MacFactory();
      app.common.dialog.AppModule appModule2 = new app.common.dialog.AppModule(6);
      DialogOkListener dialogOkListener2 = new DialogOkListener(6);
      DialogOkListener dialogOkListener3 = new DialogOkListener(18);

      javax.inject.Provider dependencyprovider = appComponent.repositoryProvider;
      javax.inject.Provider dependencyprovider1 = appComponent.authInterceptorProvider;
      javax.inject.Provider dependencyprovider2 = appComponent.userServiceProvider;
      javax.inject.Provider dependencyprovider3 = appComponent.sessionProvider;
      javax.inject.Provider dependencyprovider4 = appComponent.profileApiProvider;
      // DoubleCheck wraps the factory so the first get() creates the presenter and later calls
      // return that same instance.
      launcherPresenter = dagger.internal.DoubleCheck.provider(new ScreenPresenterFactory(launcherModule2, dependencyprovider, dependencyprovider1, dependencyprovider2, dependencyprovider3, dependencyprovider4, 3));

        javax.inject.Provider dependencyprovider5 = appComponent.applicationProvider;
        javax.inject.Provider dependencyprovider6 = appComponent.retrofitProvider;
        javax.inject.Provider dependencyprovider7 = appComponent.userServiceProvider;
        sharedPresenter = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(appModule1, dependencyprovider5, dependencyprovider6, dependencyprovider7, 2));
        // fbAuthUseCase depends only on launcherModule2. It is assigned before login,
        // registration, fb registration, fb email registration, reset password, reactivation and
        // waitlist presenters, all of which take it. As a blank final read by simple name, Java
        // rejects any earlier use.
        fbAuthUseCase = dagger.internal.DoubleCheck.provider(new ProxyHolder(launcherModule2, 11));

        javax.inject.Provider dependencyprovider10 = appComponent.authInterceptorProvider;
        javax.inject.Provider dependencyprovider11 = appComponent.sessionProvider;
        // loginPresenter is given the wrapped providers themselves, sharedPresenter and
        // fbAuthUseCase, so it shares their cached instances with the other presenters that take
        // them.
        loginPresenter = dagger.internal.DoubleCheck.provider(new PresenterProvider(appModule1, sharedPresenter, dependencyprovider10, fbAuthUseCase, dependencyprovider11));

        javax.inject.Provider dependencyprovider15 = appComponent.retrofitProvider;
        javax.inject.Provider dependencyprovider16 = appComponent.userServiceProvider;
        javax.inject.Provider dependencyprovider17 = appComponent.applicationProvider;
        // registrationUseCase is a single cached instance that the registration, fb registration,
        // fb email registration and reactivation presenters all take.
        registrationUseCase = dagger.internal.DoubleCheck.provider(new ProviderFactory(errorDialogListener, dependencyprovider15, dependencyprovider16, dependencyprovider17, 28));

        javax.inject.Provider dependencyprovider20 = appComponent.accountApiProvider;
        javax.inject.Provider dependencyprovider21 = appComponent.sessionProvider;
        javax.inject.Provider dependencyprovider22 = appComponent.localeProvider;
        javax.inject.Provider dependencyprovider23 = appComponent.preferencesProvider;
        javax.inject.Provider dependencyprovider24 = appComponent.authInterceptorProvider;
        javax.inject.Provider dependencyprovider25 = appComponent.receiptApiProvider;
        registrationPresenter = dagger.internal.DoubleCheck.provider(new RegistrationPresenterProvider(errorDialogListener, registrationUseCase,  fbAuthUseCase, dependencyprovider20, dependencyprovider21, dependencyprovider22, dependencyprovider23, dependencyprovider24, dependencyprovider25));

        javax.inject.Provider dependencyprovider30 = appComponent.accountApiProvider; 
        javax.inject.Provider dependencyprovider31 = appComponent.sessionProvider;
        javax.inject.Provider dependencyprovider32 = appComponent.localeProvider; 
        javax.inject.Provider dependencyprovider33 = appComponent.preferencesProvider;
        javax.inject.Provider dependencyprovider34 = appComponent.authInterceptorProvider;
        javax.inject.Provider dependencyprovider35 = appComponent.receiptApiProvider;
        // Same factory class and same providers as registrationPresenter above. The two differ
        // only in the first module argument, dialogOkListener here instead of errorDialogListener.
        fbRegistrationPresenter = dagger.internal.DoubleCheck.provider(new RegistrationPresenterProvider(dialogOkListener, registrationUseCase, fbAuthUseCase, dependencyprovider30, dependencyprovider31, dependencyprovider32, dependencyprovider33, dependencyprovider34, dependencyprovider35));

        javax.inject.Provider dependencyprovider40 = appComponent.applicationProvider;
        javax.inject.Provider dependencyprovider41 = appComponent.retrofitProvider;
        javax.inject.Provider dependencyprovider42 = appComponent.userServiceProvider;
        // fbEmailUseCase is cached once and shared by fbRegistrationEmailPresenter,
        // welcomePresenter and waitlistPresenter.
        fbEmailUseCase = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(settingsHelper, dependencyprovider40, dependencyprovider41, dependencyprovider42, 0));

        javax.inject.Provider dependencyprovider45 = appComponent.sessionProvider;
        javax.inject.Provider dependencyprovider46 = appComponent.localeProvider;
        javax.inject.Provider dependencyprovider47 = appComponent.preferencesProvider;
        javax.inject.Provider dependencyprovider48 = appComponent.authInterceptorProvider;
        javax.inject.Provider dependencyprovider49 = appComponent.receiptApiProvider;
        // This ten-argument constructor takes fbEmailUseCase where the other registration
        // presenters take the account API provider, and it ends with 0.
        fbRegistrationEmailPresenter = dagger.internal.DoubleCheck.provider(new RegistrationPresenterProvider(errorDialogListener1, registrationUseCase, fbAuthUseCase, fbEmailUseCase, dependencyprovider45, dependencyprovider46, dependencyprovider47, dependencyprovider48, dependencyprovider49, 0));

        registrationSuccessPresenter = dagger.internal.DoubleCheck.provider(new MultiTypeHolder(dialogOkListener1, 11));
        javax.inject.Provider dependencyprovider51 = appComponent.applicationProvider;
        javax.inject.Provider dependencyprovider52 = appComponent.retrofitProvider;
        javax.inject.Provider dependencyprovider53 = appComponent.userServiceProvider;
        // A use case kept only as a local: it is cached by DoubleCheck and reaches nothing but
        // resetPasswordPresenter, which shares errorDialogListener2 with it.
        javax.inject.Provider dependencyprovider54 = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(errorDialogListener2, dependencyprovider51, dependencyprovider52, dependencyprovider53, 4));
        javax.inject.Provider dependencyprovider55 = appComponent.sessionProvider;
        resetPasswordPresenter = dagger.internal.DoubleCheck.provider(new WaitlistPresenterFactory(errorDialogListener2, dependencyprovider54, fbAuthUseCase, dependencyprovider55, 1));
        // accountPresenter is what inject(SplashFragment) hands out, so the splash screen's
        // presenter comes from this factory.
        accountPresenter = dagger.internal.DoubleCheck.provider(new AppModule(macFactory1,12));
        javax.inject.Provider dependencyprovider56 = appComponent.receiptApiProvider;
        welcomePresenter = dagger.internal.DoubleCheck.provider(new ComponentFactory2(settingsHelper, fbEmailUseCase, dependencyprovider56, 4));
        // legalViewerPresenter uses only the local appModule2 and no parent provider.
        legalViewerPresenter = dagger.internal.DoubleCheck.provider(new ProxyHolder(appModule2, 2));

        javax.inject.Provider dependencyprovider57 = appComponent.accountApiProvider;
        javax.inject.Provider dependencyprovider58 = appComponent.sessionProvider;
        javax.inject.Provider dependencyprovider9 = appComponent.localeProvider;
        javax.inject.Provider dependencyprovider60 = appComponent.preferencesProvider;
        javax.inject.Provider dependencyprovider61 = appComponent.authInterceptorProvider;
        // reactivationPresenter takes the same account, session, locale, preferences and auth
        // providers as the registration presenters, but no receipt API provider.
        reactivationPresenter = dagger.internal.DoubleCheck.provider(new ServiceProvider(dialogOkListener2, registrationUseCase, fbAuthUseCase, dependencyprovider57, dependencyprovider58, dependencyprovider9, dependencyprovider60, dependencyprovider61));

        javax.inject.Provider dependencyprovider62 = appComponent.applicationProvider;
        javax.inject.Provider dependencyprovider63 = appComponent.retrofitProvider;
        javax.inject.Provider dependencyprovider64 = appComponent.userServiceProvider;
        // The waitlist chain caches its own use case from dialogOkListener3, then passes that same
        // listener, the use case, fbAuthUseCase and fbEmailUseCase to the presenter factory.
        javax.inject.Provider dependencyprovider65 = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(dialogOkListener3,dependencyprovider62, dependencyprovider63, dependencyprovider64, 3));
        waitlistPresenter = dagger.internal.DoubleCheck.provider(new WaitlistPresenterFactory(dialogOkListener3, dependencyprovider65, fbAuthUseCase, fbEmailUseCase, 0));
    }

    @Override
    public void inject(LauncherActivity launcherActivity) {
        // Every inject reads through a cached provider, so new screen instances injected by one
        // component get the same presenter. Both casts throw ClassCastException if a binding
        // yields another type.
        launcherActivity.setupPresenter((LauncherPresenter) launcherPresenter.get(), (RxBus) appComponent.cookieJarProvider.get());
    }

    @Override
    public void inject(LoginFragment loginFragment) {
        loginFragment.setupPresenter((LoginPresenter) loginPresenter.get(), (RxBus) appComponent.cookieJarProvider.get());
    }

    @Override
    public void inject(RegistrationFragment registrationFragment) {
        registrationFragment.setupPresenter((RegistrationPresenter) registrationPresenter.get(), (RxBus) appComponent.cookieJarProvider.get());
    }

    @Override
    public void inject(FbRegistrationFragment fbRegistrationFragment) {
        fbRegistrationFragment.setupPresenter((FbRegistrationPresenter) fbRegistrationPresenter.get(), (RxBus) appComponent.cookieJarProvider.get());
    }

    @Override
    public void inject(FbRegistrationEmailGetFragment fbRegistrationEmailGetFragment) {
        fbRegistrationEmailGetFragment.setupPresenter((FbRegistrationEmailGetPresenter) fbRegistrationEmailPresenter.get(), (RxBus) appComponent.cookieJarProvider.get());
    }

    @Override
    public void inject(RegistrationSuccessFragment registrationSuccessFragment) {
        // The success screen receives its presenter typed only as PlaceholderBase.
        registrationSuccessFragment.setupPresenter((PlaceholderBase) registrationSuccessPresenter.get(), (RxBus) appComponent.cookieJarProvider.get());
    }

    @Override
    public void inject(ResetPasswordFragment resetPasswordFragment) {
        resetPasswordFragment.setupPresenter((ResetPasswordPresenter) resetPasswordPresenter.get(), (RxBus) appComponent.cookieJarProvider.get());
    }

    @Override
    public void inject(SplashFragment splashFragment) {
        // The splash screen receives accountPresenter, cast to SplashPresenter.
        splashFragment.setupPresenter((SplashPresenter) accountPresenter.get(), (RxBus) appComponent.cookieJarProvider.get());
    }

    @Override
    public void inject(WelcomeFragment welcomeFragment) {
        // Gets the welcome presenter that shares fbEmailUseCase with the fb email registration and
        // waitlist screens.
        welcomeFragment.setupPresenter((WelcomePresenter) welcomePresenter.get(), (RxBus) appComponent.cookieJarProvider.get());
    }

    @Override
    public void inject(LegalViewerFragment legalViewerFragment) {
        legalViewerFragment.setupPresenter((LegalViewerPresenter) legalViewerPresenter.get(), (RxBus) appComponent.cookieJarProvider.get());
    }

    @Override
    public void inject(ReactivationFragment reactivationFragment) {
        reactivationFragment.setupPresenter((ReactivationPresenter) reactivationPresenter.get(), (RxBus) appComponent.cookieJarProvider.get());
    }

    @Override
    public void inject(WaitlistFragment waitlistFragment) {
        // The waitlist presenter is the last one the constructor assigns, since it depends on
        // fbEmailUseCase and the local waitlist use case.
        waitlistFragment.setupPresenter((WaitlistPresenter) waitlistPresenter.get(), (RxBus) appComponent.cookieJarProvider.get());
    }
}
