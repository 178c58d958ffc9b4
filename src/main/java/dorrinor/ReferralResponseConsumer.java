/*
 * Handles the server's status reply to a waitlist referral-code check. The progress dialog is
 * hidden first, then the status code picks the next step. A valid code either starts Facebook
 * registration through the presenter's analytics tracker (mode 2) or posts the captured account
 * details on the presenter's event bus. A waitlist-added status logs analytics and shows a
 * confirmation dialog. Any other status shows the generic error.
 */
package dorrinor;

import android.text.TextUtils;

import app.model.AccountInfo;
import com.valbelio.kantar.feature.waitlist.WaitlistDialogListener;
import com.valbelio.kantar.feature.waitlist.WaitlistFragment;
import com.valbelio.kantar.feature.waitlist.WaitlistPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;
import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.functions.Consumer;
import app.analytics.Analytics;

public final class ReferralResponseConsumer implements Consumer {

    public final WaitlistPresenter presenter;
    public final int mode;
    public final String referralCode;
    public final String email;
    public final String lastName;
    public final String userEmail;

    public ReferralResponseConsumer(
        WaitlistPresenter presenter,
        int mode,
        String referralCode,
        String email,
        String lastName,
        String userEmail) {
        this.presenter = presenter;
        this.mode = mode;
        this.referralCode = referralCode;
        this.email = email;
        this.lastName = lastName;
        this.userEmail = userEmail;
    }

    @Override
    public void accept(Object o) {
        // Any value that is not a StatusErrorResponse throws ClassCastException here. A null
        // status code makes the string switch throw NullPointerException.
        StatusErrorResponse statusErrorResponse = (StatusErrorResponse) o;
        presenter.getView().hideProgressDialog();
        String statusCode = statusErrorResponse.getStatusCode();
        switch (statusCode) {
            case "VALID_REFERRAL_CODE":
                if (mode == 2) {
                    // In mode 2 with a null or empty referral code nothing else happens, and the
                    // progress dialog stays hidden.
                    if (!TextUtils.isEmpty(referralCode)) {
                        // Callback ids used in this chain: 4 shows the progress dialog through the
                        // default branch, 0 handles a successful registration, and 1 sends errors
                        // to WaitlistErrorHandler with id 0.
                        presenter.addSubscription(
                            presenter.analyticsTracker.registerWithFacebook(referralCode, email)
                                .compose(DefaultRxSchedulersApplier.applySchedulers())
                                .doOnSubscribe(new WaitlistResponseConsumer(presenter, 4))
                                .subscribe(new WaitlistResponseConsumer(presenter, 0),
                                    new WaitlistResponseConsumer(presenter, 1)));
                    }
                } else {
                    // Any mode other than 2 goes here and packs the three captured strings into an
                    // AccountInfo for bus subscribers.
                    RxBus eventBus = presenter.getEventBus();
                    AccountInfo accountInfo = new AccountInfo();
                    accountInfo.firstName = email;
                    accountInfo.lastName = lastName;
                    accountInfo.email = userEmail;
                    eventBus.post(accountInfo);
                }
                break;
            case "USER_ADDED_TO_WAITING_LIST": {
                Analytics.logEvent("signup_waitlist_done_tapped_success");
                // The presenter is fetched again through the fragment. The view must be a
                // WaitlistFragment, or this cast throws.
                WaitlistPresenter waitlistPresenter = (WaitlistPresenter) ((WaitlistFragment) presenter.getView()).getPresenter();
                waitlistPresenter.getView().showGenericMessageDialog(
                    waitlistPresenter.getActivity().getString(R.string.error_waitlist_title),
                    waitlistPresenter.getActivity().getString(R.string.pre_reg_dialog_msg),
                    waitlistPresenter.getActivity().getString(R.string.date_picker_ok_button), null,
                    new WaitlistDialogListener((WaitlistFragment) waitlistPresenter.getView(), true));
                break;
            }
            default:
                presenter.getView().showGenericErrorDialog();
                break;
        }
    }
}
