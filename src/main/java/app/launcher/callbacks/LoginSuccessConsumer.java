/*
 * Handles both outcomes of a login request for LoginPresenter: kind 0 receives the LoginResponse,
 * and any other kind receives the error. A suspended user is reported on the event bus as a
 * LoginState and goes no further. Otherwise the presenter's login state is set true, the profile
 * is fetched with ProfileConsumer kinds 0 and 1 as success and error handlers, and whether login
 * used Facebook is stored in the user prefs. A non-null facebookToken marks the login as a
 * Facebook one throughout.
 */
package app.launcher.callbacks;

import com.valbelio.kantar.feature.launcher.login.LoginPresenter;
import com.valbelio.kantar.feature.launcher.login.webapi.model.LoginResponse;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;

import app.analytics.Analytics;
import profile.DataLoader;
import app.login.state.LoginState;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;

public final class LoginSuccessConsumer implements Consumer {
    public final int resultKind;
    public final LoginPresenter presenter;
    public final String facebookToken;

    public LoginSuccessConsumer(LoginPresenter presenter, String facebookToken, int resultKind) {
        this.resultKind = resultKind;
        this.presenter = presenter;
        this.facebookToken = facebookToken;
    }

    @Override
    public final void accept(Object obj) {
        switch (resultKind) {
            case 0:
                LoginResponse loginResponse = (LoginResponse) obj;
                // Suspended users never reach the profile fetch. The posted LoginState carries
                // status 1 when a Facebook token is present and 0 otherwise.
                if (loginResponse.isUserSuspended) {
                    RxBus eventBus = presenter.getEventBus();
                    int i = 0;
                    if (facebookToken != null) {
                        i = 1;
                    }

                    LoginState loginState = new LoginState();
                    loginState.response = loginResponse;
                    loginState.status = i;
                    eventBus.post(loginState);
                } else {
                    presenter.loginStateSubject.onNext(true);
                    // The subscription is handed to the presenter through addSubscription. The
                    // second ProfileConsumer (kind 1) passes profile-loading errors to the
                    // presenter's error handler.
                    presenter.addSubscription(((DataLoader) presenter.accountRepository).getProfile().compose(DefaultRxSchedulersApplier.applySchedulers()).subscribe(new ProfileConsumer(presenter, 0), new ProfileConsumer(presenter, 1)));
                    UserPrefsContract settingsStore = presenter.settingsStore;
                    // The Facebook flag is written on every successful non-suspended login, so a
                    // later email login resets it to false.
                    if (facebookToken == null) {
                        ((UserPrefs) settingsStore).setLoginWithFacebook(false);
                    } else {
                        Analytics.logSimpleEvent("login_facebook_initiated_success");
                        ((UserPrefs) settingsStore).setLoginWithFacebook(true);
                    }

                    return;
                }
                return;
            default:
                Throwable th = (Throwable) obj;
                // Only Facebook logins log a failure event here, but every error, Facebook or not,
                // still goes to the presenter's error handler.
                if (facebookToken != null) {
                    String message = th.getMessage();
                    HashMap<String, String> properties = new HashMap<>();
                    properties.put("message", message);
                    Analytics.logEvent("login_facebook_initiated_failed", properties);
                }

                presenter.errorHandler.handleError(th);
                return;
        }
    }
}
