/*
 * Holds the services used when switching an account to email login; SwitchLoginConsumer,
 * SwitchResultConsumer and SwitchEmailCompleteAction reach them through its public fields.
 */
package app.switchlogin;

import com.valbelio.kantar.feature.main.setting.account.switchlogin.SwitchToEmailErrorHandler;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.ServiceTag;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;

import app.account.SwitchLoginService;

public final class SwitchLoginPresenter
extends BaseFeedbackPresenter {
    public final ServiceTag loginService;
    /**
     * Built here from this presenter; SwitchLoginConsumer passes every subscription error to it.
     */
    public final SwitchToEmailErrorHandler switchListener;
    public final SwitchLoginService emailRepository;
    public final UserPrefsContract sessionStore;

    /**
     * SwitchResultConsumer casts sessionStore to UserPrefs. Any other
     * UserPrefsContract fails with ClassCastException on success.
     */
    public SwitchLoginPresenter(SwitchLoginService switchLoginService, ServiceTag serviceTag, UserPrefsContract userPrefsContract) {
        this.switchListener = new SwitchToEmailErrorHandler(this);
        this.emailRepository = switchLoginService;
        this.loginService = serviceTag;
        this.sessionStore = userPrefsContract;
    }
}
