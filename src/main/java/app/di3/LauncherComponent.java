package app.di3;

import androidx.appcompat.widget.x_2;

import app.auth.ProxyHolder;
import app.bridge.ServiceProviderFactory;
import app.bridge.WelcomePresenter;
import app.common.dialog.FeatureModule;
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

/**
 * Creates the launcher screens' presenter sources in the constructor and hands one to each screen
 * in inject. Every screen also gets the RxBus from appComponent.cookieJarProvider.
 */
public final class LauncherComponent implements LauncherActivityComponent
  {
    public final KantarAppComponentImpl appComponent;
    public final gd.b_2 accountPresenter;
    public final gd.b_2 fbAuthUseCase;
    public final gd.b_2 fbEmailUseCase;
    public final gd.b_2 fbRegistrationEmailPresenter;
    public final gd.b_2 fbRegistrationPresenter;
    public final gd.b_2 legalViewerPresenter;
    public final gd.b_2 launcherPresenter;
    public final gd.b_2 loginPresenter;
    public final gd.b_2 reactivationPresenter;
    public final gd.b_2 registrationPresenter;
    public final gd.b_2 registrationSuccessPresenter;
    public final gd.b_2 registrationUseCase;
    public final gd.b_2 resetPasswordPresenter;
    public final gd.b_2 sharedPresenter;
    public final gd.b_2 waitlistPresenter;
    public final gd.b_2 welcomePresenter;
    
    public LauncherComponent(KantarAppComponentImpl kantarAppComponentImpl1, LauncherModule launcherModule2){
        // Must be assigned first: every later step reads providers off appComponent, so it would
        // throw NullPointerException if this were still null.
        appComponent = kantarAppComponentImpl1;
        // Each local helper goes only to the factories that take it below. For example,
        // errorDialogListener goes to both registrationUseCase and registrationPresenter, so
        // replacing one affects every factory that receives it.
        FeatureModule appModule1 = new FeatureModule(20);
      ErrorDialogListener errorDialogListener = new ErrorDialogListener(11);
      DialogOkListener dialogOkListener = new DialogOkListener(11);
      ErrorDialogListener errorDialogListener1 = new ErrorDialogListener(10);
      SettingsHelper settingsHelper = new SettingsHelper(6);
      DialogOkListener dialogOkListener1 = new DialogOkListener(12);
      ErrorDialogListener errorDialogListener2 = new ErrorDialogListener(29);
      MacFactory macFactory1 = new MacFactory();
      FeatureModule appModule2 = new FeatureModule(6);
      DialogOkListener dialogOkListener2 = new DialogOkListener(6);
      DialogOkListener dialogOkListener3 = new DialogOkListener(18);

      gd.b_2 dependencyprovider = appComponent.repositoryProvider;
      gd.b_2 dependencyprovider1 = appComponent.authInterceptorProvider;
      gd.b_2 dependencyprovider2 = appComponent.converterProvider;
      gd.b_2 dependencyprovider3 = appComponent.sessionProvider;
      gd.b_2 dependencyprovider4 = appComponent.profileApiProvider;
      launcherPresenter = gd.a_2.a(new x_2(launcherModule2, dependencyprovider, dependencyprovider1, dependencyprovider2, dependencyprovider3, dependencyprovider4, 3));

        gd.b_2 dependencyprovider5 = appComponent.retrofitProvider;
        gd.b_2 dependencyprovider6 = appComponent.okHttpClientProvider;
        gd.b_2 dependencyprovider7 = appComponent.converterProvider;
        sharedPresenter = gd.a_2.a(new ServiceProviderFactory(appModule1, dependencyprovider5, dependencyprovider6, dependencyprovider7, 2));
        // Must be built before loginPresenter and the registration, reactivation, reset password
        // and waitlist presenters, because they all take fbAuthUseCase. The same object is passed
        // to each of them.
        fbAuthUseCase = gd.a_2.a(new ProxyHolder(launcherModule2, 11));

        gd.b_2 dependencyprovider10 = appComponent.authInterceptorProvider;
        gd.b_2 dependencyprovider11 = appComponent.sessionProvider;
        loginPresenter = gd.a_2.a(new PresenterProvider(appModule1, sharedPresenter, dependencyprovider10, fbAuthUseCase, dependencyprovider11));

        gd.b_2 dependencyprovider15 = appComponent.okHttpClientProvider;
        gd.b_2 dependencyprovider16 = appComponent.converterProvider;
        gd.b_2 dependencyprovider17 = appComponent.retrofitProvider;
        // registrationUseCase is shared by registrationPresenter, fbRegistrationPresenter,
        // fbRegistrationEmailPresenter and reactivationPresenter, so it has to exist before all
        // four.
        registrationUseCase = gd.a_2.a(new ProviderFactory(errorDialogListener, dependencyprovider15, dependencyprovider16, dependencyprovider17, 28));

        gd.b_2 dependencyprovider20 = appComponent.accountApiProvider;
        gd.b_2 dependencyprovider21 = appComponent.sessionProvider;
        gd.b_2 dependencyprovider22 = appComponent.localeProvider;
        gd.b_2 dependencyprovider23 = appComponent.preferencesProvider;
        gd.b_2 dependencyprovider24 = appComponent.authInterceptorProvider;
        gd.b_2 dependencyprovider25 = appComponent.receiptApiProvider;
        registrationPresenter = gd.a_2.a(new RegistrationPresenterProvider(errorDialogListener, registrationUseCase,  fbAuthUseCase, dependencyprovider20, dependencyprovider21, dependencyprovider22, dependencyprovider23, dependencyprovider24, dependencyprovider25));

        gd.b_2 dependencyprovider30 = appComponent.accountApiProvider; 
        gd.b_2 dependencyprovider31 = appComponent.sessionProvider;
        gd.b_2 dependencyprovider32 = appComponent.localeProvider; 
        gd.b_2 dependencyprovider33 = appComponent.preferencesProvider;
        gd.b_2 dependencyprovider34 = appComponent.authInterceptorProvider;
        gd.b_2 dependencyprovider35 = appComponent.receiptApiProvider;
        // Same factory and inputs as registrationPresenter, except that it gets dialogOkListener
        // instead of errorDialogListener.
        fbRegistrationPresenter = gd.a_2.a(new RegistrationPresenterProvider(dialogOkListener, registrationUseCase, fbAuthUseCase, dependencyprovider30, dependencyprovider31, dependencyprovider32, dependencyprovider33, dependencyprovider34, dependencyprovider35));

        gd.b_2 dependencyprovider40 = appComponent.retrofitProvider;
        gd.b_2 dependencyprovider41 = appComponent.okHttpClientProvider;
        gd.b_2 dependencyprovider42 = appComponent.converterProvider;
        // Built here because fbRegistrationEmailPresenter, welcomePresenter and waitlistPresenter
        // all take it. settingsHelper also goes to welcomePresenter.
        fbEmailUseCase = gd.a_2.a(new ServiceProviderFactory(settingsHelper, dependencyprovider40, dependencyprovider41, dependencyprovider42, 0));

        gd.b_2 dependencyprovider45 = appComponent.sessionProvider;
        gd.b_2 dependencyprovider46 = appComponent.localeProvider;
        gd.b_2 dependencyprovider47 = appComponent.preferencesProvider;
        gd.b_2 dependencyprovider48 = appComponent.authInterceptorProvider;
        gd.b_2 dependencyprovider49 = appComponent.receiptApiProvider;
        // Unlike the two calls above, fbEmailUseCase fills the slot where they pass
        // accountApiProvider, and errorDialogListener1 is used instead of their listeners.
        fbRegistrationEmailPresenter = gd.a_2.a(new RegistrationPresenterProvider(errorDialogListener1, registrationUseCase, fbAuthUseCase, fbEmailUseCase, dependencyprovider45, dependencyprovider46, dependencyprovider47, dependencyprovider48, dependencyprovider49));

        registrationSuccessPresenter = gd.a_2.a(new MultiTypeHolder(dialogOkListener1, 11));
        gd.b_2 dependencyprovider51 = appComponent.retrofitProvider;
        gd.b_2 dependencyprovider52 = appComponent.okHttpClientProvider;
        gd.b_2 dependencyprovider53 = appComponent.converterProvider;
        // Kept only as a local, so it is reachable only through resetPasswordPresenter. That
        // presenter also receives the same errorDialogListener2.
        gd.b_2 dependencyprovider54 = gd.a_2.a(new ServiceProviderFactory(errorDialogListener2, dependencyprovider51, dependencyprovider52, dependencyprovider53, 4));
        gd.b_2 dependencyprovider55 = appComponent.sessionProvider;
        resetPasswordPresenter = gd.a_2.a(new WaitlistPresenterFactory(errorDialogListener2, dependencyprovider54, fbAuthUseCase, dependencyprovider55, 1));
        // macFactory1 is used only here, and SplashFragment is injected with this object.
        accountPresenter = gd.a_2.a(new AppModule(macFactory1,12));
        gd.b_2 dependencyprovider56 = appComponent.receiptApiProvider;
        welcomePresenter = gd.a_2.a(new ComponentFactory2(settingsHelper, fbEmailUseCase, dependencyprovider56, 4));
        // appModule2 is used only by legalViewerPresenter.
        legalViewerPresenter = gd.a_2.a(new ProxyHolder(appModule2, 2));

        gd.b_2 dependencyprovider57 = appComponent.accountApiProvider;
        gd.b_2 dependencyprovider58 = appComponent.sessionProvider;
        gd.b_2 dependencyprovider9 = appComponent.localeProvider;
        gd.b_2 dependencyprovider60 = appComponent.preferencesProvider;
        gd.b_2 dependencyprovider61 = appComponent.authInterceptorProvider;
        // Takes the same inputs as the registration presenters except receiptApiProvider, but
        // through ServiceProvider instead of RegistrationPresenterProvider.
        reactivationPresenter = gd.a_2.a(new ServiceProvider(dialogOkListener2, registrationUseCase, fbAuthUseCase, dependencyprovider57, dependencyprovider58, dependencyprovider9, dependencyprovider60, dependencyprovider61));

        gd.b_2 dependencyprovider62 = appComponent.retrofitProvider;
        gd.b_2 dependencyprovider63 = appComponent.okHttpClientProvider;
        gd.b_2 dependencyprovider64 = appComponent.converterProvider;
        // A local like dependencyprovider54. dialogOkListener3 goes both to it and to
        // waitlistPresenter.
        gd.b_2 dependencyprovider65 = gd.a_2.a(new ServiceProviderFactory(dialogOkListener3,dependencyprovider62, dependencyprovider63, dependencyprovider64, 3));
        waitlistPresenter = gd.a_2.a(new WaitlistPresenterFactory(dialogOkListener3, dependencyprovider65, fbAuthUseCase, fbEmailUseCase, 0));
    }

    @Override
    public void inject(LauncherActivity launcherActivity) {
        // Each inject casts get() to the screen's presenter type. A mismatch throws
        // ClassCastException when the screen is injected, not when the component is built.
        android.support.v4.media.session.e_2.M(launcherActivity, (LauncherPresenter) launcherPresenter.get(), (RxBus) appComponent.cookieJarProvider.get());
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
        registrationSuccessFragment.setupPresenter((PlaceholderBase) registrationSuccessPresenter.get(), (RxBus) appComponent.cookieJarProvider.get());
    }

    @Override
    public void inject(ResetPasswordFragment resetPasswordFragment) {
        resetPasswordFragment.setupPresenter((ResetPasswordPresenter) resetPasswordPresenter.get(), (RxBus) appComponent.cookieJarProvider.get());
    }

    @Override
    public void inject(SplashFragment splashFragment) {
        // SplashFragment receives the object held in accountPresenter, cast to SplashPresenter.
        splashFragment.setupPresenter((SplashPresenter) accountPresenter.get(), (RxBus) appComponent.cookieJarProvider.get());
    }

    @Override
    public void inject(WelcomeFragment welcomeFragment) {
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
        waitlistFragment.setupPresenter((WaitlistPresenter) waitlistPresenter.get(), (RxBus) appComponent.cookieJarProvider.get());
    }
}
