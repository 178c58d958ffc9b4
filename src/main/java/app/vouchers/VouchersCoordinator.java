package app.vouchers;

import app.actions.ErrorHandler;

import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.webapi.MyVouchersWebApi;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

/**
 * The vouchers presenter.
 */
public class VouchersCoordinator extends BaseFeedbackPresenter {

    public final UserPrefsContract sessionService;
    public final UserService preferenceStore;
    public final MyVouchersWebApi voucherApi;
    /**
     * Built during field initialisation, before the constructor body runs, so at that moment the
     * three service fields are still null.
     */
    public final ErrorHandler callback = new ErrorHandler(this, 12);


    public VouchersCoordinator(UserPrefsContract sessionService, UserService preferenceStore,
                               MyVouchersWebApi voucherApi) {
        this.sessionService = sessionService;
        this.preferenceStore = preferenceStore;
        this.voucherApi = voucherApi;
    }
}
