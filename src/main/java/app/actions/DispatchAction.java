/*
 * Runs the completion step that follows a background operation for one of several presenters,
 * chosen by an integer tag fixed at construction. As an RxJava Action, run takes no input and
 * returns nothing. It casts the stored presenter, and usually that presenter's view, to the
 * classes the tag expects. It then hides a progress dialog, updates preferences or storage, or
 * navigates. Branches 5 and 6 end by restarting or closing the application and never hide a
 * dialog.
 */
package app.actions;

import com.valbelio.kantar.feature.demographic.DemographicPresenter;
import com.valbelio.kantar.feature.launcher.resetpassword.ResetPasswordPresenter;
import com.valbelio.kantar.feature.main.setting.account.SettingAccountFragment;
import com.valbelio.kantar.feature.main.setting.account.SettingPresenter;
import com.valbelio.kantar.feature.main.setting.ereceipt.ActiveEReceiptFragment;
import com.valbelio.kantar.feature.main.setting.ereceipt.ActiveEReceiptPresenter;
import com.valbelio.kantar.shared.android.BaseActivity;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.functions.Action;
import io.realm.Realm;

import app.analytics.Analytics;
import app.injection.AccountView;
import app.deactivate.DeactivateAccountPresenter;
import app.ereceipt.ActiveEReceiptView;
import app.navigation.events.OpenReceiptsEvent;
import app.reactivation2.ReactivationPresenter;
import app.ui2.ResetPasswordView;
import signin.SignInPresenter;
import signin.SignInView;
import app.common.util.ViewUtils;

/**
 * Runs the completion step of the presenter selected by {@code type}.
 */
public final class DispatchAction implements Action {
    /**
     * Values 0 to 6 have their own case; any other value, negative included, is treated as the
     * reset-password completion.
     */
    public final int type;
    /**
     * Stored under the shared base type and cast in each case, so a presenter of the wrong class
     * for its tag throws ClassCastException when run is called.
     */
    public final BaseFeedbackPresenter presenter;

    public DispatchAction(BaseFeedbackPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                CredentialValidator credentialValidator = (CredentialValidator) this.presenter;
                // The changed dialog is the success handler's (PasswordChangeConsumer 1): the
                // completion after it only hides the progress, or the dialog would show twice.
                ((ProgressView) credentialValidator.getView()).hideProgressDialog();
                return;
            case 1:
                // After hiding the progress, the e-mail is reloaded through the presenter that the
                // fragment reports. That presenter is reached by casting the view to
                // ActiveEReceiptFragment, so the view must be that fragment and not only an
                // ActiveEReceiptView.
                ActiveEReceiptPresenter activeEReceiptPresenter = (ActiveEReceiptPresenter) this.presenter;
                ((ActiveEReceiptView) activeEReceiptPresenter.getView()).hideProgressDialog();
                ((ActiveEReceiptPresenter) ((ActiveEReceiptFragment) activeEReceiptPresenter.getView()).getPresenter()).getUserActiveSubmissionEmail();
                return;
            case 2:
                DemographicPresenter demographicPresenter = (DemographicPresenter) this.presenter;
                ((BaseActivity) demographicPresenter.getView()).hideProgressDialog();
                // The demo-section flag decides whether the profile is reloaded in place or the
                // activity steps back as if Back were pressed.
                if (((UserPrefs) demographicPresenter.serviceProvider).isDemoSection()) {
                    demographicPresenter.loadProfileSubscription();
                    return;
                } else {
                    demographicPresenter.getActivity().onBackPressed();
                    return;
                }
            case 3:
                SignInPresenter signInPresenter = (SignInPresenter) this.presenter;
                ((SignInView) signInPresenter.getView()).hideProgressDialog();
                // Like the other branches, this one hides the progress dialog, then posts the
                // event to open receipts.
                signInPresenter.getEventBus().post(new OpenReceiptsEvent());
                return;
            case 4:
                SettingPresenter settingPresenter = (SettingPresenter) this.presenter;
                ((AccountView) settingPresenter.getView()).hideProgressDialog();
                Analytics.trackEvent("switched_to_facebook_success");
                UserPrefs userPrefs = (UserPrefs) settingPresenter.settingsService;
                userPrefs.setUserFacebookConnect(true);
                AccountView accountView = (AccountView) settingPresenter.getView();
                // Reads the stored boolean under user_facebook_connect, false when absent, and
                // passes it to the fragment's visibility update.
                boolean isUserFacebookConnect = userPrefs.prefs.getBoolean("user_facebook_connect", false);
                ((SettingAccountFragment) accountView).updateLoginTypeVisibility(isUserFacebookConnect);
                return;
            case 5:
                ((DeactivateAccountPresenter) this.presenter).closeAndRestartApplication();
                return;
            case 6:
                ReactivationPresenter reactivationPresenter = (ReactivationPresenter) this.presenter;
                // Marks the user logged out and clears the user service before the database wipe,
                // so both happen even if the wipe fails.
                Analytics.trackEvent("deactivate_account_done_success");
                UserPrefs userPrefs2 = (UserPrefs) reactivationPresenter.preferencesService;
                userPrefs2.setUserLoggedIn(false);
                reactivationPresenter.userService.clear();
                Realm realm = Realm.getDefaultInstance();
                // An exception from the wipe is only logged through logTag, and the flow still
                // continues to the flag resets and the restart.
                try {
                    realm.beginTransaction();
                    realm.deleteAll();
                    realm.commitTransaction();
                } catch (Exception e) {
                    reactivationPresenter.logTag();
                } finally {
                    // The instance from getDefaultInstance is reference-counted per thread, so it
                    // is released here on every path before the restart.
                    if (realm != null && !realm.isClosed()) {
                        realm.close();
                    }
                }
                userPrefs2.setLoginWithFacebook(false);
                userPrefs2.setUserFacebookConnect(false);
                userPrefs2.setSeenDigitalReceiptsTutorial(false);
                // Restart is requested before finish, while the current activity can still be used
                // to start it.
                ViewUtils.restartApp(reactivationPresenter.getActivity());
                reactivationPresenter.getActivity().finish();
                return;
            // Catches tag 7 and any unlisted value, so a mistyped tag lands here and fails on the
            // cast unless the presenter is a ResetPasswordPresenter.
            default:
                ResetPasswordPresenter resetPasswordPresenter = (ResetPasswordPresenter) this.presenter;
                // The result dialog is the success handler's (ResetPasswordResultHandler 1): the
                // completion after it only hides the progress, or the dialog would show twice.
                ((ResetPasswordView) resetPasswordPresenter.getView()).hideProgressDialog();
                return;
        }
    }
}
