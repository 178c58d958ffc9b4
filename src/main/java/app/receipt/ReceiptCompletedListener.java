/*
 * View contract for the completed-receipt screen that adds nothing to MvpView.
 */
package app.receipt;

import com.valbelio.kantar.shared.android.MvpView;

public interface ReceiptCompletedListener extends MvpView {
}
