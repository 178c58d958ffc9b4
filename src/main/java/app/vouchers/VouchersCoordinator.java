/*
 * Presenter that loads the details of one voucher by transaction id. It casts the view to
 * VouchersListView to show a progress dialog, starts the web API request on the default schedulers
 * and registers the subscription with the base presenter. The result and error handlers are given
 * this presenter, so they can act on it when the request finishes.
 */
package app.vouchers;

import app.actions.ErrorHandler;

import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.VoucherResultConsumer;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.webapi.MyVouchersWebApi;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

import reward.home.DispatchingConsumer;

/**
 * The vouchers presenter.
 */
public class VouchersCoordinator extends BaseFeedbackPresenter {

    public final UserPrefsContract sessionService;
    public final UserService preferenceStore;
    public final MyVouchersWebApi voucherApi;
    /**
     * Created during construction, before the constructor body runs, so it exists before any load
     * is started.
     */
    public final ErrorHandler callback = new ErrorHandler(this, 12);


    public VouchersCoordinator(UserPrefsContract sessionService, UserService preferenceStore,
                               MyVouchersWebApi voucherApi) {
        this.sessionService = sessionService;
        this.preferenceStore = preferenceStore;
        this.voucherApi = voucherApi;
    }

    /**
     * Requests the details of one redeemed voucher. Results go to the consumer of kind 0 and
     * errors to the dispatcher of kind 11, which hands them to callback.
     */
    public final void loadVoucherDetails(String transactionId) {
        ((VouchersListView) getView()).showProgressDialog();
        // The request starts only on subscribe; compose applies the shared scheduler setup before
        // the consumers are attached.
        addSubscription(voucherApi.fetchVoucherDetails(transactionId).compose(DefaultRxSchedulersApplier.applySchedulers())
                .subscribe(new VoucherResultConsumer(this, 0), new DispatchingConsumer(this, 11)));
    }
}
