package app.core;

import android.view.View;

import com.valbelio.kantar.feature.main.receipt.ReceiptListFragment;

import events.GetSnappingEvent;

/**
 * The button of the receipt list's empty view. Mode 0 (no connection) hides the empty view and
 * loads the receipts again; mode 1 (no receipts yet) posts GetSnappingEvent so the host opens the
 * scanner.
 */
public final class EmptyViewButtonListener implements View.OnClickListener {

    public final ReceiptListFragment fragment;
    public final int mode;

    public EmptyViewButtonListener(ReceiptListFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            fragment.emptyView.setVisibility(View.GONE);
            ReceiptListPresenter presenter = (ReceiptListPresenter) fragment.getPresenter();
            presenter.resetList();
            presenter.loadReceipts(null, null, false);
        } else {
            fragment.getEventBus().post(new GetSnappingEvent());
        }
    }
}
