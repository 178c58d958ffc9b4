/*
 * Handles a tap on one address row by starting a request through the presenter's postcodeApi for
 * the tapped element's id. The request runs on the presenter's schedulers, and its subscription
 * goes to presenter.addSubscription. PostcodeLookupCallback instances, each built with its own
 * integer code, receive the start, success and error events.
 */
package com.valbelio.kantar.feature.demographic.user.postcode;

import android.os.Parcelable;
import android.view.View;

import com.valbelio.kantar.shared.webapi.postcode.model.Address;
import com.valbelio.kantar.shared.webapi.postcode.model.LocateAddress;

import postcode.PostcodeLookupCallback;
import postcode.PostcodeLookupPresenter;

public final class AddressClickListener implements View.OnClickListener {
    public final PostcodeLookupPresenter presenter;
    public final Parcelable item;
    /**
     * Must agree with the class of item: the adapter passes 0 with an Address and 1 with a
     * LocateAddress, and onClick casts on that basis, so a mismatch throws ClassCastException.
     */
    public final int type;

    public AddressClickListener(PostcodeLookupPresenter presenter, Parcelable element, int type) {
        this.type = type;
        this.presenter = presenter;
        this.item = element;
    }

    @Override
    public final void onClick(View v) {
        // type 0 holds an Address, any other type a LocateAddress
        switch (type) {
            case 0: {
                String id = ((Address) item).getId();
                // A null id starts no request, so the tap does nothing.
                if (id != null) {
                    // An Address id requests the full address; the doOnSubscribe callback runs
                    // when the subscription begins, before any result arrives.
                    presenter.addSubscription(presenter.postcodeApi.fetchFullAddress(id)
                            .compose(presenter.schedulers.apply())
                            .doOnSubscribe(new PostcodeLookupCallback(presenter, 4))
                            .subscribe(new PostcodeLookupCallback(presenter, 5),
                                    new PostcodeLookupCallback(presenter, 6)));
                }
                break;
            }
            default: {
                String id = ((LocateAddress) item).getId();
                if (id != null) {
                    // A LocateAddress id fetches the located details instead of the full address. Its
                    // subscription is also tracked by the presenter.
                    presenter.addSubscription(presenter.postcodeApi.retrieveLocateDetails(id)
                            .compose(presenter.schedulers.apply())
                            .doOnSubscribe(new PostcodeLookupCallback(presenter, 0))
                            .subscribe(new PostcodeLookupCallback(presenter, 2),
                                    new PostcodeLookupCallback(presenter, 3)));
                }
                break;
            }
        }
    }
}
