/*
 * One Consumer class serving the voucher presenter's Rx callbacks, picked by type. Type 0 stores
 * the profile email in preferences under user_email_communication. Types 1 and 4 receive the
 * subscription's Disposable and show the progress dialog. Types 2, 3, 5 and every other value pass
 * the Throwable to the presenter's retryTask.
 */
package voucher;


import com.valbelio.kantar.feature.main.home.webapi.model.ProfileDetails;
import com.valbelio.kantar.shared.di.service.UserPrefs;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import bundle.BundleBuilder;

public final class VoucherRedeemConsumer implements Consumer {

  public final int type;

  public final VoucherPresenter presenter;

  @Override
  public final void accept(Object obj) {
    // VoucherPresenter uses type 0 for profile details, 1 for the redeem subscription, 2 for
    // redeem errors, 3 for profile errors and 6 for incentive-progress errors, and 6 falls to
    // default.
    switch (this.type) {
      case 0:
        ProfileDetails profileDetails = (ProfileDetails) obj;
        this.presenter.getClass();
        // Casts profileService to UserPrefs to reach its prefs; the injected contract must be that
        // class.
        BundleBuilder.putString(
            ((UserPrefs) this.presenter.profileService).prefs,
            "user_email_communication",
            profileDetails.getEmail());
        return;
      case 1:
        {
          Disposable disposable = (Disposable) obj;
          ((VoucherView) this.presenter.getView()).showProgressDialog();
          return;
        }
      case 2:
        this.presenter.retryTask.handleError((Throwable) obj);
        return;
      case 3:
        this.presenter.retryTask.handleError((Throwable) obj);
        return;
      case 4:
        {
          Disposable disposable = (Disposable) obj;
          ((VoucherView) this.presenter.getView()).showProgressDialog();
          return;
        }
      case 5:
        this.presenter.retryTask.handleError((Throwable) obj);
        return;
      default:
        this.presenter.retryTask.handleError((Throwable) obj);
        return;
    }
  }

  public VoucherRedeemConsumer(VoucherPresenter voucherPresenter, int i) {
    this.type = i;
    this.presenter = voucherPresenter;
  }
}
