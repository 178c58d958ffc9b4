package receiptdetail;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The side callbacks of the receipt request. Kind 0 runs on subscribe and shows the progress
 * dialog; kind 1 receives the error and hands it to the presenter's error handler.
 */
public final class PresenterCallback implements Consumer {
    public final ReceiptDetailPresenter presenter;
    public final int kind;

    public PresenterCallback(ReceiptDetailPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                presenter.getView().showProgressDialog();
                break;
            default:
                presenter.errorHandler.handleError((Throwable) value);
                break;
        }
    }
}
