package app.confirmpassword;

import app.login.LoginRemoteSource;

import com.valbelio.kantar.feature.main.setting.account.confirmpassword.ConfirmPasswordErrorHandler;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;

/**
 * Presenter of the confirm-password screen. The screen's submit listener logs in again with the
 * stored email and the typed password through loginRemoteSource (or through Facebook for a
 * Facebook account); PresenterCallback reports the outcome, and errorHandler shows failures.
 */
public final class ConfirmPasswordPresenter extends BaseFeedbackPresenter {
    public final LoginRemoteSource loginRemoteSource;
    public final UserPrefsContract userPrefs;
    public final ConfirmPasswordErrorHandler errorHandler = new ConfirmPasswordErrorHandler(this);

    public ConfirmPasswordPresenter(LoginRemoteSource loginRemoteSource, UserPrefsContract userPrefs) {
        this.loginRemoteSource = loginRemoteSource;
        this.userPrefs = userPrefs;
    }
}
