package voucherhome;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

/**
 * Presenter of a retailer's voucher page. The page loads nothing itself: it shows the vouchers
 * handed to it, and its taps (VoucherEntry) and pulls (RefreshEvent) go out on this presenter's
 * event bus for the voucher home presenters to handle.
 */
public class VouchersPresenter extends BaseFeedbackPresenter {
}
