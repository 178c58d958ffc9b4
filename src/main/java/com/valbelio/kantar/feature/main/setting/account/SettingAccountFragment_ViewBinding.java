/*
 * Binds the fragment's views after inflation and undoes that binding later. The constructor looks
 * up each required view in the inflated layout, casts it to the expected widget type and stores it
 * in the fragment's field. For clickable rows it also keeps its own reference and attaches an
 * AccountClickListener built with the fragment and an index from 0 to 7. unbind clears the
 * fragment's fields, then detaches and drops every listener; it may run only once per binding.
 */
package com.valbelio.kantar.feature.main.setting.account;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.kantarworldpanel.shoppix.R;

import app.injection.AccountClickListener;

public class SettingAccountFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; unbind uses this to reject a second call.
     */
    public SettingAccountFragment target;

    /**
     * These references exist so unbind can detach the click listeners. The delete row has no
     * fragment field, so its view is held only here.
     */
    public View changeEmailView;

    public View changeLoginTypeView;

    public View changePasswordView;

    public View connectEmailView;

    public View deactivateView;

    public View deleteAccountView;

    public View emailNotificationView;

    public View updateProfileView;

    public SettingAccountFragment_ViewBinding(SettingAccountFragment target, View source) {
        this.target = target;
        // The findRequired helpers throw if the id is missing from the layout; the quoted
        // description names the field and handler and appears in that error message.
        target.menuUserAction = Utils.findRequiredViewAsType(source, R.id.menu_user_action, "field 'menuUserAction'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.change_login_type, "field 'changeLoginType' and method 'changeLoginFromEmailToFacebook'");
        target.changeLoginType = Utils.castView(view, R.id.change_login_type, "field 'changeLoginType'", LinearLayout.class);
        this.changeLoginTypeView = view;
        // Each clickable row gets its own index, so row and index must stay paired: 0 change login
        // type, 1 connect email, 2 email notification, 3 change email, 4 change password, 5
        // deactivate, 6 update profile, 7 delete account.
        view.setOnClickListener(new AccountClickListener(target, 0));
        target.settingchangelogin = Utils.findRequiredViewAsType(source, R.id.setting_change_login, "field 'settingchangelogin'", TextView.class);
        // The menu row, the change-login label and the login button are bound as fields only, with
        // no click listener attached here.
        target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'mLoginButton'", LoginButton.class);
        View view2 = Utils.findRequiredView(source, R.id.connect_with_email, "field 'emailContainer' and method 'connectWithEmail'");
        target.emailContainer = Utils.castView(view2, R.id.connect_with_email, "field 'emailContainer'", LinearLayout.class);
        this.connectEmailView = view2;
        view2.setOnClickListener(new AccountClickListener(target, 1));
        View view3 = Utils.findRequiredView(source, R.id.email_for_notif, "field 'emailNotification' and method 'onEmailForNotifClicked'");
        target.emailNotification = Utils.castView(view3, R.id.email_for_notif, "field 'emailNotification'", LinearLayout.class);
        this.emailNotificationView = view3;
        view3.setOnClickListener(new AccountClickListener(target, 2));
        View view4 = Utils.findRequiredView(source, R.id.change_email_container, "field 'change_email_container' and method 'onChangeEmailClicked'");
        target.change_email_container = Utils.castView(view4, R.id.change_email_container, "field 'change_email_container'", LinearLayout.class);
        this.changeEmailView = view4;
        view4.setOnClickListener(new AccountClickListener(target, 3));
        View view5 = Utils.findRequiredView(source, R.id.change_password_container, "field 'change_password_container' and method 'onChangePasswordClicked'");
        target.change_password_container = Utils.castView(view5, R.id.change_password_container, "field 'change_password_container'", LinearLayout.class);
        this.changePasswordView = view5;
        view5.setOnClickListener(new AccountClickListener(target, 4));
        View view6 = Utils.findRequiredView(source, R.id.deactivate_account_layout, "field 'deactivate_layout' and method 'onDeactiveAccountClicked'");
        target.deactivate_layout = Utils.castView(view6, R.id.deactivate_account_layout, "field 'deactivate_layout'", LinearLayout.class);
        this.deactivateView = view6;
        view6.setOnClickListener(new AccountClickListener(target, 5));
        View view7 = Utils.findRequiredView(source, R.id.setting_account_button_profile, "field 'btn_update_profile_survey' and method 'onUpdateProfileClicked'");
        target.btn_update_profile_survey = Utils.castView(view7, R.id.setting_account_button_profile, "field 'btn_update_profile_survey'", Button.class);
        this.updateProfileView = view7;
        view7.setOnClickListener(new AccountClickListener(target, 6));
        // The delete row is bound by handler only, so no fragment field is assigned and the view
        // is kept just for unbind.
        View view8 = Utils.findRequiredView(source, R.id.delete_account_layout, "method 'onDeleteAccountClicked'");
        this.deleteAccountView = view8;
        view8.setOnClickListener(new AccountClickListener(target, 7));
    }

    @Override
    public final void unbind() {
        SettingAccountFragment target = this.target;
        // A second unbind finds target null and throws instead of touching the fragment again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared first, which marks the binding as spent before any field is touched.
        this.target = null;
        target.menuUserAction = null;
        target.changeLoginType = null;
        target.settingchangelogin = null;
        target.mLoginButton = null;
        target.emailContainer = null;
        target.emailNotification = null;
        target.change_email_container = null;
        target.change_password_container = null;
        target.deactivate_layout = null;
        target.btn_update_profile_survey = null;
        // Listeners are removed before the references are dropped, so the views no longer carry
        // listeners built with the fragment.
        this.changeLoginTypeView.setOnClickListener(null);
        this.changeLoginTypeView = null;
        this.connectEmailView.setOnClickListener(null);
        this.connectEmailView = null;
        this.emailNotificationView.setOnClickListener(null);
        this.emailNotificationView = null;
        this.changeEmailView.setOnClickListener(null);
        this.changeEmailView = null;
        this.changePasswordView.setOnClickListener(null);
        this.changePasswordView = null;
        this.deactivateView.setOnClickListener(null);
        this.deactivateView = null;
        this.updateProfileView.setOnClickListener(null);
        this.updateProfileView = null;
        this.deleteAccountView.setOnClickListener(null);
        this.deleteAccountView = null;
    }
}
