package app.core;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorHandler implements Consumer {
    public final int kind;
    public final ReceiptListPresenter owner;

    public ErrorHandler(ReceiptListPresenter presenter, int i) {
        kind = i;
        owner = presenter;
    }

    @Override
    public final void accept(Object obj) {
        // Every kind clears owner.subscription before passing the error, with the pagination
        // helper, to its handleError.
        switch (kind) {
            case 0:
            default:
                owner.subscription = null;
                owner.paginationHelper.handleError((Throwable) obj);
                break;
        }
    }
}
