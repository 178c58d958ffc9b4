package com.valbelio.kantar.feature.demographic.user.postcode;

import android.os.Parcelable;
import android.view.View;

import com.valbelio.kantar.shared.webapi.postcode.model.Address;
import com.valbelio.kantar.shared.webapi.postcode.model.LocateAddress;

import postcode.LocateAddressConsumer;
import postcode.PostcodeLookupPresenter;

/**
 * Click handler for one list row. The type says how the held item is cast and which lookup call
 * runs.
 */
public final class AddressClickListener implements View.OnClickListener {
    public final PostcodeLookupPresenter presenter;
    public final Parcelable item;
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
            // The item must be an Address here, or the cast throws ClassCastException.
            case 0: {
                String id = ((Address) item).getId();
                // A row whose item has no id does nothing when tapped.
                if (id != null) {
                    presenter.addSubscription(presenter.postcodeService.getAddress(id)
                            .compose(presenter.schedulerTransformer.apply())
                            .doOnSubscribe(new LocateAddressConsumer(presenter, 4))
                            .subscribe(new LocateAddressConsumer(presenter, 5),
                                    new LocateAddressConsumer(presenter, 6)));
                }
                break;
            }
            default: {
                String id = ((LocateAddress) item).getId();
                if (id != null) {
                    // A LocateAddress id runs locateAddress instead of getAddress. Its
                    // subscription is also tracked by the presenter.
                    presenter.addSubscription(presenter.postcodeService.locateAddress(id)
                            .compose(presenter.schedulerTransformer.apply())
                            .doOnSubscribe(new LocateAddressConsumer(presenter, 0))
                            .subscribe(new LocateAddressConsumer(presenter, 2),
                                    new LocateAddressConsumer(presenter, 3)));
                }
                break;
            }
        }
    }
}
