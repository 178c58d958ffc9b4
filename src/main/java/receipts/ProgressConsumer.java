package receipts;

import app.ereceipt.ActiveEReceiptView;

import com.valbelio.kantar.feature.main.setting.ereceipt.ActiveEReceiptPresenter;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Progress and error side of the registered-email request. Mode 0 runs on subscription and shows
 * the progress dialog; any other mode receives the error and hands it to the presenter's error
 * handler, which hides the dialog again.
 */
public final class ProgressConsumer implements Consumer {
    public final ActiveEReceiptPresenter presenter;
    public final int mode;

    public ProgressConsumer(ActiveEReceiptPresenter presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public final void accept(Object value) {
        switch (mode) {
            case 0:
                ((ActiveEReceiptView) presenter.getView()).showProgressDialog();
                return;
            default:
                presenter.eventListener.handleError((Throwable) value);
                return;
        }
    }
}
