/*
 * Forwards a debounced button click to ReceiptDetailFragment, choosing the handler by the index
 * fixed at construction.
 */
package receiptdetail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.main.receipt.detail.ReceiptDetailFragment;

/**
 * The receipt detail buttons. index says which one fired: 0 and 1 the two challenge buttons, 2
 * retake, 3 the product-line submit.
 */
public final class ReceiptDetailClickListener extends DebouncingOnClickListener {
    public final ReceiptDetailFragment target;
    public final int index;

    public ReceiptDetailClickListener(ReceiptDetailFragment target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void doClick(View view) {
        // Indexes 0 and 1 share one handler; any index other than 0, 1 and 2 reaches
        // onAPLSubmitClicked, the only handler given the view.
        switch (index) {
            case 0:
            case 1:
                target.onChallengeReceiptClicked();
                break;
            case 2:
                target.onRetakeRejectedClicked();
                break;
            default:
                target.onAPLSubmitClicked(view);
                break;
        }
    }
}
