/*
 * Shows a list of postcode lookup results in a RecyclerView, where each element is either an
 * Address or a LocateAddress. Binding picks the displayed text by element type and attaches an
 * AddressClickListener carrying the shared presenter, so a tap hands the chosen element back to
 * that presenter for a follow-up request.
 */
package com.valbelio.kantar.feature.demographic.user.postcode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelio.kantar.shared.webapi.postcode.model.Address;
import com.valbelio.kantar.shared.webapi.postcode.model.LocateAddress;
import com.kantarworldpanel.shoppix.R;

import java.util.ArrayList;

import postcode.PostcodeLookupPresenter;

public final class AddressAdapter extends RecyclerView.Adapter<PostcodeLookupFragment.AddressItemViewHolder> {
    public final PostcodeLookupPresenter presenter;
    /**
     * Raw list that may mix Address and LocateAddress elements; null counts as empty. RecyclerView
     * reads it only through getItemCount and onBindViewHolder, so replacing it takes effect once
     * the adapter is notified of the change.
     */
    public ArrayList addresses;

    public AddressAdapter(PostcodeLookupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public PostcodeLookupFragment.AddressItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // passed only so the row's layout parameters are resolved.
        View itemView = inflater.inflate(R.layout.view_address_list_item, parent, false);
        return new PostcodeLookupFragment.AddressItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PostcodeLookupFragment.AddressItemViewHolder holder, int position) {
        ArrayList arrayList = this.addresses;
        // Address rows show the full address and use click type 0; LocateAddress rows show their
        // text and use type 1. An element of any other type leaves the holder's previous text and
        // listener in place.
        if ((arrayList != null ? arrayList.get(position) : null) instanceof Address) {
            ArrayList arrayList2 = this.addresses;
            Address address = (Address) (arrayList2 != null ? arrayList2.get(position) : null);
            if (address != null) {
                holder.addressTextView.setText(address.getFullAddress());
                holder.itemView.setOnClickListener(new AddressClickListener(this.presenter, address, 0));
            }
            return;
        }
        ArrayList arrayList3 = this.addresses;
        if ((arrayList3 != null ? arrayList3.get(position) : null) instanceof LocateAddress) {
            ArrayList arrayList4 = this.addresses;
            LocateAddress address2 = (LocateAddress) (arrayList4 != null ? arrayList4.get(position) : null);
            if (address2 != null) {
                holder.addressTextView.setText(address2.getText());
                holder.itemView.setOnClickListener(new AddressClickListener(this.presenter, address2, 1));
            }
        }
    }

    @Override
    public int getItemCount() {
        ArrayList arrayList = this.addresses;
        return arrayList != null ? arrayList.size() : 0;
    }
}
