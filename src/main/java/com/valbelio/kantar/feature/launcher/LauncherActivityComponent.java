/*
 * Declares the injection points for the launcher activity and for the login, registration,
 * reset-password, reactivation, welcome, waitlist, legal viewer and splash fragments; an
 * implementation fills each target's injected members.
 */
package com.valbelio.kantar.feature.launcher;

import com.valbelio.kantar.feature.launcher.login.LoginFragment;
import com.valbelio.kantar.feature.launcher.reactivation.ReactivationFragment;
import com.valbelio.kantar.feature.launcher.registration.FbRegistrationEmailGetFragment;
import com.valbelio.kantar.feature.launcher.registration.FbRegistrationFragment;
import com.valbelio.kantar.feature.launcher.registration.RegistrationFragment;
import com.valbelio.kantar.feature.launcher.registration.RegistrationSuccessFragment;
import com.valbelio.kantar.feature.launcher.resetpassword.ResetPasswordFragment;
import com.valbelio.kantar.feature.launcher.welcome.WelcomeFragment;
import com.valbelio.kantar.feature.main.setting.legal.LegalViewerFragment;
import com.valbelio.kantar.feature.waitlist.WaitlistFragment;

import app.splash.SplashFragment;

public interface LauncherActivityComponent {

    /**
     * Overloads are chosen at compile time from the argument's static type, so a caller must pass
     * one of the concrete classes listed here; a reference typed as a base class matches no
     * overload and fails to compile.
     */
    void inject(LauncherActivity target);

    void inject(LoginFragment target);

    void inject(RegistrationFragment target);

    void inject(RegistrationSuccessFragment target);

    void inject(FbRegistrationFragment target);

    void inject(FbRegistrationEmailGetFragment target);

    void inject(WelcomeFragment target);

    void inject(ResetPasswordFragment target);

    void inject(LegalViewerFragment target);

    void inject(WaitlistFragment target);

    void inject(ReactivationFragment target);

    void inject(SplashFragment target);

}
