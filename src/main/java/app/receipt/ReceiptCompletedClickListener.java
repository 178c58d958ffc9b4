/*
 * Click handler for the completed-receipt screen that forwards each click
 * DebouncingOnClickListener lets through to one fragment callback. Action 0 calls
 * onActionNewClicked and 1 calls onActionDoneClicked. Any other value calls
 * onActionSeeReceiptsClicked.
 */
package app.receipt;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.scanner.completed.ReceiptCompletedFragment;

public final class ReceiptCompletedClickListener extends DebouncingOnClickListener {
    public final int action;
    public final ReceiptCompletedFragment fragment;

    public ReceiptCompletedClickListener(ReceiptCompletedFragment fragment, int action) {

        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        int action = this.action;
        ReceiptCompletedFragment fragment;
        switch (action) {
            case 0:
            fragment = this.fragment;
            fragment.onActionNewClicked();
            return;
            case 1:
            fragment = this.fragment;
            fragment.onActionDoneClicked();
            return;
            default:
            fragment = this.fragment;
            fragment.onActionSeeReceiptsClicked();
            return;
        }
    }
}
