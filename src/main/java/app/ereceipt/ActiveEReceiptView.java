package app.ereceipt;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * View of the e-receipt forwarding screen (ActiveEReceiptFragment). Adds nothing to MvpView.
 */
public interface ActiveEReceiptView extends MvpView {
}
