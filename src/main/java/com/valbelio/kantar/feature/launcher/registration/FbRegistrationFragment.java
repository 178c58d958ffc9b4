/*
 * Shows the Facebook registration step that takes an optional referral code and terms acceptance,
 * with the email and Facebook id passed in the arguments. It builds the same bracketed terms and
 * privacy links as the email step, but uses LoginLinkSpan. On Done, wait-list users go straight to
 * presenter.fetchProfile. Other users first go through fetchTaldanex on the presenter's
 * preferences, and its result, together with the email, referral code and Facebook id, goes to
 * LoginNonceConsumer. Fields filled in onFragmentViewCreated are read by the Done handler.
 */
package com.valbelio.kantar.feature.launcher.registration;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.shared.KantarApp;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.kantarworldpanel.shoppix.R;

import app.common.util.ViewUtils;
import app.registration.LoginNonceConsumer;
import app.registration.FbRegistrationPresenter;
import app.registration.FbRegistrationView;
import app.registration.LoginLinkSpan;
import app.registration.LoginResultConsumer;

public class FbRegistrationFragment extends BaseFragment implements FbRegistrationView {

  @BindView(R.id.registration_button_back) Button mButtonback;
  @BindView(R.id.registration_button_done) Button mButtondone;
  @BindView(R.id.fbregistration_text_view_error) TextView textViewError;
  @BindView(R.id.terms_textview) TextView termsTextView;
  @BindView(R.id.registration_edit_text_referral_code) EditText editTextReferralCode;
  @BindView(R.id.registration_error_referral_code) TextView errorReferralCode;
  @BindView(R.id.terms_privacy_view) ViewGroup termsPrivacyViewGroup;
  @BindView(R.id.main_view) ViewGroup mainViewGroup;
  @BindView(R.id.device_not_supported_error_view) ViewGroup deviceNotSupportedErrorView;
  @BindView(R.id.terms_accepted_checkbox) CheckBox termsAcceptedCheckbox;

  /**
   * Chooses the Done path: true calls fetchProfile directly, false goes through fetchTaldanex
   * first.
   */
  public boolean isWaitList;
  public String facebookId;
  public String email;
  /**
   * Referral code from the arguments; when it is non-null it pre-fills and locks the input.
   */
  public String referralCode;

  public FbRegistrationFragment() {}

  public FbRegistrationFragment(int i) {}

  @Override public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
    // getArguments() must be non-null, and missing string keys read as null.
    email = getArguments().getString("com.shoppix.email");
    facebookId = getArguments().getString("com.shoppix.facebookid");
    isWaitList = getArguments().getBoolean("com.shoppix.isWaitList");
    referralCode = getArguments().getString("com.shoppix.referralCode");

    termsTextView.setText(getActivity().getString(R.string.registration_disclaimer_facebook,KantarApp.minAge));
    String myString = (String) termsTextView.getText();

    // Substring of start and end position of desired string
    int startTerms = myString.indexOf("[");
    // As in the email step, the indices are taken before the brackets become spaces, so the
    // positions stay valid. The first pair marks terms and the last pair marks privacy.
    int endTerms = myString.indexOf("]")+1;
    int startPrivacy = myString.lastIndexOf("[");
    int endPrivacy = myString.lastIndexOf("]")+1;
    myString = myString.replaceAll("\\["," ");
    myString = myString.replaceAll("\\]"," ");
    SpannableString ss = new SpannableString(myString);
    LoginLinkSpan clickableSpanTerms = new LoginLinkSpan(this, 0);
    LoginLinkSpan clickableSpanPriivacy = new LoginLinkSpan(this, 1);

    ss.setSpan(clickableSpanTerms, startTerms, endTerms, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ss.setSpan(new UnderlineSpan(), startTerms, endTerms, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), startTerms, endTerms, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    ss.setSpan(clickableSpanPriivacy, startPrivacy, endPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ss.setSpan(new UnderlineSpan(), startPrivacy, endPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), startPrivacy, endPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    termsTextView.setText(ss, TextView.BufferType.SPANNABLE);
    termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
    editTextReferralCode.setFilters(new InputFilter[] { filterXSSAttack });

    // A passed-in referral code is shown, and the field is disabled, made non-clickable and dimmed
    // to 30% opacity so it cannot be changed. A null code leaves the field editable.
    if (!(referralCode == null)) {
      editTextReferralCode.setText(referralCode);
      editTextReferralCode.setEnabled(false);
      editTextReferralCode.setClickable(false);
      editTextReferralCode.setAlpha(0.3f);
    }
  }

  @Override public final int getFragmentViewId() {
    return R.layout.fragment_fb_registration;
  }

  /**
   * click on back button
   */
  @SuppressWarnings("unused") @OnClick(R.id.registration_button_back)
  public void onButtonBackClick() {
    getActivity().onBackPressed();
  }

  @SuppressWarnings("unused") @OnClick(R.id.registration_button_done)
  public void onButtonDoneClick() {
    ViewUtils.hideKeyboard(getActivity());
    textViewError.setVisibility(View.GONE);
    // This local shadows the field and is read from the input, so a locked, pre-filled code is
    // sent as shown, trimmed.
    String referralCode = editTextReferralCode.getText().toString().trim();
    boolean isTermsAcceptedChecked = termsAcceptedCheckbox.isChecked();

    FbRegistrationPresenter presenter = (FbRegistrationPresenter) getPresenter();
    String email = this.email;
    String facebookId = this.facebookId;
    boolean isWaitList = this.isWaitList;
    // Terms acceptance gates both registration paths.
    if (!isTermsAcceptedChecked) {
      ((FbRegistrationFragment) presenter.getView())
          .showError(R.string.error_fb_registration_terms_not_accepted);
    } else if (isWaitList) {
      presenter.fetchProfile(email, referralCode, facebookId);
    } else {
      // Consumer 3 runs on subscribe, and LoginNonceConsumer receives the fetched value with the
      // email, referral code, Facebook id and 1. Consumer 4 handles errors, and the subscription
      // is stored in the presenter.
      presenter.addSubscription(presenter.preferences.fetchTaldanex()
          .compose(DefaultRxSchedulersApplier.applySchedulers())
          .doOnSubscribe(new LoginResultConsumer(presenter, 3))
          .subscribe(new LoginNonceConsumer(presenter, email, referralCode, facebookId, 1),
              new LoginResultConsumer(presenter, 4)));
    }
  }

  public static final int defaultValue = 0;

  /**
   * Show the error message with text view
   * @param msg error message to show
   */
  public final void showError(final int msg) {
    // The minimum age is always passed as a format argument; messages without a placeholder ignore
    // it.
    textViewError.setText(getActivity().getString(msg,KantarApp.minAge));
    textViewError.setVisibility(View.VISIBLE);

  }

  /**
   * Show error dialog with a generic header and the given message
   * @param title not used; the generic header is shown instead
   * @param msg the default message to show
   */
  public final void showErrorDialog(final int title, final int msg) {
    // The dialog body is the given message, and the button text is the date picker OK string.
    showGenericMessageDialog(getString(R.string.error_generic_header_oops), getString(msg), getString(R.string.date_picker_ok_button) , null,null);
  }
}
