/*
 * Decides whether each account option on the settings screen is shown, greyed out or hidden. Each
 * time it takes a view, it ignores the argument and recomputes everything from its current view,
 * which must be a SettingAccountFragment. It combines each feature toggle the fragment loaded with
 * login and notification flags read from the shared preferences behind UserPrefs. The fragment's
 * click handlers reach the event bus and the settings service through this presenter.
 */
package com.valbelio.kantar.feature.main.setting.account;

import android.view.View;

import app.actions.ErrorHandler;

import app.account.SwitchLoginService;

import app.injection.AccountView;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.MvpView;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;

public final class SettingPresenter extends BaseFeedbackPresenter {

    /**
     * Read both here and by the fragment's update-profile handler; each casts it to UserPrefs to
     * reach its preferences.
     */
    public final UserPrefsContract settingsService;

    public final SwitchLoginService view;
    public final ErrorHandler updateHandler = new ErrorHandler(this, 15);

    @Override
    public final void onTakeView(MvpView view) {
        // Narrows the generic view type and delegates; a view that is not an AccountView throws
        // ClassCastException.
        onTakeView((AccountView) view);
    }

    public void onTakeView(AccountView view) {
        // The argument is not used; updateViewState works on getView() instead.
        updateViewState();
    }

    public SettingPresenter(UserPrefsContract settingsService2, SwitchLoginService view2) {
        this.settingsService = settingsService2;
        this.view = view2;
    }

    // Shows, disables or hides each account option from its feature toggle and the linked login types.
    public final void updateViewState() {
        // The cast assumes the UserPrefs implementation, whose prefs field is read directly; every
        // flag below defaults to false when its key was never written.
        UserPrefs prefs = (UserPrefs) this.settingsService;
        boolean emailConnected = prefs.prefs.getBoolean("user_email_connect", false);
        AccountView view2 = (AccountView) getView();
        SettingAccountFragment settingAccountFragment = (SettingAccountFragment) view2;
        // Connect-email row: Enabled shows it only while email is not connected, and Disabled
        // greys it to 30% opacity, unclickable, while not connected. Once email is connected it is
        // hidden in every state. Example: Disabled with emailConnected false stays visible but
        // inert.
        switch (settingAccountFragment.connectEmailState) {
            case Enabled:
                if (!emailConnected) {
                    settingAccountFragment.emailContainer.setVisibility(View.VISIBLE);
                    break;
                } else {
                    settingAccountFragment.emailContainer.setVisibility(View.GONE);
                    break;
                }
            case Disabled:
                if (!emailConnected) {
                    settingAccountFragment.emailContainer.setEnabled(false);
                    settingAccountFragment.emailContainer.setClickable(false);
                    settingAccountFragment.emailContainer.setAlpha(0.3f);
                    break;
                } else {
                    settingAccountFragment.emailContainer.setVisibility(View.GONE);
                    break;
                }
            case Hidden:
                settingAccountFragment.emailContainer.setVisibility(View.GONE);
                break;
        }
        // The change-email and change-password rows use the opposite rule: they apply only once
        // email is connected and are hidden otherwise. Example: changeEmailState Disabled with
        // emailConnected true shows the row greyed to 30%.
        switch (settingAccountFragment.changeEmailState) {
            case Enabled:
                if (!emailConnected) {
                    settingAccountFragment.change_email_container.setVisibility(View.GONE);
                    break;
                } else {
                    settingAccountFragment.change_email_container.setVisibility(View.VISIBLE);
                    break;
                }
            case Disabled:
                if (!emailConnected) {
                    settingAccountFragment.change_email_container.setVisibility(View.GONE);
                    break;
                } else {
                    settingAccountFragment.change_email_container.setEnabled(false);
                    settingAccountFragment.change_email_container.setClickable(false);
                    settingAccountFragment.change_email_container.setAlpha(0.3f);
                    break;
                }
            case Hidden:
                settingAccountFragment.change_email_container.setVisibility(View.GONE);
                break;
        }
        switch (settingAccountFragment.changePasswordState) {
            case Enabled:
                if (!emailConnected) {
                    settingAccountFragment.change_password_container.setVisibility(View.GONE);
                    break;
                } else {
                    settingAccountFragment.change_password_container.setVisibility(View.VISIBLE);
                    break;
                }
            case Disabled:
                if (!emailConnected) {
                    settingAccountFragment.change_password_container.setVisibility(View.GONE);
                    break;
                } else {
                    settingAccountFragment.change_password_container.setEnabled(false);
                    settingAccountFragment.change_password_container.setClickable(false);
                    settingAccountFragment.change_password_container.setAlpha(0.3f);
                    break;
                }
            case Hidden:
                settingAccountFragment.change_password_container.setVisibility(View.GONE);
                break;
        }
        // This runs after the email rows on purpose: for a Facebook-linked account the fragment
        // hides the change email and password rows, overriding the results above. Moving it
        // earlier would let those rows reappear.
        boolean facebookLogin = prefs.prefs.getBoolean("user_facebook_connect", false);
        ((SettingAccountFragment) getView()).updateLoginTypeVisibility(facebookLogin);
        prefs.prefs.getBoolean("user_apple_connect", false);
        // The notification row appears only when email notifications are enabled in preferences;
        // Disabled then greys it to 30% instead of showing it normally.
        boolean emailNotificationEnabled = prefs.prefs.getBoolean("enable_email_notification", false);
        AccountView view3 = (AccountView) getView();
        SettingAccountFragment settingAccountFragment2 = (SettingAccountFragment) view3;
        switch (settingAccountFragment2.emailNotificationState) {
            case Enabled:
                if (!emailNotificationEnabled) {
                    settingAccountFragment2.emailNotification.setVisibility(View.GONE);
                    break;
                } else {
                    settingAccountFragment2.emailNotification.setVisibility(View.VISIBLE);
                    break;
                }
            case Disabled:
                if (!emailNotificationEnabled) {
                    settingAccountFragment2.emailNotification.setVisibility(View.GONE);
                    break;
                } else {
                    settingAccountFragment2.emailNotification.setEnabled(false);
                    settingAccountFragment2.emailNotification.setClickable(false);
                    settingAccountFragment2.emailNotification.setAlpha(0.3f);
                    break;
                }
            case Hidden:
                settingAccountFragment2.emailNotification.setVisibility(View.GONE);
                break;
        }
        AccountView view4 = (AccountView) getView();
        SettingAccountFragment view5 = (SettingAccountFragment) view4;
        // The profile button and the deactivate row depend on their toggle alone; their Disabled
        // style uses 0.8 opacity rather than 0.3.
        switch (view5.updateProfileState) {
            case Enabled:
                view5.btn_update_profile_survey.setVisibility(View.VISIBLE);
                break;
            case Disabled:
                view5.btn_update_profile_survey.setEnabled(false);
                view5.btn_update_profile_survey.setClickable(false);
                view5.btn_update_profile_survey.setAlpha(0.8f);
                break;
            case Hidden:
                view5.btn_update_profile_survey.setVisibility(View.GONE);
                break;
        }
        switch (view5.deactivateAccountState) {
            case Enabled:
                view5.deactivate_layout.setVisibility(View.VISIBLE);
                return;
            case Disabled:
                view5.deactivate_layout.setEnabled(false);
                view5.deactivate_layout.setClickable(false);
                view5.deactivate_layout.setAlpha(0.8f);
                return;
            case Hidden:
                view5.deactivate_layout.setVisibility(View.GONE);
                return;
            // Any other state leaves the row untouched. The earlier switches have no default and
            // likewise just move on to the next option.
            default:
                return;
        }
    }
}
