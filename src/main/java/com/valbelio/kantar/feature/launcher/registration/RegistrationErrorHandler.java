/*
 * Reacts to registration failures reported through the ErrorHandler callbacks by updating the view
 * of the presenter type that kind selects. Every callback first hides the progress dialog, then
 * shows one of these: a generic, connection or upgrade dialog, a server message, a field error or
 * a device-not-supported panel. HTTP 410 and 429 get their own handling and other codes fall back
 * to handleErrorDefault. Validation errors are matched by status code string. The presenter must
 * match kind, because each callback casts it and its view without checking.
 */
package com.valbelio.kantar.feature.launcher.registration;

import android.view.View;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;
import com.kantarworldpanel.shoppix.R;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

import app.error.ErrorHandler;
import app.common.util.ViewUtils;
import app.registration.ProgressDialogView;
import app.registration.FbRegistrationPresenter;
import app.registration.FbRegistrationView;
import app.registration.RegistrationPresenter;
import app.registration.RegistrationView;
import app.analytics.Analytics;

/**
 * Used to typize the calls to ErrorHandler methods
 * e.g types "0" for FbRegistrationEmailGetPresenter
 */
public final class RegistrationErrorHandler extends ErrorHandler {

    /**
     * Every callback reads this to choose the presenter cast and the view handling. No value is
     * rejected; any value other than 0 and 1 takes the default branch.
     */
    public final int kind;
    /**
     * Only getView() is read from it, at the moment of each callback, so the view attached when
     * the error arrives is the one updated.
     */
    public final BaseFeedbackPresenter presenter;

    /**
     * Nothing here ties presenter to kind; a mismatch surfaces as a ClassCastException inside the
     * first callback that runs.
     */
    public RegistrationErrorHandler(BaseFeedbackPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    /*
        The presenter handled depends on the kind:
        FbRegistrationEmailGetPresenter -- 0
        FbRegistrationPresenter         -- 1
        RegistrationPresenter           -- any other value
     */
    @Override
    public final void handleErrorDefault() {

        // Also called from onHttpError for unlisted status codes and for a 429 whose message could
        // not be shown.
        switch (kind) {
            case 0:
                // Kind 0 talks to its view through the ProgressDialogView interface rather than
                // the concrete fragment, so any view implementing it works here.
                FbRegistrationEmailGetPresenter fbRegistrationEmailGetPresenter = (FbRegistrationEmailGetPresenter) presenter;
                ((ProgressDialogView) fbRegistrationEmailGetPresenter.getView()).hideProgressDialog();
                ((ProgressDialogView) fbRegistrationEmailGetPresenter.getView()).showGenericErrorDialog();
                break;

            case 1:
                FbRegistrationPresenter fbRegistrationPresenter = (FbRegistrationPresenter) presenter;
                ((FbRegistrationView) fbRegistrationPresenter.getView()).hideProgressDialog();
                ((FbRegistrationView) fbRegistrationPresenter.getView()).showGenericErrorDialog();
                break;

            default:
                // Reached for every kind besides 0 and 1, for example 2 or -1.
                RegistrationPresenter registrationPresenter = (RegistrationPresenter) presenter;
                ((RegistrationView) registrationPresenter.getView()).hideProgressDialog();
                ((RegistrationView) registrationPresenter.getView()).showGenericErrorDialog();
                break;
        }
    }

    @Override
    public final void onNetworkError(IOException e) {
        switch (kind) {
            case 0:
                FbRegistrationEmailGetPresenter fbRegistrationEmailGetPresenter = (FbRegistrationEmailGetPresenter) presenter;
                ((ProgressDialogView) fbRegistrationEmailGetPresenter.getView()).hideProgressDialog();
                ((ProgressDialogView) fbRegistrationEmailGetPresenter.getView()).showConnectionErrorDialog();
                break;

            case 1:
                FbRegistrationPresenter fbRegistrationPresenter = (FbRegistrationPresenter) presenter;
                ((FbRegistrationView) fbRegistrationPresenter.getView()).hideProgressDialog();
                ((FbRegistrationView) fbRegistrationPresenter.getView()).showConnectionErrorDialog();
                break;

            default:
                RegistrationPresenter registrationPresenter = (RegistrationPresenter) presenter;
                ((RegistrationView) registrationPresenter.getView()).hideProgressDialog();
                ((RegistrationView) registrationPresenter.getView()).showConnectionErrorDialog();
                break;
        }
    }

    @Override
    public final void onHttpError(RetrofitException e) {
        // Assumes e.getResponse() is non-null; it is read once for each status comparison and
        // again for the body.
        switch (kind) {
            case 0:
                FbRegistrationEmailGetPresenter fbRegistrationEmailGetPresenter = (FbRegistrationEmailGetPresenter) presenter;
                ((ProgressDialogView) fbRegistrationEmailGetPresenter.getView()).hideProgressDialog();
                // Example: a 410 response shows only the upgrade dialog, while a 503 matches
                // neither check and ends in handleErrorDefault.
                if (410 == e.getResponse().code()) {
                    // App must be upgraded!
                    ((ProgressDialogView) fbRegistrationEmailGetPresenter.getView()).showAppUpgradeRequiredDialog();
                } else if (429 == e.getResponse().code()) {
                    // The 429 body must be JSON with a string "message" field, e.g.
                    // {"message":"Too many attempts"}. Any failure here, such as a null body,
                    // malformed JSON or a missing key, is caught, printed and falls back to
                    // handleErrorDefault, so the user sees the generic dialog.
                    try {
                        String errorBody = e.getResponse().errorBody().string();
                        JSONObject jsonObject = new JSONObject(errorBody);
                        String message = jsonObject.getString("message");
                        // The view is cast to the concrete fragment because
                        // showGenericMessageDialog and getString are called on it. Any other view
                        // type throws ClassCastException, which the catch below handles.
                        FbRegistrationEmailGetFragment view = (FbRegistrationEmailGetFragment) fbRegistrationEmailGetPresenter.getView();
                        view.showGenericMessageDialog(view.getString(R.string.error_generic_header_sorry),
                                message,
                                view.getString(R.string.date_picker_ok_button),
                                null,
                                null);
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        handleErrorDefault();
                    }

                } else {
                    handleErrorDefault();
                }
                break;

            case 1:

                FbRegistrationPresenter fbRegistrationPresenter = (FbRegistrationPresenter) presenter;
                ((FbRegistrationView) fbRegistrationPresenter.getView()).hideProgressDialog();
                if (410 == e.getResponse().code()) {
                    // App must be upgraded!
                    ((FbRegistrationView) fbRegistrationPresenter.getView()).showAppUpgradeRequiredDialog();
                } else if (429 == e.getResponse().code()) {
                    // Uses the same JSON contract as kind 0, but the view is cast to
                    // FbRegistrationFragment; any other view type also ends in the catch and the
                    // generic dialog.
                    try {
                        String errorBody = e.getResponse().errorBody().string();
                        JSONObject jsonObject = new JSONObject(errorBody);
                        String message = jsonObject.getString("message");
                        FbRegistrationFragment view = (FbRegistrationFragment) fbRegistrationPresenter.getView();
                        view.showGenericMessageDialog(view.getString(R.string.error_generic_header_sorry),
                                message,
                                view.getString(R.string.date_picker_ok_button),
                                null,
                                null);
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        handleErrorDefault();
                    }

                } else {
                    handleErrorDefault();
                }
                break;

            default:
                RegistrationPresenter registrationPresenter = (RegistrationPresenter) presenter;
                ((RegistrationView) registrationPresenter.getView()).hideProgressDialog();
                if (410 == e.getResponse().code()) {
                    // App must be upgraded!
                    ((RegistrationView) registrationPresenter.getView()).showAppUpgradeRequiredDialog();
                } else if (429 == e.getResponse().code()) {
                    // On the email form the server message is written into textViewError and made
                    // visible in place, with no dialog; the catch still falls back to the generic
                    // dialog.
                    try {
                        String errorBody = e.getResponse().errorBody().string();
                        JSONObject jsonObject = new JSONObject(errorBody);
                        String message = jsonObject.getString("message");
                        RegistrationFragment view = (RegistrationFragment) registrationPresenter.getView();
                        view.textViewError.setText(message);
                        view.textViewError.setVisibility(View.VISIBLE);
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        handleErrorDefault();
                    }

                } else {
                    handleErrorDefault();
                }
                break;
        }
    }

    @Override
    public final void onValidationError(StatusErrorResponse statusErrorResponse) {
        // The status code drives a switch on a String, so a null code throws NullPointerException
        // before any case runs, after the progress dialog is already hidden.
        switch (kind) {
            case 0:
                FbRegistrationEmailGetPresenter fbRegistrationEmailGetPresenter = (FbRegistrationEmailGetPresenter) presenter;
                ((ProgressDialogView) fbRegistrationEmailGetPresenter.getView()).hideProgressDialog();
                switch (statusErrorResponse.getStatusCode()) {
                    // A duplicate email is shown through the fragment's showError with a fixed
                    // string resource, not the server's description.
                    case "DUPLICATE_APP_USER_EMAIL":
                        ((FbRegistrationEmailGetFragment) fbRegistrationEmailGetPresenter.getView()).showError(R.string.error_duplicate_email);
                        break;
                    case "INVALID_NONCE":
                    case "INVALID_TOKEN":
                    case "INVALID_DEVICE":
                    case "INVALID_TIMESTAMP":
                    // These five codes hide the main form and the terms and privacy group and
                    // reveal the device-not-supported view, leaving the user without the form.
                    case "INVALID_PACKAGE": {
                        FbRegistrationEmailGetFragment view = (FbRegistrationEmailGetFragment) fbRegistrationEmailGetPresenter.getView();
                        view.mainViewGroup.setVisibility(View.GONE);
                        view.termsPrivacyViewGroup.setVisibility(View.GONE);
                        view.deviceNotSupportedErrorView.setVisibility(View.VISIBLE);
                        break;
                    }
                    case "INVALID_REFERRAL_CODE_FORMAT":
                    case "INVALID_REFERRAL_CODE_LENGTH":
                    // All three referral code failures map to the same field error on the referral
                    // code input.
                    case "REFERRER_CODE_DOES_NOT_EXIST": {
                        FbRegistrationEmailGetFragment view = (FbRegistrationEmailGetFragment) fbRegistrationEmailGetPresenter.getView();
                        ViewUtils.setFieldError(view.getActivity(), view.editTextReferralCode, view.errorReferralCode,
                                R.string.error_generic_referral_code);
                        break;
                    }
                    case "NO_EMAIL_FOUND":
                        ((FbRegistrationEmailGetFragment) fbRegistrationEmailGetPresenter.getView()).showError(R.string.error_fb_login_no_email);
                        break;
                    // Unknown codes only hide the progress dialog, so the user sees no message;
                    // kind 0 also logs no analytics event, unlike the other kinds.
                    default:
                        break;
                }
                break;

            case 1:
                FbRegistrationPresenter fbRegistrationPresenter = (FbRegistrationPresenter) presenter;
                ((FbRegistrationView) fbRegistrationPresenter.getView()).hideProgressDialog();
                // Example: code NO_EMAIL_FOUND with description d gives "Code: NO_EMAIL_FOUND,
                // Desc: d"; a null description becomes the text "null" through string
                // concatenation.
                String message = "Code: " + statusErrorResponse.getStatusCode() + ", Desc: " + statusErrorResponse.getDescription();
                HashMap params = new HashMap<>();
                params.put("message", message);
                // Logged before the switch, so every validation error for this kind is recorded,
                // including codes the switch ignores.
                Analytics.logEvent("signup_facebook_done_tapped_failed", params);
                switch (statusErrorResponse.getStatusCode()) {
                    case "DUPLICATE_APP_USER_EMAIL":
                        ((FbRegistrationFragment) fbRegistrationPresenter.getView()).showError(R.string.error_duplicate_email);
                        break;
                    case "INVALID_NONCE":
                    case "INVALID_TOKEN":
                    case "INVALID_DEVICE":
                    case "INVALID_TIMESTAMP":
                    case "INVALID_PACKAGE": {
                        // Same five-code handling as kind 0, applied to FbRegistrationFragment's
                        // groups.
                        FbRegistrationFragment view = (FbRegistrationFragment) fbRegistrationPresenter.getView();
                        view.mainViewGroup.setVisibility(View.GONE);
                        view.termsPrivacyViewGroup.setVisibility(View.GONE);
                        view.deviceNotSupportedErrorView.setVisibility(View.VISIBLE);
                        break;
                    }
                    case "INVALID_REFERRAL_CODE_FORMAT":
                    case "INVALID_REFERRAL_CODE_LENGTH":
                    case "REFERRER_CODE_DOES_NOT_EXIST": {
                        FbRegistrationFragment view = (FbRegistrationFragment) fbRegistrationPresenter.getView();
                        ViewUtils.setFieldError(view.getActivity(), view.editTextReferralCode, view.errorReferralCode,
                                R.string.error_generic_referral_code);
                        break;
                    }
                    case "NO_EMAIL_FOUND":
                        ((FbRegistrationFragment) fbRegistrationPresenter.getView()).showError(R.string.error_fb_login_no_email);
                        break;
                    default:
                        break;
                }
                break;

            // The email form handles more codes than the other two kinds: email, password and
            // postcode format and length errors each mark their own field.
            default:
                RegistrationPresenter registrationPresenter = (RegistrationPresenter) presenter;
                ((RegistrationView) registrationPresenter.getView()).hideProgressDialog();
                String messageEmail = "Code: " + statusErrorResponse.getStatusCode() + ", Desc: " + statusErrorResponse.getDescription();
                HashMap paramsEmail = new HashMap<>();
                paramsEmail.put("message", messageEmail);
                // The event name differs from the kind 1 event, so failures from the two screens
                // are counted separately.
                Analytics.logEvent("signup_email_done_tapped_failed", paramsEmail);
                switch (statusErrorResponse.getStatusCode()) {
                    case "DUPLICATE_APP_USER_EMAIL":
                        ((RegistrationFragment) registrationPresenter.getView()).showErrorText(R.string.error_duplicate_email);
                        break;
                    case "INVALID_NONCE":
                    case "INVALID_TOKEN":
                    case "INVALID_DEVICE":
                    case "INVALID_TIMESTAMP":
                    case "INVALID_PACKAGE": {
                        RegistrationFragment view = (RegistrationFragment) registrationPresenter.getView();
                        // The device-not-supported case here changes a different set of views: it
                        // shows deviceNotSupportedGroup and hides the logo, login group and done
                        // button.
                        view.deviceNotSupportedGroup.setVisibility(View.VISIBLE);
                        view.logoViewGroup.setVisibility(View.GONE);
                        view.loginViewGroup.setVisibility(View.GONE);
                        view.doneButton.setVisibility(View.GONE);
                        break;
                    }
                    case "INVALID_REFERRAL_CODE_FORMAT":
                    case "INVALID_REFERRAL_CODE_LENGTH":
                    case "REFERRER_CODE_DOES_NOT_EXIST": {
                        RegistrationFragment view = (RegistrationFragment) registrationPresenter.getView();
                        ViewUtils.setFieldError(view.getActivity(), view.editTextReferralCode, view.errorReferralCode,
                                R.string.error_generic_referral_code);
                        break;
                    }
                    // Email errors mark editTextEmail here; for kinds 0 and 1 these codes fall
                    // into the default branch and show nothing.
                    case "INVALID_EMAIL_FORMAT":
                    case "INVALID_EMAIL_LENGTH": {
                        RegistrationFragment view = (RegistrationFragment) registrationPresenter.getView();
                        ViewUtils.setFieldError(view.getActivity(), view.editTextEmail, view.errorEmail,
                                R.string.error_generic_email);
                        break;
                    }
                    // Both password codes share one resource about an invalid format.
                    case "INVALID_PASSWORD_LENGTH":
                    case "INVALID_PASSWORD": {
                        RegistrationFragment view = (RegistrationFragment) registrationPresenter.getView();
                        ViewUtils.setFieldError(view.getActivity(), view.editTextPassword, view.errorPassword,
                                R.string.error_password_invalid_format);
                        break;
                    }
                    case "INVALID_POSTCODE_LENGTH":
                    case "INVALID_POSTCODE_FORMAT": {
                        RegistrationFragment view = (RegistrationFragment) registrationPresenter.getView();
                        ViewUtils.setFieldError(view.getActivity(), view.editTextPostcode, view.errorPostcode,
                                R.string.error_generic_postcode);
                        break;
                    }
                    case "NO_EMAIL_FOUND":
                        ((RegistrationFragment) registrationPresenter.getView()).showErrorText(R.string.error_fb_login_no_email);
                        break;
                    // Any other code leaves only the hidden progress dialog and the logged event.
                    default:
                        break;
                }
                break;
        }
    }
}
