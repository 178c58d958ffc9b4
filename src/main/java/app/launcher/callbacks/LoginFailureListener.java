/*
 * Handles a failed login or Facebook-registration task for one of three presenters, chosen by
 * errorKind: 0 for LoginPresenter, 1 for FbRegistrationEmailGetPresenter, any other value for
 * FbRegistrationPresenter. Each branch hides the progress dialog, logs the message, reads a
 * numeric status code from the text before the first colon, and maps known negative codes to an
 * error dialog on the matching fragment. Unknown codes, including messages that don't parse, are
 * retried by posting a RetryLoginTask to the presenter's handler after 50 seconds, at most three
 * times per presenter counter, after which an internal-error dialog is shown. The stored email,
 * password, token and source are passed unchanged to each retry.
 */
package app.launcher.callbacks;

import com.valbelio.kantar.feature.launcher.login.LoginFragment;
import com.valbelio.kantar.feature.launcher.login.LoginPresenter;
import com.valbelio.kantar.feature.launcher.registration.FbRegistrationEmailGetFragment;
import com.valbelio.kantar.feature.launcher.registration.FbRegistrationEmailGetPresenter;
import com.valbelio.kantar.feature.launcher.registration.FbRegistrationFragment;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.google.android.gms.tasks.OnFailureListener;
import com.kantarworldpanel.shoppix.R;

import app.analytics.Analytics;
import app.auth.ProxyHolder;
import app.registration.FbRegistrationPresenter;

import java.util.HashMap;

/**
 * The presenter's runtime type must match errorKind, because each branch casts it. A mismatch
 * throws ClassCastException only when a failure arrives, not at construction.
 */
public final class LoginFailureListener implements OnFailureListener {
    public final int errorKind;
    public final BaseFeedbackPresenter presenter;
    public final String email;
    public final String password;
    public final String facebookToken;
    public final String loginSource;

    public LoginFailureListener(BaseFeedbackPresenter presenter, String email, String password, String facebookToken, String loginSource, int errorKind) {
        this.errorKind = errorKind;
        this.presenter = presenter;
        this.email = email;
        this.password = password;
        this.facebookToken = facebookToken;
        this.loginSource = loginSource;
    }

    @Override
    public final void onFailure(Exception e) {
        switch (errorKind) {
            // Email-login branch: it logs the failure message to analytics as
            // login_email_initiated_failed before mapping the code.
            case 0: {
                LoginPresenter present = (LoginPresenter) presenter;
                present.getView().hideProgressDialog();
                ProxyHolder.logDebug(new Object[]{e.getMessage()});
                String message = e.getMessage();
                // A null message skips analytics, dialogs and retries alike, so the user only sees
                // the progress dialog disappear.
                if (message != null) {
                    HashMap<String, String> properties = new HashMap<>();
                    properties.put("message", message);
                    Analytics.logEvent("login_email_initiated_failed", properties);
                    // Newlines are removed first because '.' in the next regex does not match
                    // them, and a newline would let a later ':' survive. With them gone, ':(.*)'
                    // drops everything from the first colon on. For example, "-3: offline\nretry"
                    // becomes "-3: offlineretry", then "-3", which parses as -3.
                    String str = message.replaceAll("\n", "");
                    // The code stays 0 when parsing fails, and 0 matches no case, so an
                    // unparseable message takes the retry path. For example, "timeout" has no
                    // colon, survives the regex unchanged, and makes parseInt throw
                    // NumberFormatException.
                    int statusCode = 0;
                    try {
                        str = str.replaceAll(":(.*)", "");
                        statusCode = Integer.parseInt(str);
                    } catch (NumberFormatException e1) {
                        e1.printStackTrace();
                    }

                    // The status code is the number before the first ':' of the message
                    switch (statusCode) {
                        case -3:
                            ((LoginFragment) present.getView()).showErrorDialog(R.string.error_generic_header_oops, R.string.no_network_connection);
                            break;
                        // Codes -4, -1, -14 and -9 share the update_google_play_app text, -6 and
                        // -2 the update_google_play_app_not text, and -7, -5 and -12 the
                        // unknown_error text. Every dialog uses the same oops header.
                        case -4:
                        case -1:
                            ((LoginFragment) present.getView()).showErrorDialog(R.string.error_generic_header_oops, R.string.update_google_play_app);
                            break;
                        case -14:
                        case -9:
                            ((LoginFragment) present.getView()).showErrorDialog(R.string.error_generic_header_oops, R.string.update_google_play_app);
                            break;
                        case -6:
                        case -2:
                            ((LoginFragment) present.getView()).showErrorDialog(R.string.error_generic_header_oops, R.string.update_google_play_app_not);
                            break;
                        case -7:
                        case -5:
                            ((LoginFragment) present.getView()).showErrorDialog(R.string.error_generic_header_oops, R.string.unknown_error);
                            break;
                        case -12:
                            ((LoginFragment) present.getView()).showErrorDialog(R.string.error_generic_header_oops, R.string.unknown_error);
                            break;
                        default:
                            // Any other code, 0 included, is retried while attemptCount is below
                            // 3. Counts 0, 1 and 2 each increment and post a retry, so once three
                            // retries have been posted, the next such failure shows
                            // unknown_internal_error instead.
                            if (present.attemptCount < 3) {
                                present.attemptCount++;
                                ProxyHolder.logDebug(new Object[]{present.attemptCount});
                                // The retry task runs on the presenter's handler after 50000 ms
                                // (50 s) and carries kind 0, matching this branch, along with the
                                // same credentials, token and source.
                                present.handler.postDelayed(new RetryLoginTask(present, email, password, facebookToken, loginSource, 0), 50000L);
                            } else {
                                present.getView().hideProgressDialog();
                                ((LoginFragment) present.getView()).showErrorDialog(R.string.error_generic_header_oops, R.string.unknown_internal_error);
                            }
                            break;
                    }
                }
            }
            break;
            // Facebook email-get branch: it uses the same code mapping as kind 0, but it logs no
            // analytics event and keeps its retry count in the presenter's retryCount.
            case 1: {
                FbRegistrationEmailGetPresenter present = (FbRegistrationEmailGetPresenter) presenter;
                present.getView().hideProgressDialog();
                ProxyHolder.logDebug(new Object[]{e.getMessage()});
                String message = e.getMessage();
                if (message != null) {
                    String str = message.replaceAll("\n", "");
                    int statusCode = 0;
                    try {
                        str = str.replaceAll(":(.*)", "");
                        statusCode = Integer.parseInt(str);
                    } catch (NumberFormatException e1) {
                        e1.printStackTrace();
                    }

                    switch (statusCode) {
                        case -3:
                            ((FbRegistrationEmailGetFragment) present.getView()).showErrorDialog(R.string.error_generic_header_oops, R.string.no_network_connection);
                            break;
                        case -4:
                        case -1:
                            ((FbRegistrationEmailGetFragment) present.getView()).showErrorDialog(R.string.error_generic_header_oops, R.string.update_google_play_app);
                            break;
                        case -14:
                        case -9:
                            ((FbRegistrationEmailGetFragment) present.getView()).showErrorDialog(R.string.error_generic_header_oops, R.string.update_google_play_app);
                            break;
                        case -6:
                        case -2:
                            ((FbRegistrationEmailGetFragment) present.getView()).showErrorDialog(R.string.error_generic_header_oops, R.string.update_google_play_app_not);
                            break;
                        case -7:
                        case -5:
                            ((FbRegistrationEmailGetFragment) present.getView()).showErrorDialog(R.string.error_generic_header_oops, R.string.unknown_error);
                            break;
                        case -12:
                            ((FbRegistrationEmailGetFragment) present.getView()).showErrorDialog(R.string.error_generic_header_oops, R.string.unknown_error);
                            break;
                        default:
                            if (present.retryCount < 3) {
                                present.retryCount++;
                                ProxyHolder.logDebug(new Object[]{present.retryCount});
                                // Passes kind 1, matching this branch, after the same 50-second
                                // delay.
                                present.handler.postDelayed(new RetryLoginTask(present, email, password, facebookToken, loginSource, 1), 50000L);
                            } else {
                                present.getView().hideProgressDialog();
                                ((FbRegistrationEmailGetFragment) present.getView()).showErrorDialog(R.string.error_generic_header_oops, R.string.unknown_internal_error);
                            }
                            break;
                    }
                }
            }
            break;
            // Facebook registration branch, taken for every errorKind other than 0 and 1. It logs
            // fb_login_email_initiated_failed and counts retries in the presenter's pendingCount.
            default: {
                FbRegistrationPresenter present = (FbRegistrationPresenter) presenter;
                present.getView().hideProgressDialog();
                ProxyHolder.logDebug(new Object[]{e.getMessage()});
                String message = e.getMessage();
                if (message != null) {
                    HashMap<String, String> properties = new HashMap<>();
                    properties.put("message", message);
                    Analytics.logEvent("fb_login_email_initiated_failed", properties);
                    String str = message.replaceAll("\n", "");
                    int statusCode = 0;
                    try {
                        str = str.replaceAll(":(.*)", "");
                        statusCode = Integer.parseInt(str);
                    } catch (NumberFormatException e1) {
                        e1.printStackTrace();
                    }

                    switch (statusCode) {
                        case -3:
                            ((FbRegistrationFragment) present.getView()).showErrorDialog(R.string.error_generic_header_oops, R.string.no_network_connection);
                            break;
                        case -4:
                        case -1:
                            ((FbRegistrationFragment) present.getView()).showErrorDialog(R.string.error_generic_header_oops, R.string.update_google_play_app);
                            break;
                        case -14:
                        case -9:
                            ((FbRegistrationFragment) present.getView()).showErrorDialog(R.string.error_generic_header_oops, R.string.update_google_play_app);
                            break;
                        case -6:
                        case -2:
                            ((FbRegistrationFragment) present.getView()).showErrorDialog(R.string.error_generic_header_oops, R.string.update_google_play_app_not);
                            break;
                        case -7:
                        case -5:
                            ((FbRegistrationFragment) present.getView()).showErrorDialog(R.string.error_generic_header_oops, R.string.unknown_error);
                            break;
                        case -12:
                            ((FbRegistrationFragment) present.getView()).showErrorDialog(R.string.error_generic_header_oops, R.string.unknown_error);
                            break;
                        default:
                            if (present.pendingCount < 3) {
                                present.pendingCount++;
                                ProxyHolder.logDebug(new Object[]{present.pendingCount});
                                // Passes kind 2, matching this branch, after the same 50-second
                                // delay and with the same limit of three retries.
                                present.handler.postDelayed(new RetryLoginTask(present, email, password, facebookToken, loginSource, 2), 50000L);
                            } else {
                                present.getView().hideProgressDialog();
                                ((FbRegistrationFragment) present.getView()).showErrorDialog(R.string.error_generic_header_oops, R.string.unknown_internal_error);
                            }
                            break;
                    }
                }
            }
            break;
        }
    }
}
