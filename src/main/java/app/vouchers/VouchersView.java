package app.vouchers;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * The View responsible for displaying vouchers.
 */
public interface VouchersView extends MvpView {

}
