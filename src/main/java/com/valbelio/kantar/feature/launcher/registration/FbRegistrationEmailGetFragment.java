/*
 * Shows a Facebook registration screen that asks for an email and renders a terms disclaimer with
 * two clickable bracketed ranges. On Done it sends the access token and email to the presenter's
 * device info for registration. Arguments are read into fields when the view is created and read
 * back by the Done handler, so the view must exist before any click. The presenter's consumers
 * receive the subscribe, success and error events, and errors on this screen appear either inline
 * through showError or as a dialog through showErrorDialog.
 */
package com.valbelio.kantar.feature.launcher.registration;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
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
import app.registration.FbRegisterResponseConsumer;
import app.registration.ProgressDialogView;
import app.registration.RegistrationLinkSpan;
import app.registration.RegistrationResultConsumer;

public class FbRegistrationEmailGetFragment extends BaseFragment
    implements ProgressDialogView {

  @BindView(R.id.registration_button_back) Button mButtonback;
  @BindView(R.id.registration_button_done) Button mButtondone;
  @BindView(R.id.fbregistration_text_view_error) TextView textViewError;
  @BindView(R.id.registration_error_email) TextView emailTextViewError;
  @BindView(R.id.terms_textview) TextView termsTextView;
  @BindView(R.id.registration_edit_text_referral_code) EditText editTextReferralCode;
  @BindView(R.id.registration_edit_text_email) EditText editTextEmail;
  @BindView(R.id.registration_error_referral_code) TextView errorReferralCode;
  @BindView(R.id.terms_privacy_view) ViewGroup termsPrivacyViewGroup;
  @BindView(R.id.main_view) ViewGroup mainViewGroup;
  @BindView(R.id.device_not_supported_error_view) ViewGroup deviceNotSupportedErrorView;
  @BindView(R.id.terms_accepted_checkbox) CheckBox termsAcceptedCheckbox;


  /**
   * Facebook access token from the fragment arguments; Done sends a registration request only when
   * it is non-empty.
   */
  public String accessToken;
  /**
   * Wait-list flag from the arguments, handed on to the success consumer together with the
   * referral code.
   */
  public boolean isWaitList;

  public FbRegistrationEmailGetFragment() {}

  public FbRegistrationEmailGetFragment(int i) {}


  @Override public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
    // getArguments() must be non-null here, so the fragment has to be created with a bundle
    // holding these keys; a missing string key reads as null and a missing boolean as false.
    accessToken = getArguments().getString("com.shoppix.accessToken");
    isWaitList = getArguments().getBoolean("com.shoppix.isWaitList");

    // The disclaimer is formatted with the minimum age and is expected to hold bracketed ranges,
    // the first pair for terms and the last pair for privacy.
    termsTextView.setText(getActivity().getString(R.string.registration_disclaimer_facebook,KantarApp.minAge));
    String myString = (String) termsTextView.getText();

    // Substring of start and end position of desired string
    int startTerms = myString.indexOf("[");
    // Indices are taken before the brackets are replaced, and each bracket becomes one space, so
    // length and positions stay valid. For "Read [Terms] and [Privacy]" this gives startTerms 5,
    // endTerms 12, startPrivacy 17 and endPrivacy 26, and each span covers its word plus the two
    // spaces that replaced its brackets. With only one pair, both spans cover the same range.
    int endTerms = myString.indexOf("]")+1;
    int startPrivacy = myString.lastIndexOf("[");
    int endPrivacy = myString.lastIndexOf("]")+1;
    myString = myString.replaceAll("\\["," ");
    myString = myString.replaceAll("\\]"," ");
    SpannableString ss = new SpannableString(myString);
    // The span gets 0 for the first range and 1 for the last, so the two links can act
    // differently.
    RegistrationLinkSpan clickableSpanTerms = new RegistrationLinkSpan(this, 0);
    RegistrationLinkSpan clickableSpanPriivacy = new RegistrationLinkSpan(this, 1);

    ss.setSpan(clickableSpanTerms, startTerms, endTerms, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ss.setSpan(new UnderlineSpan(), startTerms, endTerms, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), startTerms, endTerms, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    ss.setSpan(clickableSpanPriivacy, startPrivacy, endPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ss.setSpan(new UnderlineSpan(), startPrivacy, endPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), startPrivacy, endPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    termsTextView.setText(ss, TextView.BufferType.SPANNABLE);
    // Without LinkMovementMethod the clickable spans would not receive taps.
    termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
    // setFilters replaces any filters already on the referral field with the inherited
    // filterXSSAttack.
    editTextReferralCode.setFilters(new InputFilter[] { filterXSSAttack });

    termsAcceptedCheckbox.setOnCheckedChangeListener(new CheckedErrorListener(this ));
  }

  @Override public final int getFragmentViewId() {
    return R.layout.fragment_fb_email_get_registration;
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
    // Hides any earlier inline error first, so a stale message does not stay after a new attempt.
    textViewError.setVisibility(View.GONE);
    String email = editTextEmail.getText().toString().trim();
    String referalCode = editTextReferralCode.getText().toString().trim();
    boolean isTermsAcceptedChecked = termsAcceptedCheckbox.isChecked();
    FbRegistrationEmailGetPresenter presenter = (FbRegistrationEmailGetPresenter) getPresenter();
    String accessToken = this.accessToken;
    boolean isWaitList = this.isWaitList;
    // Terms acceptance is checked first; the error is routed through the presenter's view, which
    // this cast expects to be this fragment type.
    if (!isTermsAcceptedChecked) {
      ((FbRegistrationEmailGetFragment) presenter.getView())
          .showError(R.string.error_fb_registration_terms_not_accepted);
    } else if (!TextUtils.isEmpty(accessToken)) {
      // With terms accepted but a null or empty token, the click does nothing. Otherwise the
      // trimmed email is sent and the subscription is stored in the presenter. Consumer 0 runs on
      // subscribe, success goes to FbRegisterResponseConsumer with the referral code and wait-list
      // flag, and errors go to consumer 6.
      presenter.addSubscription(presenter.deviceInfo.registerWithFacebook(accessToken, email)
          .compose(DefaultRxSchedulersApplier.applySchedulers())
          .doOnSubscribe(new RegistrationResultConsumer(presenter, 0))
          .subscribe(new FbRegisterResponseConsumer(presenter, referalCode, isWaitList),
              new RegistrationResultConsumer(presenter, 6)));
    }

  }

  public static final int defaultValue = 0;

  /**
   * Show the error message with text view
   * @param msg error message to show
   */
  public final void showError(final int msg) {
    // The minimum age is always passed as a format argument; messages without a placeholder ignore
    // it, because Java formatting drops extra arguments.
    textViewError.setText(getActivity().getString(msg,KantarApp.minAge));
    textViewError.setVisibility(View.VISIBLE);

  }


  /**
   * Show error dialog with the given title and message
   * @param title to pass the title of the dialog
   * @param msg the default message to show
   */
  public final void showErrorDialog(final int title, final int msg) {
    // Title and message are resource ids resolved here, and the button text comes from the date
    // picker OK string.
    showGenericMessageDialog(getString(title), getString(msg), getString(R.string.date_picker_ok_button) , null,null);
  }

}
