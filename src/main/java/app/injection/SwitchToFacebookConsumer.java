/*
 * Handles both outcomes of a switch-to-Facebook-login call for the settings presenter: caseId 0
 * acts as the success consumer and any other value as the error consumer, which receives a
 * Throwable. On success it hides the progress dialog, logs an analytics event, records the
 * Facebook connection in UserPrefs and refreshes the fragment's login-type controls. On failure it
 * logs the error message and hands the throwable to the presenter's update handler.
 */
package app.injection;


import app.analytics.Analytics;

import com.valbelio.kantar.feature.main.setting.account.SettingAccountFragment;
import com.valbelio.kantar.feature.main.setting.account.SettingPresenter;
import com.valbelio.kantar.shared.di.service.UserPrefs;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;

public final class SwitchToFacebookConsumer implements Consumer {
    public final int caseId;
    public final SettingPresenter accountPresenter;

    public SwitchToFacebookConsumer(SettingPresenter settingPresenter, int i) {
        this.caseId = i;
        this.accountPresenter = settingPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.caseId) {
            case 0:
                {
                    SettingPresenter presenter = this.accountPresenter;
                    ((AccountView) presenter.getView()).hideProgressDialog();
                    Analytics.logEvent("switched_to_facebook_success");
                    // The concrete UserPrefs is needed because its raw prefs field is read below.
                    UserPrefs userPrefs = (UserPrefs) presenter.settingsService;
                    userPrefs.setUserFacebookConnect(true);
                    AccountView view = (AccountView) presenter.getView();
                    // The flag is read back from preferences rather than passed as a literal true;
                    // a missing key yields false.
                    boolean facebookConnected = userPrefs.prefs.getBoolean("user_facebook_connect", false);
                    ((SettingAccountFragment) view).updateLoginTypeVisibility(facebookConnected);
                    return;
                }
            default:
                {
                    // In this branch obj must be a Throwable, or the cast throws
                    // ClassCastException.
                    Throwable th = (Throwable) obj;
                    SettingPresenter presenter = this.accountPresenter;
                    // getMessage can return null, and HashMap stores a null value as-is in the
                    // event parameters.
                    String message = th.getMessage();
                    HashMap hashMap = new HashMap();
                    hashMap.put("message", message);
                    Analytics.logEvent("switched_to_facebook_failed", hashMap);
                    presenter.updateHandler.handleError(th);
                    return;
                }
        }
    }
}
