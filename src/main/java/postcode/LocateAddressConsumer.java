/*
 * Passes a postcode locate result to PostcodeLookupPresenter.handleLocateResult together with the
 * search term captured at construction. Kind 0 hides the progress dialog first, and any other kind
 * does not.
 */
package postcode;

import com.valbelio.kantar.shared.webapi.postcode.model.LocateAddressList;

import io.reactivex.rxjava3.functions.Consumer;

public final class LocateAddressConsumer implements Consumer {

    public final int kind;
    public final PostcodeLookupPresenter presenter;
    public final String searchTerm;

    public LocateAddressConsumer(PostcodeLookupPresenter postcodeLookupPresenter, String str, int i) {
        this.kind = i;
        this.presenter = postcodeLookupPresenter;
        this.searchTerm = str;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        String str = this.searchTerm;
        switch (i) {
            case 0:
                PostcodeLookupPresenter postcodeLookupPresenter = this.presenter;
                ((PostcodeLookupView) postcodeLookupPresenter.getView()).hideProgressDialog();
                postcodeLookupPresenter.handleLocateResult((LocateAddressList) obj, str);
                return;
            // The presenter's container search subscribes with kind 1 and so reaches this branch,
            // leaving the dialog as it is.
            default:
                this.presenter.handleLocateResult((LocateAddressList) obj, str);
                return;
        }
    }
}
