/*
 * Turns waitlist request failures into view dialogs, extending ErrorHandler with one override for
 * each error category. The id picks a branch. Id 0 is used by WaitlistResponseConsumer for
 * Facebook registration errors, and other ids cover waitlist form submission. Every override hides
 * the progress dialog before showing anything else. The one exception is the authentication error
 * for ids other than 1, which is passed to the base class instead.
 */
package dorrinor;

import app.error.ErrorHandler;
import com.valbelio.kantar.feature.waitlist.WaitlistFragment;
import com.valbelio.kantar.feature.waitlist.WaitlistPresenter;
import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;
import com.kantarworldpanel.shoppix.R;

import app.analytics.Analytics;

import java.io.IOException;

public final class WaitlistErrorHandler extends ErrorHandler {
    /**
     * Branch selector. Only 0 and 1 are tested explicitly, and every other value takes the default
     * paths.
     */
    public final int id;
    public final WaitlistPresenter presenter;

    public WaitlistErrorHandler(WaitlistPresenter presenter, int i) {
        this.id = i;
        this.presenter = presenter;
    }

    @Override
    public void handleErrorDefault() {
        // Both branches behave the same: hide the progress dialog, then show the generic error.
        switch (this.id) {
            case 0:
                presenter.getView().hideProgressDialog();
                presenter.getView().showGenericErrorDialog();
                return;
            default:
                presenter.getView().hideProgressDialog();
                presenter.getView().showGenericErrorDialog();
                return;
        }
    }

    @Override
    public void onAuthenticationError(StatusErrorResponse statusErrorResponse) {
        // Only id 1 handles authentication errors here. Id 0 and any other id defer to
        // ErrorHandler's own handling.
        switch (this.id) {
            case 1:
                presenter.getView().hideProgressDialog();
                presenter.getView().showGenericErrorDialog();
                return;
            default:
                super.onAuthenticationError(statusErrorResponse);
                return;
        }
    }

    @Override
    public void onHttpError(RetrofitException retrofitException) {
        switch (this.id) {
            case 0:
                presenter.getView().hideProgressDialog();
                // 410 Gone: this app version is no longer supported
                if (410 == retrofitException.getResponse().code()) {
                    presenter.getView().showAppUpgradeRequiredDialog();
                } else {
                    // handleErrorDefault hides the progress dialog a second time and then shows
                    // the generic error. Both branches therefore end up showing the same dialogs.
                    handleErrorDefault();
                }
                return;
            default:
                presenter.getView().hideProgressDialog();
                // Ids other than 0 make the same 410 check but show the generic error directly.
                // getResponse() must not be null, or code() cannot be called.
                if (410 == retrofitException.getResponse().code()) {
                    presenter.getView().showAppUpgradeRequiredDialog();
                } else {
                    presenter.getView().showGenericErrorDialog();
                }
                return;
        }
    }

    @Override
    public void onNetworkError(IOException iOException) {
        switch (this.id) {
            case 0:
                // A network failure shows the connection dialog for every id.
                presenter.getView().hideProgressDialog();
                presenter.getView().showConnectionErrorDialog();
                return;
            default:
                presenter.getView().hideProgressDialog();
                presenter.getView().showConnectionErrorDialog();
                return;
        }
    }

    @Override
    public void onValidationError(StatusErrorResponse statusErrorResponse) {
        switch (this.id) {
            case 0:
                presenter.getView().hideProgressDialog();
                // A null status code throws NullPointerException in this string switch.
                switch (statusErrorResponse.getStatusCode()) {
                    // The description is logged before the message is shown. The view must be a
                    // WaitlistFragment for the cast to succeed.
                    case "NO_EMAIL_FOUND":
                        Analytics.logError(statusErrorResponse.getDescription());
                        ((WaitlistFragment) presenter.getView())
                            .showMessageDialog(R.string.error_generic_header_sorry,
                                R.string.error_fb_registration_incomplete_profile);
                        break;
                    case "DUPLICATE_FACEBOOK_ID":
                    // Both duplicate codes fall through to one shared message.
                    case "DUPLICATE_APP_USER_EMAIL":
                        Analytics.logError(statusErrorResponse.getDescription());
                        ((WaitlistFragment) presenter.getView())
                            .showMessageDialog(R.string.error_generic_header_oops, R.string.error_fb_registration);
                        break;
                    // Other codes on id 0 show the generic error.
                    default:
                        presenter.getView().showGenericErrorDialog();
                        break;
                }
                return;
            default:
                presenter.getView().hideProgressDialog();
                // Form submissions (ids other than 0) handle their own set of validation codes.
                switch (statusErrorResponse.getStatusCode()) {
                    // Each known code is passed to showServerError as its own string, and the
                    // fragment decides how to present it.
                    case "APPUSER_EMAIL_EXISTS":
                        ((WaitlistFragment) presenter.getView()).showServerError("APPUSER_EMAIL_EXISTS");
                        break;
                    case "DUPLICATE_WAITINGLIST_USEREMAIL":
                        ((WaitlistFragment) presenter.getView()).showServerError("DUPLICATE_WAITINGLIST_USEREMAIL");
                        break;
                    case "INVALID_POSTCODE_FORMAT":
                        ((WaitlistFragment) presenter.getView()).showServerError("INVALID_POSTCODE_FORMAT");
                        break;
                    // On these ids, DUPLICATE_APP_USER_EMAIL becomes a server error for the form,
                    // not the message dialog that id 0 shows.
                    case "DUPLICATE_APP_USER_EMAIL":
                        ((WaitlistFragment) presenter.getView()).showServerError("DUPLICATE_APP_USER_EMAIL");
                        break;
                    case "REFERRER_CODE_LIMIT_EXTENDED":
                        ((WaitlistFragment) presenter.getView()).showServerError("REFERRER_CODE_LIMIT_EXTENDED");
                        break;
                    case "REFERRER_CODE_DOES_NOT_EXIST":
                        ((WaitlistFragment) presenter.getView()).showServerError("REFERRER_CODE_DOES_NOT_EXIST");
                        break;
                    case "ERROR_DUPLICATE_EMAIL":
                        ((WaitlistFragment) presenter.getView()).showServerError("ERROR_DUPLICATE_EMAIL");
                        break;
                    // Unlisted codes show the generic error. For example, NO_EMAIL_FOUND arriving
                    // with id 1 lands here.
                    default:
                        presenter.getView().showGenericErrorDialog();
                        break;
                }
                return;
        }
    }
}
