/*
 * Dispatches postcode lookup callbacks by kind. Kinds 0, 4 and 7 show the progress dialog. Kinds 2
 * and 5 hide it and pass an address list to postSelectedAddress. Kinds 1, 3, 6 and any other value
 * hand a Throwable to the presenter's ErrorHandler.
 */
package postcode;


import com.valbelio.kantar.shared.webapi.postcode.model.LocateFullAddressList;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class PostcodeLookupCallback implements Consumer {

    public final int kind;
    public final PostcodeLookupPresenter presenter;

    public PostcodeLookupCallback(PostcodeLookupPresenter postcodeLookupPresenter, int i) {
        this.kind = i;
        this.presenter = postcodeLookupPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                ((PostcodeLookupView) this.presenter.getView()).showProgressDialog();
                return;
            case 1:
                // Error kinds expect the stream's error object, and the cast to Throwable fails
                // for any other value.
                presenter.retryHandler.handleError((Throwable) obj);
                return;
            case 2:
                ((PostcodeLookupView) this.presenter.getView()).hideProgressDialog();
                // Kind 2 expects a LocateFullAddressList and unwraps its items, while kind 5
                // expects the list itself.
                this.presenter.postSelectedAddress(((LocateFullAddressList) obj).getItems());
                return;
            case 3:
                presenter.retryHandler.handleError((Throwable) obj);
                return;
            case 4:
                ((PostcodeLookupView) this.presenter.getView()).showProgressDialog();
                return;
            case 5:
                ((PostcodeLookupView) this.presenter.getView()).hideProgressDialog();
                this.presenter.postSelectedAddress((List) obj);
                return;
            case 6:
                presenter.retryHandler.handleError((Throwable) obj);
                return;
            case 7:
                ((PostcodeLookupView) this.presenter.getView()).showProgressDialog();
                return;
            default:
                presenter.retryHandler.handleError((Throwable) obj);
                return;
        }
    }
}
