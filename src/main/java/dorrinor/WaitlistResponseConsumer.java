/*
 * One Consumer type serves several Rx callbacks of WaitlistPresenter, and the id picks the role.
 * Id 0 handles a Facebook registration result. Id 1 sends errors to WaitlistErrorHandler with id
 * 0. Id 3 hides progress and passes errors to the presenter's state listener. Id 2 and any other
 * id show the progress dialog.
 */
package dorrinor;

import app.model.AuthTokens;
import com.valbelio.kantar.feature.launcher.welcome.webapi.model.FbRegisterResponse;
import com.valbelio.kantar.feature.waitlist.WaitlistFragment;
import com.valbelio.kantar.feature.waitlist.WaitlistPresenter;
import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.functions.Consumer;

public final class WaitlistResponseConsumer implements Consumer {
    public final int id;
    public final WaitlistPresenter presenter;

    public WaitlistResponseConsumer(WaitlistPresenter presenter, int i) {
        this.id = i;
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        switch (this.id) {
            case 0: {
                FbRegisterResponse response = (FbRegisterResponse) obj;
                // Both the email and the Facebook id are needed. If either is null, the
                // incomplete-profile message is shown.
                if (response.mEmail != null && response.mFacebookId != null) {
                    // The posted tokens also carry the presenter's referral code and a true flag.
                    presenter.getEventBus().post(
                        new AuthTokens(response.mEmail, response.mFacebookId, presenter.referralCode, true));
                } else {
                    ((WaitlistFragment) presenter.getView())
                        .showMessageDialog(R.string.error_generic_header_sorry,
                            R.string.error_fb_registration_incomplete_profile);
                }
                return;
            }
            case 1: {
                Throwable e = (Throwable) obj;
                (new WaitlistErrorHandler(presenter, 0)).handleError(e);
                return;
            }
            case 2:
                presenter.getView().showProgressDialog();
                return;
            case 3: {
                Throwable e = (Throwable) obj;
                presenter.getView().hideProgressDialog();
                presenter.stateListener.handleError(e);
                return;
            }
            // Id 4, used for doOnSubscribe in ReferralResponseConsumer, lands here.
            default:
                presenter.getView().showProgressDialog();
                return;
        }
    }
}
