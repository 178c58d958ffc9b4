/*
 * The variant decides both the input type and what the BaseFeedbackPresenter host is cast to.
 * Variant 0 takes a nonce response and, for a non-null nonce, has the email-entry presenter log in
 * with Facebook. Variant 1 takes the cap-limit result and either submits registration or hides
 * progress and shows a dialog that only dismisses. Any other variant takes a nonce and has
 * LoginPresenter request a verification code.
 */
package app.registration;

import android.app.Fragment;

import com.valbelio.kantar.feature.taldanex.model.TaldanexResponse;
import com.valbelio.kantar.feature.launcher.login.LoginPresenter;
import com.valbelio.kantar.feature.launcher.registration.FbRegistrationEmailGetFragment;
import com.valbelio.kantar.feature.launcher.registration.FbRegistrationEmailGetPresenter;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.dialogfragment.GenericMessageDialogFragment;
import com.valbelio.kantar.shared.webapi.profile.model.NonceResponsePayload;
import com.kantarworldpanel.shoppix.R;

import app.auth.ProxyHolder;

import io.reactivex.rxjava3.functions.Consumer;

public final class NonceOrTaldanexConsumer implements Consumer {
    public final int variant;
    /**
     * Must be an FbRegistrationEmailGetPresenter for variants 0 and 1 and a LoginPresenter for any
     * other variant; otherwise accept throws ClassCastException.
     */
    public final BaseFeedbackPresenter host;
    /**
     * For variant 1, FbRegisterResponseConsumer fills the three strings with the email, the
     * Facebook token and the Facebook id, so the names fit only the nonce variants.
     */
    public final String email;
    public final String password;
    public final String deviceId;

    public NonceOrTaldanexConsumer(BaseFeedbackPresenter baseFeedbackPresenter, String str, String str2, String str3, int i) {
        this.variant = i;
        this.host = baseFeedbackPresenter;
        this.email = str;
        this.password = str2;
        this.deviceId = str3;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                NonceResponsePayload nonceResponsePayload = (NonceResponsePayload) obj;
                FbRegistrationEmailGetPresenter fbRegistrationEmailGetPresenter = (FbRegistrationEmailGetPresenter) this.host;
                Object[] objArr = new Object[1];
                objArr[0] = nonceResponsePayload.getNonce();
                // Logged before the null check, so a null nonce is logged as well.
                ProxyHolder.logDebug(objArr);
                // A null nonce stops here without an error dialog and without hiding progress.
                if (nonceResponsePayload.getNonce() == null) {
                    return;
                }
                String nonce = nonceResponsePayload.getNonce();
                String str = this.password;
                String str2 = this.deviceId;
                String str3 = this.email;
                fbRegistrationEmailGetPresenter.loginWithFacebook(str3, str, str2, nonce);
                return;
            case 1:
                String str4 = this.email;
                String str5 = this.password;
                String str6 = this.deviceId;
                TaldanexResponse taldanexResponse = (TaldanexResponse) obj;
                FbRegistrationEmailGetPresenter fbRegistrationEmailGetPresenter2 = (FbRegistrationEmailGetPresenter) this.host;
                if (taldanexResponse.mAllowUser) {
                    // Passes the strings back in the order received, which
                    // FbRegisterResponseConsumer set to email, token and id.
                    fbRegistrationEmailGetPresenter2.submitRegistration(str4, str5, str6);
                    return;
                }
                ((ProgressDialogView) fbRegistrationEmailGetPresenter2.getView()).hideProgressDialog();
                Fragment view = (FbRegistrationEmailGetFragment) fbRegistrationEmailGetPresenter2.getView();
                GenericMessageDialogFragment dialog = GenericMessageDialogFragment.newInstance(null, view.getString(R.string.taldanex_message), view.getString(R.string.date_picker_ok_button), null);
                // DismissDialogListener variant 0 dismisses on confirm and ignores cancel.
                dialog.listener = new DismissDialogListener(dialog, 0);
                dialog.show(view.getFragmentManager(), "app_upgrade_required_dialog");
                return;
            default:
                Object[] objArr2 = new Object[1];
                NonceResponsePayload nonceResponsePayload2 = (NonceResponsePayload) obj;
                LoginPresenter loginPresenter = (LoginPresenter) this.host;
                objArr2[0] = nonceResponsePayload2.getNonce();
                ProxyHolder.logDebug(objArr2);
                // Same silent stop on a null nonce as variant 0.
                if (nonceResponsePayload2.getNonce() == null) {
                    return;
                }
                String nonce2 = nonceResponsePayload2.getNonce();
                String str7 = this.password;
                String str8 = this.deviceId;
                String str9 = this.email;
                // The order is email, password, device id, then the nonce.
                loginPresenter.requestVerificationCode(str9, str7, str8, nonce2);
                return;
        }
    }
}
