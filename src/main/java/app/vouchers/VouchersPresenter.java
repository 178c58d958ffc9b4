/*
 * Presenter for the vouchers screen that loads the user's vouchers as soon as a view is attached.
 * It shows a progress dialog, fetches the list on the default schedulers, and sends results to the
 * consumer of kind 1 and errors to the dispatcher of kind 12.
 */
package app.vouchers;

import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.VoucherErrorHandler;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.VoucherResultConsumer;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.webapi.MyVouchersWebApi;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

import reward.home.DispatchingConsumer;

public class VouchersPresenter extends BaseFeedbackPresenter<VouchersView> {

    public final UserPrefsContract sessionService;
    public final UserService preferenceStore;
    public final MyVouchersWebApi voucherApi;
    public final VoucherErrorHandler voucherListener = new VoucherErrorHandler(this);

    public VouchersPresenter(UserPrefsContract sessionService, UserService preferenceStore,
                          MyVouchersWebApi voucherApi) {
        this.sessionService = sessionService;
        this.preferenceStore = preferenceStore;
        this.voucherApi = voucherApi;
    }

    @Override
    public void onTakeView(VouchersView view) {
        // The dialog is shown before subscribing, so it is already visible even if the result
        // arrives quickly.
        getView().showProgressDialog();
        // Each call to onTakeView starts a new request, so re-attaching a view fetches the list
        // again.
        addSubscription(voucherApi.fetchMyVouchers().compose(DefaultRxSchedulersApplier.applySchedulers())
                .subscribe(new VoucherResultConsumer(this, 1), new DispatchingConsumer(this, 12)));
    }

}
