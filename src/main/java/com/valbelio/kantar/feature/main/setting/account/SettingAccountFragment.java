/*
 * Builds the account settings screen. When the view is created, it copies each account feature
 * toggle from the global FeatureFlags store into public fields and wires the Facebook login button
 * to a CallbackManager. SettingPresenter later reads those toggle fields and the bound rows to
 * decide what is visible, greyed out or hidden, and calls back into updateLoginTypeVisibility for
 * the login-type row. Taps on the rows become events posted on an RxBus, mostly the presenter's,
 * for other code to act on. Activity results are forwarded to the CallbackManager, and a
 * DetachEvent is posted on detach when the isNotification argument was set.
 */
package com.valbelio.kantar.feature.main.setting.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.kantarworldpanel.shoppix.R;

import app.setting.event.AccountActionEvent;
import app.setting.event.ChangeEmailEvent;
import app.setting.event.ChangePasswordEvent;
import app.setting.event.ConnectEmailEvent;
import app.setting.event.EmailNotificationEvent;
import app.core.MultiTypeHolder;
import events.DetachEvent;
import app.main.home.OpenDemographicEvent;
import app.featureflag.FeatureFlag;
import app.featureflag.FeatureFlags;
import app.featureflag.FeatureToggleStore;
import app.featureflag.ToggleState;
import app.injection.AccountView;
import logging.LoggerHolder;

import java.util.Collections;

/**
 * Implements AccountView so the presenter can take it as its view; the presenter casts it back to
 * SettingAccountFragment to read its fields directly.
 */
public class SettingAccountFragment extends BaseFragment implements AccountView {
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.setting_account_button_profile)
    Button btn_update_profile_survey;
    @BindView(R.id.change_email_container)
    LinearLayout change_email_container;
    @BindView(R.id.change_login_type)
    LinearLayout changeLoginType;
    @BindView(R.id.change_password_container)
    LinearLayout change_password_container;
    /**
     * Toggle states for the account options are filled in onFragmentViewCreated and read by
     * SettingPresenter.updateViewState. They stay null until the view is created, and a switch on
     * a null state throws NullPointerException.
     */
    public ToggleState changeEmailState;
    public ToggleState changePasswordState;
    public ToggleState connectEmailState;
    public ToggleState connectFacebookState;
    public ToggleState deactivateAccountState;
    @BindView(R.id.deactivate_account_layout)
    LinearLayout deactivate_layout;
    public ToggleState emailNotificationState;
    @BindView(R.id.connect_with_email)
    LinearLayout emailContainer;
    @BindView(R.id.email_for_notif)
    LinearLayout emailNotification;
    /**
     * Set from the isNotification argument; when true, onDetach posts a DetachEvent.
     */
    public boolean isNotification;
    @BindView(R.id.login_button)
    LoginButton mLoginButton;
    @BindView(R.id.menu_user_action)
    LinearLayout menuUserAction;
    public ToggleState updateProfileState;
    @BindView(R.id.setting_change_login)
    TextView settingchangelogin;
    public FeatureToggleStore settings;

    /**
     * Created in onFragmentViewCreated; onActivityResult hands every result to it, so it must
     * exist before any result arrives.
     */
    public CallbackManager callbackManager;

    public SettingAccountFragment() {}

    public SettingAccountFragment(int i) {}

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_setting_account;
    }

    /**
     * Delete and deactivate post the same AccountActionEvent type, so subscribers must tell them
     * apart by pageName, here "delete".
     */
    @OnClick({R.id.delete_account_layout})
    public void onDeleteAccountClicked() {
        RxBus eventBus = ((SettingPresenter) getPresenter()).getEventBus();
        AccountActionEvent event = new AccountActionEvent();
        event.pageName = "delete";
        eventBus.post(event);
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        // Toggles are read only here, once per view creation, so a change in the store shows only
        // after the view is rebuilt.
        FeatureToggleStore featureToggleStore = FeatureFlags.flags;
        this.settings = featureToggleStore;
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // bundle; a missing isNotification key reads as false.
        Bundle bundle = getArguments();
        this.isNotification = bundle.getBoolean("isNotification");
        bundle.getBoolean("isCarousel");
        this.changeEmailState = this.settings.getToggle(FeatureFlag.changeEmail);
        this.changePasswordState = this.settings.getToggle(FeatureFlag.changePassword);
        this.connectFacebookState = this.settings.getToggle(FeatureFlag.connectFacebook);
        this.connectEmailState = this.settings.getToggle(FeatureFlag.connectEmail);
        this.emailNotificationState = this.settings.getToggle(FeatureFlag.emailForNotifications);
        this.connectFacebookState = this.settings.getToggle(FeatureFlag.connectFacebook);
        this.updateProfileState = this.settings.getToggle(FeatureFlag.updateProfileSurvey);
        this.deactivateAccountState = this.settings.getToggle(FeatureFlag.deactivateAccount);
        // A new manager is made for each view creation; the login button registers its callback on
        // this manager, and onActivityResult below feeds results into it.
        this.callbackManager = CallbackManager.Factory.create();
        LoginButton loginButton = this.mLoginButton;
        // Asks only for the email read permission, the same permission requested in
        // changeLoginFromEmailToFacebook.
        loginButton.setReadPermissions(Collections.singletonList("email"));
        loginButton.registerCallback(this.callbackManager, new MultiTypeHolder(this, 13));
    }

    /**
     * Resolves both string ids to text and shows a dialog whose button label comes from the date
     * picker OK string; the two trailing nulls are passed for the remaining arguments.
     */
    public final void showMessageDialog(int titleID, int descriptionID) {
        showGenericMessageDialog(getString(titleID), getString(descriptionID), getString(R.string.date_picker_ok_button), null, null);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the result is handed to the Facebook CallbackManager so a login
        // started from this screen reaches the callback registered on the login button.
        this.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the title and the hidden toolbar text are set again each time
        // the user returns to this screen; the host activity must contain home_toolbar_text, or
        // the lookup returns null and the call throws.
        getActivity().setTitle(R.string.app_title_my_account);
        ((TextView) getActivity().findViewById(R.id.home_toolbar_text)).setVisibility(View.GONE);
        showHomeAsUp();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Only a screen opened with isNotification set announces its detach.
        if (this.isNotification) {
            getEventBus().post(new DetachEvent());
        }
    }

    @OnClick({R.id.change_email_container})
    public void onChangeEmailClicked() {
        ((SettingPresenter) getPresenter()).getEventBus().post(new ChangeEmailEvent());
    }

    @OnClick({R.id.connect_with_email})
    public void connectWithEmail() {
        // Posts on the fragment's own event bus, unlike the other row handlers, which post on the
        // presenter's bus.
        getEventBus().post(new ConnectEmailEvent());
    }

    @OnClick({R.id.email_for_notif})
    public void onEmailForNotifClicked() {
        ((SettingPresenter) getPresenter()).getEventBus().post(new EmailNotificationEvent());
    }

    @OnClick({R.id.change_password_container})
    public void onChangePasswordClicked() {
        ((SettingPresenter) getPresenter()).getEventBus().post(new ChangePasswordEvent());
    }

    @OnClick({R.id.change_login_type})
    public void changeLoginFromEmailToFacebook() {
        // Starts the Facebook login flow from the host activity with only the email read
        // permission.
        LoginManager.getInstance().logInWithReadPermissions(getActivity(), Collections.singletonList("email"));
    }

    @OnClick({R.id.setting_account_button_profile})
    public void onUpdateProfileClicked() {
        SettingPresenter presenter = (SettingPresenter) getPresenter();
        // Casts the presenter's settings service to UserPrefs, so this works only when the
        // presenter was built with a UserPrefs instance; any other implementation throws
        // ClassCastException.
        UserPrefs userPrefs = (UserPrefs) presenter.settingsService;
        LoggerHolder.log(" SettingPresenterImpl " + userPrefs.getProfileSurveyFlag());
        // The profile survey flag is cleared before OpenDemographicEvent is posted, so subscribers
        // that read it already see false.
        userPrefs.setProfileSurveyFlag(false);
        presenter.getEventBus().post(new OpenDemographicEvent());
    }

    @OnClick({R.id.deactivate_account_layout})
    public void onDeactiveAccountClicked() {
        RxBus eventBus = ((SettingPresenter) getPresenter()).getEventBus();
        AccountActionEvent event = new AccountActionEvent();
        // Same event type as delete, told apart by this pageName.
        event.pageName = "deactivate";
        eventBus.post(event);
    }

    // Accounts linked to Facebook cannot switch login type or change email and password.
    public final void updateLoginTypeVisibility(boolean facebookLogin) {
        // Example: a Facebook-linked account hides all three rows whatever connectFacebookState
        // says; otherwise the Facebook toggle alone decides the change-login row.
        if (facebookLogin) {
            this.changeLoginType.setVisibility(View.GONE);
            this.change_password_container.setVisibility(View.GONE);
            this.change_email_container.setVisibility(View.GONE);
        } else {
            switch (this.connectFacebookState) {
                case Enabled:
                    if (facebookLogin) {
                        this.changeLoginType.setVisibility(View.GONE);
                        return;
                    } else {
                        this.changeLoginType.setVisibility(View.VISIBLE);
                        return;
                    }
                case Disabled:
                    if (facebookLogin) {
                        this.changeLoginType.setVisibility(View.GONE);
                        return;
                    } else {
                        // Disabled keeps the row on screen but not clickable and at 30% opacity.
                        this.changeLoginType.setEnabled(false);
                        this.changeLoginType.setClickable(false);
                        this.changeLoginType.setAlpha(0.3f);
                        return;
                    }
                case Hidden:
                    this.changeLoginType.setVisibility(View.GONE);
                    return;
                // Any other state leaves the row as the layout set it.
                default:
                    return;
            }
        }
    }
}
