package receiptdetail;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * The receipt detail screen as its presenter and consumers see it.
 */
public interface ReceiptDetailView extends MvpView {
}
