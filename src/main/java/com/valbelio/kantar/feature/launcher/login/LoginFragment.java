/*
 * Hosts the login screen: email and password fields, a login button, Facebook login, and sign-up
 * and reset links, with views injected by the generated binding. Clicks go to the presenter. A
 * login click marks the login as started, saves the typed email and the non-Facebook flag in
 * preferences, and then asks the presenter to log in. LoginErrorHandler reaches into this
 * fragment's package-visible fields to show errors or hide whole view groups, so renaming those
 * fields affects it.
 */
package com.valbelio.kantar.feature.launcher.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.launcher.callbacks.LoginView;
import app.login.state.ResetPasswordEvent;
import app.auth.ProxyHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.kantarworldpanel.shoppix.R;

import java.util.Collections;

/**
 * Fragment representing the login screen.
 *
 */
public class LoginFragment extends BaseFragment implements LoginView {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.login_edit_text_email)
    EditText mEditTextEmail;

    @BindView(R.id.login_error_email)
    TextView mErrorEmail;

    @BindView(R.id.login_label_password)
    TextView mLabelPassword;

    @BindView(R.id.login_edit_text_password)
    EditText mEditTextPassword;

    @BindView(R.id.login_text_view_error)
    TextView mTextViewError;

    @BindView(R.id.login_button_login)
    Button mButtonLogin;

    @BindView(R.id.login_button)
    LoginButton mLoginButton;

    @BindView(R.id.login_button_fb)
    Button mFbLogin;

    /**
     * This is created in onFragmentViewCreated and must exist before any activity result arrives,
     * because onActivityResult dereferences it.
     */
    public CallbackManager callbackManager;

    @BindView(R.id.device_not_supported_error_view)
    ViewGroup deviceNotSupportedGroup;

    @BindView(R.id.logo_view_group)
    ViewGroup logoViewGroup;

    @BindView(R.id.login_view_group)
    ViewGroup loginViewGroup;

    @BindView(R.id.signUp_view_group)
    ViewGroup signUpViewGroup;

    public LoginFragment() {}

    public LoginFragment(int ignored) {}

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_login;
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {

        // Give the password field the same typeface as the email field
        mEditTextPassword.setTypeface(mEditTextEmail.getTypeface());
        callbackManager = CallbackManager.Factory.create();
        // The Facebook LoginButton reports its outcome through this callback once results reach
        // callbackManager.
        mLoginButton.registerCallback(callbackManager, new ProxyHolder(this, 20));
        // setFilters replaces any existing filters, so the email field keeps only filterXSSAttack.
        mEditTextEmail.setFilters(new InputFilter[]{filterXSSAttack});
    }

    /**
     * Both string resources are resolved here; the dialog's single button uses the date-picker OK
     * label.
     */
    public final void showErrorDialog(int title, int message) {
        showGenericMessageDialog(getString(title),
                getString(message),
                getString(R.string.date_picker_ok_button),
                null,
                null);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Facebook SDK, whatever its request code, so that the
        // LoginButton callback can fire.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public final void showLoginError(int message){
        mTextViewError.setText(message);
        mTextViewError.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.login_button_fb)
    public void onButtonFbClick() {
        // Logging out first drops any earlier Facebook session, so each tap starts a fresh login
        // that asks only for the email permission.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance()
                .logInWithReadPermissions(
                        getActivity(), Collections.singletonList("email"));
    }

    @OnClick(R.id.login_button_login)
    public void onButtonLoginClick() {
        // INVISIBLE hides the old error but keeps its space, so the layout does not jump.
        mTextViewError.setVisibility(View.INVISIBLE);

        String email = mEditTextEmail.getText().toString();
        String password = mEditTextPassword.getText().toString();

        LoginPresenter loginPresenter = (LoginPresenter) getPresenter();
        // The start is signalled before the fields are checked. If either field is empty, the
        // subject stays true and no request is sent.
        loginPresenter.loginStateSubject.onNext(true);
        UserPrefs userPrefs = (UserPrefs) loginPresenter.settingsStore;
        // The typed email is stored as temp_email even when it is empty, which overwrites the
        // value that bindInputs stored.
        userPrefs.prefs.edit().putString("temp_email", email).apply();
        userPrefs.setLoginWithFacebook(false);
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
            loginPresenter.login(email, password, null);
        }
    }

    @OnClick(R.id.login_button_reset_password)
    public void onButtonResetPasswordClick() {
        // Reset is only announced on the event bus; whoever subscribes handles the navigation.
        getEventBus().post(new ResetPasswordEvent());
    }

    @OnClick(R.id.login_lablewelcome_button_signup)
    public void onButtonSignupClick() {
        ((LoginPresenter) getPresenter()).getActivity().onBackPressed();
    }
}
