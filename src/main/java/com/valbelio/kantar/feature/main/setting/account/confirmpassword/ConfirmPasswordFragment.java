/*
 * Hosts the screen where a signed-in user re-confirms their identity, either by typing a password
 * or, when prefs mark the account as Facebook-connected, by Facebook login. onFragmentViewCreated
 * reads the arguments, picks one of the two layouts, sets the title and wires SubmitClickListener
 * to the action button. Password mode hands text changes to PasswordTextWatcher, while Facebook
 * mode routes activity results into callbackManager. When the presenter reports success,
 * onPasswordVerified leaves the screen and tells listeners which page asked for it.
 */
package com.valbelio.kantar.feature.main.setting.account.confirmpassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.core.MultiTypeHolder;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.facebook.CallbackManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputLayout;
import com.kantarworldpanel.shoppix.R;

import events.DetachEvent;
import app.main.home.OpenProfileEvent;
import app.confirmpassword.ConfirmPasswordPresenter;
import app.confirmpassword.ConfirmPasswordView;

public class ConfirmPasswordFragment extends BaseFragment implements ConfirmPasswordView {

  public static final int DEFAULT_INDEX = 0;
  /**
   * Views filled by ConfirmPasswordFragment_ViewBinding; they are null before binding and after
   * unbind.
   */
  @BindView(R.id.login_button) LoginButton mLoginButton;
  @BindView(R.id.confirm_password_text_message) TextView mTextLabelMessage;
  @BindView(R.id.confirm_password_label_password) TextView mLabelPassword;
  @BindView(R.id.confirm_password_edit_text_password) EditText mEditTextPassword;
  @BindView(R.id.confirm_password_text_view_error) TextView mTextViewError;
  @BindView(R.id.confirm_password_action_button) Button mButtonAction;
  @BindView(R.id.confirm_password_text_input_layout) TextInputLayout mTextInputLayout;
  @BindView(R.id.title) TextView mTitle;
  @BindView(R.id.info_layout) LinearLayout mInfoLayout;


  /**
   * Created only in showFacebookLogin, so it stays null when the password layout is shown.
   */
  public CallbackManager callbackManager;
  /**
   * Page label from the arguments; it is compared with localized strings to choose the title and
   * passed on in OpenProfileEvent.
   */
  public String pageName;
  /**
   * When true, detaching posts a DetachEvent.
   */
  public boolean notificationMode;

  public ConfirmPasswordFragment() {}

  public ConfirmPasswordFragment(int i) {}

  @Override
  public int getFragmentViewId() {
    return R.layout.fragment_setting_confirm_password;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwarding here lets the Facebook SDK deliver the login result to the callback registered in
    // showFacebookLogin.
    callbackManager.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    if (notificationMode) {
      getEventBus().post(new DetachEvent());
    }
  }

  @Override
  public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
    Bundle receivedBundle = getArguments();
    // getArguments() must be non-null; a missing "isNotification" key reads as false and a missing
    // "pageName" as null.
    notificationMode = receivedBundle.getBoolean("isNotification");
    pageName = receivedBundle.getString("pageName");
    // The same preference key decides the submit behaviour in SubmitClickListener, so layout and
    // action stay in step.
    boolean isFacebookConnected = ((UserPrefs) ((ConfirmPasswordPresenter) getPresenter()).userPrefs)
        .prefs.getBoolean("user_facebook_connect", false);
    if (isFacebookConnected) {
      showFacebookLogin();
    } else {
      showConfirmPassword();
    }
    if (pageName != null) {
      // show different title depending on action.
      if (pageName.equals(getString(R.string.app_deactivate))) {
        getActivity().setTitle(R.string.title_deactivate_account);
        mTitle.setText(R.string.title_deactivate_account);
      } else if (pageName.equals(getString(R.string.app_delete))) {
        getActivity().setTitle(R.string.app_delete_acc);
        mTitle.setText(R.string.app_delete_acc);
      }
    } else {
      // With no pageName only the activity title is set; mTitle keeps its layout text.
      getActivity().setTitle(R.string.app_confirm_pass);
    }
    mButtonAction.setOnClickListener(new SubmitClickListener(this));
  }

  private void showConfirmPassword() {
    mLabelPassword.setVisibility(View.VISIBLE);
    mEditTextPassword.setVisibility(View.VISIBLE);
    mTextLabelMessage.setText(R.string.setting_confirm_password_intro);
    // Copies the typeface of a fresh EditText onto the password field.
    mEditTextPassword.setTypeface(new EditText(getActivity()).getTypeface());
    mInfoLayout.setVisibility(View.VISIBLE);
    // From here on, whether the action button is enabled follows the field's contents.
    mEditTextPassword.addTextChangedListener(new PasswordTextWatcher(this));
  }

  private void showFacebookLogin() {
    mTextLabelMessage.setText(R.string.setting_confirm_password_intro_fb);

    mLabelPassword.setVisibility(View.GONE);
    mEditTextPassword.setVisibility(View.GONE);
    mTextInputLayout.setVisibility(View.GONE);
    mInfoLayout.setVisibility(View.GONE);
    // Facebook
    callbackManager = CallbackManager.Factory.create();
    mLoginButton.registerCallback(callbackManager,
        new MultiTypeHolder(this, 17));
    // Facebook mode has no text to wait for, so the button is enabled straight away.
    mButtonAction.setEnabled(true);
  }

  @Override
  public void onResume() {
    super.onResume();
    showHomeAsUp();
  }

  public void onPasswordVerified() {
    mTextViewError.setVisibility(View.GONE);
    // The fragment pops itself before posting, so the receiver of OpenProfileEvent acts after this
    // screen is gone.
    getFragmentManager().popBackStackImmediate();
    RxBus eventBus = getEventBus();
    OpenProfileEvent event = new OpenProfileEvent();
    event.pageName = pageName;
    eventBus.post(event);
  }
}
