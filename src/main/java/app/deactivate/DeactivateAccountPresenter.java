/*
 * Presenter for the account-deactivation screen. Its main work is the cleanup after deactivation:
 * closeAndRestartApplication marks the user logged out, clears the user service, empties the local
 * Realm database, resets the Facebook and tutorial flags and restarts the app. ResponseConsumer
 * calls that method once the logout stream emits a value. That stream comes from
 * deactivationService, which ResponseConsumer casts to LogoutRepository.
 */
package app.deactivate;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.MvpView;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

import app.account.SwitchLoginService;
import app.actions.ErrorHandler;
import app.analytics.Analytics;
import app.common.util.ViewUtils;
import app.setting.ConfigStore;

import io.realm.Realm;

public final class DeactivateAccountPresenter extends BaseFeedbackPresenter {
    public final UserService accountService;
    public final ConfigStore deactivationService;
    /**
     * Built with this presenter and code 18; ResponseConsumer sends stream errors here.
     */
    public final ErrorHandler errorHandler = new ErrorHandler(this, 18);
    public final UserPrefsContract preferenceStore;
    public final SwitchLoginService analyticsTracker;

    @Override
    public final void onTakeView(MvpView mvpView) {
        // Only casts the view, so a view that is not a DeactivateAccountView throws
        // ClassCastException.
        DeactivateAccountView deactivateAccountView = (DeactivateAccountView) mvpView;
    }

    public DeactivateAccountPresenter(UserService userService, ConfigStore configStore, UserPrefsContract userPrefsContract, SwitchLoginService switchLoginService) {
        this.accountService = userService;
        this.deactivationService = configStore;
        this.preferenceStore = userPrefsContract;
        this.analyticsTracker = switchLoginService;
    }

    public final void closeAndRestartApplication() {
        Analytics.trackEvent("deactivate_account_done_success");
        final UserPrefs userPrefs = (UserPrefs) this.preferenceStore;
        userPrefs.setUserLoggedIn(false);
        this.accountService.clear();
        // Wipe the local database inside a transaction, always closing the instance afterwards
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            realm.deleteAll();
            realm.commitTransaction();
        } catch (Exception e) {
            // A failed wipe only calls logTag, and every later step still runs.
            logTag();
        } finally {
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        }
        // These flags are reset after the database wipe whether or not the wipe succeeded.
        userPrefs.setLoginWithFacebook(false);
        userPrefs.setUserFacebookConnect(false);
        userPrefs.setSeenDigitalReceiptsTutorial(false);
        // The activity used to start the restart is finished right after it.
        ViewUtils.restartApp(getActivity());
        getActivity().finish();
    }
}
