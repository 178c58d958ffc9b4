package app.launcher.callbacks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.valbelio.kantar.feature.launcher.login.LoginPresenter;
import com.valbelio.kantar.feature.launcher.login.webapi.model.LoginPayload;
import com.valbelio.kantar.feature.launcher.registration.FbRegistrationEmailGetPresenter;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.integrity.IntegrityTokenResponse;

import app.login.LoginRemoteSource;
import app.login.LoginTokenHandler;
import app.registration.FbRegistrationPresenter;
import app.registration.LoginResultConsumer;
import app.registration.RegistrationResultConsumer;
import app.registration.RegistrationSchedulerFunction;
import util.StringUtils;

/**
 * Success side of the device integrity check that precedes a login or a Facebook registration;
 * the failure side is LoginFailureListener. The token it receives goes with the request as its
 * jwsToken. kind picks the presenter, and presenter must be of that type: 1 LoginPresenter (logs
 * in, results to LoginSuccessConsumer), 2 FbRegistrationEmailGetPresenter (registers, results to
 * RegistrationResultConsumer) and any other value FbRegistrationPresenter (registers, results to
 * LoginResultConsumer). The three strings are the ones the presenter passed to the check: for a
 * login the email, password and Facebook access token, for a registration the email, referral
 * code and Facebook id.
 */
public final class IntegrityTokenListener implements OnSuccessListener<IntegrityTokenResponse> {
    public final int kind;
    public final BaseFeedbackPresenter presenter;
    public final String first;
    public final String second;
    public final String third;

    public IntegrityTokenListener(BaseFeedbackPresenter presenter, String first, String second, String third, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onSuccess(IntegrityTokenResponse response) {
        String jwsToken = response.token();
        switch (kind) {
            case 1: {
                LoginPresenter loginPresenter = (LoginPresenter) presenter;
                LoginRemoteSource source = loginPresenter.authService;
                UserPrefs userPrefs = (UserPrefs) loginPresenter.settingsStore;
                // The FCM token may be absent; null is passed on unchanged.
                String fcmToken = userPrefs.prefs.getString("FCMToken", null);
                LoginPayload payload = new LoginPayload(first, second, StringUtils.getDeviceId(source.application),
                        fcmToken, "Android", Build.MODEL, Build.VERSION.RELEASE, appVersion(source.application), third);
                payload.setJwsToken(jwsToken);
                // Tokens are stored by LoginTokenHandler before the consumers run.
                loginPresenter.addSubscription(source.apiClient.secureLogin(source.getAPIMSubscriptionKey(), payload)
                        .flatMap(new LoginTokenHandler(source, 0))
                        .compose(DefaultRxSchedulersApplier.applySchedulers())
                        .subscribe(new LoginSuccessConsumer(loginPresenter, third, 0),
                                new LoginSuccessConsumer(loginPresenter, third, 1)));
                break;
            }
            case 2: {
                FbRegistrationEmailGetPresenter emailPresenter = (FbRegistrationEmailGetPresenter) presenter;
                // The profile is loaded once the account exists; RegistrationResultConsumer 4 then
                // stores the new user and 5 handles errors.
                emailPresenter.addSubscription(emailPresenter.userRepository.register(first, null, null, second, third, jwsToken)
                        .flatMap(new RegistrationSchedulerFunction(emailPresenter, 0))
                        .compose(DefaultRxSchedulersApplier.applySchedulers())
                        .subscribe(new RegistrationResultConsumer(emailPresenter, 4),
                                new RegistrationResultConsumer(emailPresenter, 5)));
                break;
            }
            default: {
                FbRegistrationPresenter fbPresenter = (FbRegistrationPresenter) presenter;
                // LoginResultConsumer's default kind stores the new user from the profile, and 1
                // handles errors.
                fbPresenter.addSubscription(fbPresenter.navigator.register(first, null, null, second, third, jwsToken)
                        .flatMap(o -> fbPresenter.repository.getProfile())
                        .compose(DefaultRxSchedulersApplier.applySchedulers())
                        .subscribe(new LoginResultConsumer(fbPresenter, 5),
                                new LoginResultConsumer(fbPresenter, 1)));
            }
        }
    }

    /**
     * The version name of the installed app, e.g. "8.16.0"; empty when it cannot be read.
     */
    public static String appVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
