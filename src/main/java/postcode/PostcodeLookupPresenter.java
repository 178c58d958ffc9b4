/*
 * Drives a postcode address lookup. handleLocateResult shows an error for an empty reply or a
 * first item with an empty id. When the first item's type is Postcode it searches again inside
 * that container, and otherwise it lists the Address items in the fragment's adapter. The
 * container search result comes back into handleLocateResult through LocateAddressConsumer, so a
 * lookup can step down level by level. postSelectedAddress posts the first full address on the
 * event bus as an AddressSelectedEvent unless it is flagged as an error.
 */
package postcode;

import app.actions.ErrorHandler;

import app.cache.AddressCache;

import com.valbelio.kantar.feature.demographic.user.postcode.AddressAdapter;
import com.valbelio.kantar.feature.demographic.user.postcode.PostcodeLookupFragment;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.valbelio.kantar.shared.android.rx.RxSchedulersApplier;
import com.valbelio.kantar.shared.webapi.postcode.PostcodeService;
import com.valbelio.kantar.shared.webapi.postcode.model.FullAddress;
import com.valbelio.kantar.shared.webapi.postcode.model.LocateAddress;
import com.valbelio.kantar.shared.webapi.postcode.model.LocateAddressList;
import com.kantarworldpanel.shoppix.R;

import events.AddressSelectedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PostcodeLookupPresenter extends BaseFeedbackPresenter {
    public final AddressCache addressCache;
    public final PostcodeService postcodeApi;
    public final RxSchedulersApplier schedulers;
    /**
     * ErrorHandler kind 8 bound to this presenter; the error kinds of PostcodeLookupCallback route
     * failures to it.
     */
    public final ErrorHandler retryHandler = new ErrorHandler(this, 8);

    public PostcodeLookupPresenter(PostcodeService postcodeService, RxSchedulersApplier rxSchedulersApplier, AddressCache addressCache) {
        super();
        new HashMap<>();
        this.postcodeApi = postcodeService;
        this.schedulers = rxSchedulersApplier;
        this.addressCache = addressCache;
    }

    public final void postSelectedAddress(List<FullAddress> list) {
        // An empty list does nothing: no error message and no event.
        if (list.size() > 0) {
            FullAddress fullAddress = list.get(0);
            // Only the first entry is checked, and an error entry shows the generic lookup message
            // instead of posting.
            if (fullAddress.isErrorMessage()) {
                ((PostcodeLookupFragment) ((PostcodeLookupView) getView())).showErrorMessage(R.string.error_generic_postcode_lookup);
                return;
            }
            RxBus eventBus = getEventBus();
            AddressSelectedEvent addressSelectedEvent = new AddressSelectedEvent();
            addressSelectedEvent.address = fullAddress;
            eventBus.post(addressSelectedEvent);
        }
    }

    public final void handleLocateResult(LocateAddressList locateAddressList, String str) {
        // Error branches show the message without hiding the progress dialog; only the address
        // listing branch hides it.
        if (locateAddressList.getItems().isEmpty()) {
            ((PostcodeLookupFragment) ((PostcodeLookupView) getView())).showErrorMessage(R.string.error_generic_postcode_lookup);
        } else if (locateAddressList.getItems().size() > 0) {
            LocateAddress locateAddress = locateAddressList.getItems().get(0);
            if (locateAddress.getId().isEmpty()) {
                ((PostcodeLookupFragment) ((PostcodeLookupView) getView())).showErrorMessage(R.string.error_generic_postcode_lookup);
            } else if (locateAddress.getType().equalsIgnoreCase("Postcode")) {
                // Errors from the container search go to PostcodeLookupCallback kind 1, which
                // hands them to retryHandler.
                addSubscription(this.postcodeApi.searchLocateInContainer(str, locateAddress.getId()).compose(this.schedulers.apply()).subscribe(new LocateAddressConsumer(this, str, 1), new PostcodeLookupCallback(this, 1)));
            } else {
                ((PostcodeLookupView) getView()).hideProgressDialog();
                PostcodeLookupFragment postcodeLookupFragment = (PostcodeLookupFragment) ((PostcodeLookupView) getView());
                List<LocateAddress> items = locateAddressList.getItems();
                // Only concrete addresses are offered for selection.
                ArrayList arrayList = new ArrayList();
                for (LocateAddress locateAddress2 : items) {
                    if (locateAddress2.getType().equalsIgnoreCase("Address")) {
                        arrayList.add(locateAddress2);
                    }
                }
                AddressAdapter addressAdapter = postcodeLookupFragment.adapter;
                // The adapter's list is replaced rather than extended. A reply with no Address
                // items leaves an empty list and shows no error.
                addressAdapter.addresses = arrayList;
                addressAdapter.notifyDataSetChanged();
            }
        }
    }
}
