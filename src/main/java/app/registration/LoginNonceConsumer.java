/*
 * Handles two login steps for the Facebook registration presenter, chosen by variant. Variant 0
 * receives a nonce response and, when the nonce is present, calls loginWithFacebookToken with the
 * stored email, password and device id plus that nonce. Any other variant receives the cap-limit
 * result. An allowed user goes on to fetchProfile; otherwise progress is hidden and a message
 * dialog that only dismisses itself is shown.
 */
package app.registration;

import android.app.Fragment;

import com.valbelio.kantar.feature.taldanex.model.TaldanexResponse;
import com.valbelio.kantar.feature.launcher.registration.FbRegistrationFragment;
import com.valbelio.kantar.shared.android.dialogfragment.GenericMessageDialogFragment;
import com.valbelio.kantar.shared.webapi.profile.model.NonceResponsePayload;
import com.kantarworldpanel.shoppix.R;

import app.auth.ProxyHolder;

import io.reactivex.rxjava3.functions.Consumer;

public final class LoginNonceConsumer implements Consumer {
    public final int variant;
    public final FbRegistrationPresenter presenter;
    public final String email;
    public final String password;
    public final String deviceId;

    public LoginNonceConsumer(FbRegistrationPresenter fbRegistrationPresenter, String str, String str2, String str3, int i) {
        this.variant = i;
        this.presenter = fbRegistrationPresenter;
        this.email = str;
        this.password = str2;
        this.deviceId = str3;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                NonceResponsePayload nonceResponsePayload = (NonceResponsePayload) obj;
                FbRegistrationPresenter fbRegistrationPresenter = this.presenter;
                Object[] objArr = new Object[1];
                objArr[0] = nonceResponsePayload.getNonce();
                // The nonce is logged before the null check, so a null one is logged too.
                ProxyHolder.logDebug(objArr);
                // A missing nonce ends the flow here: no error is shown and this code hides no
                // progress dialog.
                if (nonceResponsePayload.getNonce() == null) {
                    return;
                }
                String nonce = nonceResponsePayload.getNonce();
                String str = this.password;
                String str2 = this.deviceId;
                String str3 = this.email;
                // The arguments keep the constructor's order, email then password then device id,
                // with the nonce added last.
                fbRegistrationPresenter.loginWithFacebookToken(str3, str, str2, nonce);
                return;
            default:
                String str4 = this.email;
                String str5 = this.password;
                String str6 = this.deviceId;
                TaldanexResponse taldanexResponse = (TaldanexResponse) obj;
                FbRegistrationPresenter fbRegistrationPresenter2 = this.presenter;
                if (taldanexResponse.mAllowUser) {
                    fbRegistrationPresenter2.fetchProfile(str4, str5, str6);
                    return;
                }
                ((FbRegistrationView) fbRegistrationPresenter2.getView()).hideProgressDialog();
                Fragment view = (FbRegistrationFragment) fbRegistrationPresenter2.getView();
                // The dialog has no title and no second button; only the message and the
                // date_picker_ok_button label are set.
                GenericMessageDialogFragment dialog = GenericMessageDialogFragment.newInstance(null, view.getString(R.string.taldanex_message), view.getString(R.string.date_picker_ok_button), null);
                dialog.listener = new DismissDialogListener(dialog, 1);
                // NonceOrTaldanexConsumer shows its cap-limit dialog under the same tag.
                dialog.show(view.getFragmentManager(), "app_upgrade_required_dialog");
                return;
        }
    }
}
