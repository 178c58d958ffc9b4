/*
 * Handles the reply to a Facebook registration request on the email-entry screen. A reply that
 * lacks either the email or the Facebook id shows the incomplete-profile error dialog and stops.
 * With both present, registration is either submitted at once or put behind a cap-limit check.
 * RegistrationResultConsumer and NonceOrTaldanexConsumer handle that check's progress, result and
 * errors.
 */
package app.registration;

import com.valbelio.kantar.feature.launcher.registration.FbRegistrationEmailGetFragment;
import com.valbelio.kantar.feature.launcher.registration.FbRegistrationEmailGetPresenter;
import com.valbelio.kantar.feature.launcher.welcome.webapi.model.FbRegisterResponse;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.functions.Consumer;

public final class FbRegisterResponseConsumer implements Consumer {
    public final FbRegistrationEmailGetPresenter presenter;
    public final String facebookToken;
    public final boolean autoLogin;

    public FbRegisterResponseConsumer(FbRegistrationEmailGetPresenter fbRegistrationEmailGetPresenter, String str, boolean z) {
        this.presenter = fbRegistrationEmailGetPresenter;
        this.facebookToken = str;
        this.autoLogin = z;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        FbRegisterResponse fbRegisterResponse = (FbRegisterResponse) obj;
        FbRegistrationEmailGetPresenter fbRegistrationEmailGetPresenter = this.presenter;
        // The email is checked first, and a missing email and a missing id get the same dialog, so
        // the message does not tell which one was missing.
        String str = fbRegisterResponse.mEmail;
        if (str == null) {
            ((FbRegistrationEmailGetFragment) fbRegistrationEmailGetPresenter.getView()).showErrorDialog(R.string.error_generic_header_sorry, R.string.error_fb_registration_incomplete_profile);
            return;
        }
        String str2 = this.facebookToken;
        String str3 = fbRegisterResponse.mFacebookId;
        if (str3 == null) {
            ((FbRegistrationEmailGetFragment) fbRegistrationEmailGetPresenter.getView()).showErrorDialog(R.string.error_generic_header_sorry, R.string.error_fb_registration_incomplete_profile);
        } else if (this.autoLogin) {
            // With autoLogin set, registration is submitted at once. Otherwise the cap limit is
            // checked first, and NonceOrTaldanexConsumer variant 1 submits only if the user is
            // allowed.
            fbRegistrationEmailGetPresenter.submitRegistration(str, str2, str3);
        } else {
            // The three strings go to NonceOrTaldanexConsumer in its email, password and deviceId
            // slots. Its variant 1 hands them back to submitRegistration in that order, which
            // matches the direct call above. RegistrationResultConsumer variant 2 shows progress
            // on subscribe, and variant 3 sends errors to the error handler.
            fbRegistrationEmailGetPresenter.addSubscription(fbRegistrationEmailGetPresenter.configStore.fetchTaldanex().compose(DefaultRxSchedulersApplier.applySchedulers()).doOnSubscribe(new RegistrationResultConsumer(fbRegistrationEmailGetPresenter, 2)).subscribe(new NonceOrTaldanexConsumer(fbRegistrationEmailGetPresenter, str, str2, str3, 1), new RegistrationResultConsumer(fbRegistrationEmailGetPresenter, 3)));
        }
    }
}
