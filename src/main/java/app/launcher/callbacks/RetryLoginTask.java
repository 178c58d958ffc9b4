package app.launcher.callbacks;

import com.valbelio.kantar.feature.launcher.login.LoginPresenter;
import com.valbelio.kantar.feature.launcher.registration.FbRegistrationEmailGetPresenter;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

import app.registration.FbRegistrationPresenter;

/**
 * Posted by LoginFailureListener when the device integrity check failed for no known reason: it
 * runs the check again with the same values. kind picks the presenter as in LoginFailureListener:
 * 0 LoginPresenter, 1 FbRegistrationEmailGetPresenter, any other value FbRegistrationPresenter.
 * nonce is the nonce the failed check was made with.
 */
public final class RetryLoginTask implements Runnable {
    public final int kind;
    public final BaseFeedbackPresenter presenter;
    public final String email;
    public final String password;
    public final String facebookToken;
    public final String nonce;

    public RetryLoginTask(BaseFeedbackPresenter presenter, String email, String password, String facebookToken, String nonce, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.email = email;
        this.password = password;
        this.facebookToken = facebookToken;
        this.nonce = nonce;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((LoginPresenter) presenter).requestVerificationCode(email, password, facebookToken, nonce);
                break;
            case 1:
                ((FbRegistrationEmailGetPresenter) presenter).loginWithFacebook(email, password, facebookToken, nonce);
                break;
            default:
                ((FbRegistrationPresenter) presenter).loginWithFacebookToken(email, password, facebookToken, nonce);
        }
    }
}
