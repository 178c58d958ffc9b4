/*
 * Drives the registration screen: arguments put by newInstance prefill and lock the email and
 * referral fields, and the disclaimer text is turned into two tappable, bold, underlined links.
 * When Done is tapped, every field error is cleared and the inputs are read. Each input is then
 * checked through the presenter's account service cast to InputValidator, and each field's error
 * is set through the presenter's view, which is this fragment cast back. Only when the terms box
 * is checked and the email, password and confirmation all pass does it show progress and hand a
 * RegistrationRequest to the presenter, either directly for a waitlisted user or after a
 * preferences fetch.
 */
package com.valbelio.kantar.feature.launcher.registration;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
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

import app.common.util.ViewUtils;

import app.registration.PresenterCallback;
import app.registration.RegistrationPresenter;
import app.registration.RegistrationView;
import app.registration.ResponseConsumer;
import app.registration.TermsSpan;

import request.RegistrationRequest;

import com.valbelio.kantar.shared.KantarApp;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.InputValidator;
import com.kantarworldpanel.shoppix.R;

import util.StringUtils;

public class RegistrationFragment extends BaseFragment implements RegistrationView {

    /**
     * Bound fields are filled by RegistrationFragment_ViewBinding and are null before binding and
     * again after unbind.
     */
    @BindView(R.id.registration_edit_text_email)
    EditText editTextEmail;

    @BindView(R.id.registration_error_email)
    TextView errorEmail;

    @BindView(R.id.registration_edit_text_password)
    EditText editTextPassword;

    @BindView(R.id.registration_error_password)
    TextView errorPassword;

    @BindView(R.id.registration_edit_text_confirm_password)
    EditText editTextConfirmPassword;

    @BindView(R.id.registration_error_confirm_password)
    TextView errorConfirmPassword;

    @BindView(R.id.registration_edit_text_postcode)
    EditText editTextPostcode;

    @BindView(R.id.registration_error_postcode)
    TextView errorPostcode;

    @BindView(R.id.registration_edit_text_referral_code)
    EditText editTextReferralCode;

    @BindView(R.id.registration_text_view_error)
    TextView textViewError;

    @BindView(R.id.terms_accepted_checkbox)
    CheckBox termsAcceptedCheckbox;

    @BindView(R.id.terms_textview)
    TextView termsTextView;

    @BindView(R.id.registration_error_referral_code)
    TextView errorReferralCode;

    @BindView(R.id.device_not_supported_error_view)
    ViewGroup deviceNotSupportedGroup;

    @BindView(R.id.logo_view_group)
    ViewGroup logoViewGroup;

    @BindView(R.id.registration_layout_view)
    ViewGroup loginViewGroup;

    @BindView(R.id.registration_button_done)
    Button doneButton;

    /**
     * Copied from the arguments in onFragmentViewCreated; the postcode held here, not the postcode
     * field's text, is what onButtonDoneClick validates and sends.
     */
    public String email;
    public String referralCode;
    public String postcode;
    public boolean waitlist;

    public RegistrationFragment() {}

    public RegistrationFragment(int i) {}

    /**
     * Arguments are written only when both emailAddress and code are non-null; otherwise the
     * bundle is empty, so the fragment later reads null strings and false, e.g. newInstance(null,
     * "X", "AB1", true) still ends with waitlist false.
     */
    public static RegistrationFragment newInstance(String emailAddress, String code,
                                                   String postcode, boolean waitlist) {
        RegistrationFragment fragment = new RegistrationFragment();
        Bundle bundle = new Bundle();
        if(emailAddress != null && code != null) {
            bundle.putString("com.shoppix.EMAIL", emailAddress);
            bundle.putString("com.shoppix.CODE", code);
            bundle.putString("com.shoppix.POSTCODE", postcode);
            bundle.putBoolean("com.shoppix.WAITLIST", waitlist);
        }
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Delegates to the activity's back handling, so what Back does depends on the hosting
     * activity.
     */
    @OnClick(R.id.registration_button_back)
    public void backClick() {
        getActivity().onBackPressed();
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_registration;
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        // setFilters replaces any filters the layout set, so each field ends up with exactly the
        // filters listed here.
        editTextEmail.setFilters(new InputFilter[] { filterXSSAttack });
        editTextReferralCode.setFilters(new InputFilter[] { filterXSSAttack });
        Bundle bundle = getArguments();
        if(bundle != null) {
            email = bundle.getString("com.shoppix.EMAIL");
            referralCode = bundle.getString("com.shoppix.CODE");
            postcode = bundle.getString("com.shoppix.POSTCODE");
            waitlist = bundle.getBoolean("com.shoppix.WAITLIST");

            // setText runs even when email is null, leaving the field empty; only a non-empty
            // prefilled value locks the field against editing.
            editTextEmail.setText(email);
            if(email != null && email.length() > 0){
                editTextEmail.setEnabled(false);
            }
            editTextReferralCode.setText(referralCode);
            if(referralCode != null && referralCode.length() > 0){
                editTextReferralCode.setEnabled(false);
            }
        }
        // Password fields take the email field's typeface so all inputs render in the same font.
        editTextPassword.setTypeface(editTextEmail.getTypeface());
        editTextConfirmPassword.setTypeface(editTextEmail.getTypeface());

        // Filters run in array order, so input passes filterXSSAttack first and AllCaps then
        // upper-cases typed letters.
        editTextPostcode.setFilters(new InputFilter[]{ filterXSSAttack, new InputFilter.AllCaps() });

        // The minimum age is passed as a format argument into the disclaimer string.
        termsTextView.setText(getActivity().getString(R.string.registration_disclaimer, KantarApp.minAge));
        // The first and last bracketed parts of the disclaimer become the two links
        String text = (String) termsTextView.getText();
        // For a text like "Accept [Terms] and [Privacy]" the first pair gives 7 and 14 and the
        // last gives 19 and 28, the +1 making each end exclusive so the closing bracket is
        // covered; with one bracketed part both links cover it, and with none indexOf returns -1
        // and setSpan below throws.
        int termsOpenBraceIndex = text.indexOf("[");
        int termsCloseBraceIndex = text.indexOf("]") + 1;
        int privacyOpenBraceIndex = text.lastIndexOf("[");
        int privacyCloseBraceIndex = text.lastIndexOf("]") + 1;

        // Brackets become spaces instead of being removed so the string keeps its length and the
        // indices found above still point at the same characters.
        text = text.replaceAll("\\[", " ");
        text = text.replaceAll("\\]", " ");
        final SpannableString textSpannable = new SpannableString(text);

        // The second argument tells the two spans apart; each link range also gets an underline
        // and StyleSpan(1), which is Typeface.BOLD.
        TermsSpan terms = new TermsSpan(this, 0);
        TermsSpan privacy = new TermsSpan(this, 1);
        textSpannable.setSpan(terms, termsOpenBraceIndex, termsCloseBraceIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpannable.setSpan(new UnderlineSpan(), termsOpenBraceIndex, termsCloseBraceIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpannable.setSpan(new StyleSpan(1), termsOpenBraceIndex, termsCloseBraceIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpannable.setSpan(privacy, privacyOpenBraceIndex, privacyCloseBraceIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpannable.setSpan(new UnderlineSpan(), privacyOpenBraceIndex, privacyCloseBraceIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpannable.setSpan(new StyleSpan(1), privacyOpenBraceIndex, privacyCloseBraceIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsTextView.setText(textSpannable, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod passes taps on the text on to any ClickableSpan in it; without it the
        // links would not respond.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The minimum age is supplied as a format argument; messages without a placeholder simply
     * ignore it.
     */
    public final void showErrorText(int errorStringId) {
        textViewError.setText(getActivity().getString(errorStringId, KantarApp
                .minAge));
        textViewError.setVisibility(View.VISIBLE);

    }

    /**
     * Shows the shared message dialog with the fixed oops header, the given description and an OK
     * label.
     */
    public final void showGenericErrorDialog2(int header, int description) {
        showGenericMessageDialog(getString(R.string.error_generic_header_oops), getString(description), getString(R.string.date_picker_ok_button), null, null);
    }

    @OnClick(R.id.registration_button_done)
    public void onButtonDoneClick() {
        // Keyboard is hidden and every field and general error is cleared first so messages from
        // an earlier attempt don't linger; 0 is the value passed for a field that has no error.
        ViewUtils.hideKeyboard(getActivity());
        ViewUtils.setFieldError(getActivity(), editTextEmail, errorEmail, 0);
        ViewUtils.setFieldError(getActivity(), editTextPassword, errorPassword, 0);
        ViewUtils.setFieldError(getActivity(), editTextConfirmPassword, errorConfirmPassword, 0);
        ViewUtils.setFieldError(getActivity(), editTextPostcode, errorPostcode, 0);
        ViewUtils.setFieldError(getActivity(), editTextReferralCode, errorReferralCode, 0);
        textViewError.setVisibility(View.GONE);

        // Inputs are trimmed, so a password made only of spaces counts as empty.
        String email = editTextEmail.getText().toString().trim();
        String password = editTextPassword.getText().toString().trim();
        String confirmPassword = editTextConfirmPassword.getText().toString().trim();
        String postcode = this.postcode;
        String referralCode = editTextReferralCode.getText().toString().trim();
        boolean termsAccepted = termsAcceptedCheckbox.isChecked();
        RegistrationPresenter presenter = (RegistrationPresenter) getPresenter();
        boolean waitlist = this.waitlist;
        // The request is built before validation and is only passed on if every check below
        // succeeds.
        RegistrationRequest request = new RegistrationRequest(email, password, confirmPassword, postcode, referralCode, termsAccepted);
        // The presenter's account service doubles as the validator; this cast throws
        // ClassCastException if it is not an InputValidator.
        InputValidator validator = (InputValidator) presenter.accountService;

        boolean postcodeValid;
        // Spaces are stripped before matching, so "AB1 2CD" is tested as "AB12CD"; an empty
        // postcode counts as invalid.
        if (!StringUtils.isEmpty(postcode)) {
            String normalizedPostcode = postcode.toString().replace(" ", "");
            postcodeValid = InputValidator.POSTCODE_PATTERN.matcher(normalizedPostcode).matches();
        } else {
            postcodeValid = false;
        }
        // The postcode result only sets that field's error; the submit decision further down does
        // not consult it.
        if (postcodeValid) {
            // Errors go through presenter.getView() cast back to RegistrationFragment, so the
            // presenter's view must be of this type.
            RegistrationFragment view = (RegistrationFragment) presenter.getView();
            ViewUtils.setFieldError(view.getActivity(), view.editTextPostcode, view.errorPostcode, 0);
        } else {
            RegistrationFragment view = (RegistrationFragment) presenter.getView();
            ViewUtils.setFieldError(view.getActivity(), view.editTextPostcode, view.errorPostcode,
                    R.string.error_generic_postcode);
        }

        if (password.length() == 0) {
            RegistrationFragment view = (RegistrationFragment) presenter.getView();
            ViewUtils.setFieldError(view.getActivity(), view.editTextPassword, view.errorPassword,
                    R.string.error_generic_password);
        } else if (validator.isValidPassword(password) && !validator.isDisallowedPassword(password)
                && !validator.containsUsername(email.split("@")[0], password)) {
            RegistrationFragment view = (RegistrationFragment) presenter.getView();
            ViewUtils.setFieldError(view.getActivity(), view.editTextPassword, view.errorPassword, 0);
        } else {
            RegistrationFragment view = (RegistrationFragment) presenter.getView();
            ViewUtils.setFieldError(view.getActivity(), view.editTextPassword, view.errorPassword,
                    R.string.error_password_invalid_format);
        }

        // Confirmation is checked only when a password was entered; an empty or differing
        // confirmation, such as abc against abd, gets the same not-matching message.
        if (password.length() != 0) {
            if (confirmPassword.length() == 0) {
                RegistrationFragment view = (RegistrationFragment) presenter.getView();
                ViewUtils.setFieldError(view.getActivity(), view.editTextConfirmPassword, view.errorConfirmPassword,
                        R.string.change_password_error_not_matching_password);
            } else if (!confirmPassword.equals(password)) {
                RegistrationFragment view = (RegistrationFragment) presenter.getView();
                ViewUtils.setFieldError(view.getActivity(), view.editTextConfirmPassword, view.errorConfirmPassword,
                        R.string.change_password_error_not_matching_password);
            } else {
                RegistrationFragment view = (RegistrationFragment) presenter.getView();
                ViewUtils.setFieldError(view.getActivity(), view.editTextConfirmPassword, view.errorConfirmPassword, 0);
            }
        }

        if (validator.isValidEmail(email)) {
            RegistrationFragment view = (RegistrationFragment) presenter.getView();
            ViewUtils.setFieldError(view.getActivity(), view.editTextEmail, view.errorEmail, 0);
        } else {
            RegistrationFragment view = (RegistrationFragment) presenter.getView();
            ViewUtils.setFieldError(view.getActivity(), view.editTextEmail, view.errorEmail, R.string.error_generic_email);
        }

        // Terms come first: if unchecked, only the general error text is shown even when fields
        // are invalid; otherwise any failed email or password check just hides progress, leaving
        // the field errors set above as feedback, so these conditions must stay in step with the
        // checks above.
        if (!termsAccepted) {
            ((RegistrationView) presenter.getView()).hideProgressDialog();
            ((RegistrationFragment) presenter.getView()).showErrorText(R.string.error_terms_not_accepted);
        } else if (!validator.isValidEmail(email) || !validator.isValidPassword(password)
                || validator.isDisallowedPassword(password)
                || validator.containsUsername(email.split("@")[0], password) || !password.equals(confirmPassword)) {
            ((RegistrationView) presenter.getView()).hideProgressDialog();
        } else {
            ((RegistrationView) presenter.getView()).showProgressDialog();
            // Waitlisted users register directly; others go through the check first
            if (waitlist) {
                // Waitlisted registrations go straight to checkTaldaNex with the request.
                presenter.checkTaldaNex(request);
            } else {
                // Otherwise the stored value is fetched from preferences on the schedulers from
                // DefaultRxSchedulersApplier; results go to ResponseConsumer with the request and
                // code 1, errors to PresenterCallback with code 3, and the subscription is
                // registered with the presenter.
                presenter.addSubscription(presenter.preferences.fetchTaldanex()
                        .compose(DefaultRxSchedulersApplier.applySchedulers())
                        .subscribe(new ResponseConsumer(presenter, request, 1), new PresenterCallback(presenter, 3)));
            }
        }
    }
}
