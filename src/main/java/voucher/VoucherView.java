/*
 * Empty MvpView subtype that types the voucher presenter's view.
 */
package voucher;

import com.valbelio.kantar.shared.android.MvpView;

public interface VoucherView extends MvpView {}
