package app.vouchers;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * The View responsible for displaying a list of vouchers.
 */
public interface VouchersListView extends MvpView {
}
