/*
 * Marker MvpView subtype that declares no methods of its own.
 */
package app.reward;

import com.valbelio.kantar.shared.android.MvpView;

public interface VoucherListView extends MvpView {
}
