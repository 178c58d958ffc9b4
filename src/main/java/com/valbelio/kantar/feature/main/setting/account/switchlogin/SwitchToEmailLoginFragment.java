/*
 * Screen for adding an email and password login to an existing account. On submit it resets the
 * three field errors, checks each input through the presenter's login service used as an
 * InputValidator, and marks each failing field inline. Only when every check passes does it send a
 * connect-account request through the presenter's email repository. The request stream is
 * registered with the presenter, and subscription, results, errors and completion go to consumer
 * objects built around the presenter. The view fields are filled by
 * SwitchToEmailLoginFragment_ViewBinding.
 */
package com.valbelio.kantar.feature.main.setting.account.switchlogin;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.account.ApiCallMapper;
import app.account.SwitchLoginService;
import app.common.util.ViewUtils;
import app.switchlogin.SwitchEmailCompleteAction;
import app.switchlogin.SwitchLoginConsumer;
import app.switchlogin.SwitchLoginPresenter;
import app.switchlogin.SwitchLoginView;
import app.switchlogin.SwitchResultConsumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.feature.main.setting.account.webapi.model.ConnectAccountRequest;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.InputValidator;
import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.core.Observable;

public class SwitchToEmailLoginFragment extends BaseFragment implements SwitchLoginView {

  public static final int NONE = 0;

  /**
   * Package-private so the binding class can set these fields and SwitchToEmailErrorHandler can
   * reach the password views.
   */
  @BindView(R.id.change_login_edit_text_email) EditText editTextEmail;
  @BindView(R.id.change_login_error_email) TextView errorEmail;
  @BindView(R.id.change_login_edit_text_password) EditText editTextPassword;
  @BindView(R.id.change_login_error_password) TextView errorPassword;
  @BindView(R.id.change_login_edit_text_confirm_password) EditText editTextConfirmPassword;
  @BindView(R.id.change_login_error_confirm_password) TextView errorConfirmPassword;
  @BindView(R.id.change_login_done) Button mDone;

  public SwitchToEmailLoginFragment() {}

  public SwitchToEmailLoginFragment(int i) {}

  @Override
  public final int getFragmentViewId() {
    return R.layout.fragment_change_login_to_email;
  }

  @Override
  public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {

    // Both password fields copy the email field's typeface, so all three inputs share one font.
    editTextPassword.setTypeface(editTextEmail.getTypeface());
    editTextConfirmPassword.setTypeface(editTextEmail.getTypeface());

    // setFilters replaces the whole filter array, so any filters set on this field in the layout
    // are dropped.
    editTextEmail.setFilters(new InputFilter[]{ filterXSSAttack });
  }



  @OnClick(R.id.change_login_done) public void onSubmitClicked() {
    ViewUtils.hideKeyboard(getActivity());
    // Each field is first reset with a message id of 0, the same call the valid branches below
    // use, so errors from an earlier submit do not remain.
    ViewUtils.setFieldError(getActivity(), editTextEmail, errorEmail, 0);
    ViewUtils.setFieldError(getActivity(), editTextPassword, errorPassword, 0);
    ViewUtils.setFieldError(getActivity(), editTextConfirmPassword, errorConfirmPassword, 0);

    // Values are trimmed, so a password of only spaces counts as empty, and the trimmed text is
    // what gets sent.
    String email = editTextEmail.getText().toString().trim();
    String password = editTextPassword.getText().toString().trim();
    String passwordConfirm = editTextConfirmPassword.getText().toString().trim();

    SwitchLoginPresenter presenter = (SwitchLoginPresenter) getPresenter();
    // The presenter's loginService must implement InputValidator, or this cast throws.
    InputValidator inputValidator = (InputValidator) presenter.loginService;

    if (!inputValidator.isValidEmail(email)) {
      // Errors are set through presenter.getView() cast back to this fragment, so the presenter's
      // view must be this fragment.
      SwitchToEmailLoginFragment view = (SwitchToEmailLoginFragment) presenter.getView();
      ViewUtils.setFieldError(view.getActivity(), view.editTextEmail, view.errorEmail,
              R.string.error_switch_login_email_inavlid);
    } else {
      SwitchToEmailLoginFragment view = (SwitchToEmailLoginFragment) presenter.getView();
      ViewUtils.setFieldError(view.getActivity(), view.editTextEmail, view.errorEmail, 0);
    }


    // An empty password gets the format error without calling the validator.
    if (password.length() == 0) {
      SwitchToEmailLoginFragment view = (SwitchToEmailLoginFragment) presenter.getView();
      ViewUtils.setFieldError(view.getActivity(), view.editTextPassword, view.errorPassword,
              R.string.error_switch_login_password_invalid_format);
    } else {
      if (!inputValidator.isValidPassword(password)
              || inputValidator.isWeakPassword(password)
              || inputValidator.containsUsername(email.split("@")[0], password)) {

        SwitchToEmailLoginFragment view = (SwitchToEmailLoginFragment) presenter.getView();
        ViewUtils.setFieldError(view.getActivity(), view.editTextPassword, view.errorPassword,
                R.string.error_switch_login_password_invalid_format);
      } else {
        SwitchToEmailLoginFragment view = (SwitchToEmailLoginFragment) presenter.getView();
        ViewUtils.setFieldError(view.getActivity(), view.editTextPassword, view.errorPassword, 0);
      }
    }

    // The confirmation is checked only when a password was entered. An empty confirmation and a
    // mismatch show the same message.
    if (password.length() != 0) {
      if (passwordConfirm.length() == 0) {
        SwitchToEmailLoginFragment view = (SwitchToEmailLoginFragment) presenter.getView();
        ViewUtils.setFieldError(view.getActivity(), view.editTextConfirmPassword, view.errorConfirmPassword,
                R.string.error_switch_login_confirm_password_differ);
      } else {
        if (!passwordConfirm.equals(password)) {
          SwitchToEmailLoginFragment view = (SwitchToEmailLoginFragment) presenter.getView();
          ViewUtils.setFieldError(view.getActivity(), view.editTextConfirmPassword, view.errorConfirmPassword,
                  R.string.error_switch_login_confirm_password_differ);
        } else {
          SwitchToEmailLoginFragment view = (SwitchToEmailLoginFragment) presenter.getView();
          ViewUtils.setFieldError(view.getActivity(), view.editTextConfirmPassword, view.errorConfirmPassword, 0);
        }
      }
    }

    // Errors shown above do not stop the request by themselves; this combined test does. It
    // repeats each check, and the request is sent only if all five hold.
    if (inputValidator.isValidEmail(email) &&
            inputValidator.isValidPassword(password) && password.equals(passwordConfirm) &&
            !inputValidator.isWeakPassword(password)
            && !inputValidator.containsUsername(email.split("@")[0], password)) {
      // Fixed client identifier first, null as the second argument, then the trimmed email and
      // password.
      ConnectAccountRequest request = new ConnectAccountRequest("shoppix",
              null, email, password);
      SwitchLoginService loginService = presenter.emailRepository;
      // Token and subscription key are read when the user submits and go into the request headers.
      String accessToken = loginService.getAccessToken();
      String apimSubscriptionKey = loginService.getAPIMSubscriptionKey();
      Observable observable = loginService.api.connectAccount(accessToken, apimSubscriptionKey, request);
      ApiCallMapper retryCall = new ApiCallMapper(loginService, request, 0);
      // On error the stream continues with the observable from ApiCallMapper, built around a
      // second mapper that holds the same request. The doOnSubscribe consumer runs before the
      // request starts. The email is handed to the result handler.
      presenter.addSubscription(observable.onErrorResumeNext(new ApiCallMapper(loginService, retryCall, 2))
              .compose(DefaultRxSchedulersApplier.applySchedulers())
              .doOnSubscribe(new SwitchLoginConsumer(presenter, 0))
              .subscribe(new SwitchResultConsumer(presenter, email, 0), new SwitchLoginConsumer(presenter, 1),
                      new SwitchEmailCompleteAction(presenter)));
    }
  }



  @Override
  public final void onResume() {
    super.onResume();

    // The activity title is cleared, and the toolbar text view shows the screen name instead.
    getActivity().setTitle("");
    // The host activity's layout must contain this view, or the calls below throw a
    // NullPointerException.
    TextView textView = (TextView) getActivity().findViewById(R.id.home_toolbar_text);
    textView.setText(this.getString(R.string.setting_email_connect));
    textView.setVisibility(View.VISIBLE);
    textView.setTypeface(Typeface.DEFAULT_BOLD);
    textView.setTextColor(getResources().getColor(R.color.mainTextColorPrimary));
    // setTextSize(float) takes scaled pixels, so this is 15sp.
    textView.setTextSize(15);
  }
}
