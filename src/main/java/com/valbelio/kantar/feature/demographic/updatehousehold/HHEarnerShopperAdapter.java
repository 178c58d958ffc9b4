/*
 * Binds a list of household individuals to picker rows for choosing the chief income earner
 * (fragment mode 200) or the main shopper (mode 100). Items is an untyped list of IndividualsModel
 * that is filled from outside. Each bind attaches new click listeners that carry the row's model
 * and holder.
 */
package com.valbelio.kantar.feature.demographic.updatehousehold;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelio.kantar.feature.demographic.model.IndividualsModel;
import com.kantarworldpanel.shoppix.R;

import java.util.ArrayList;

public final class HHEarnerShopperAdapter extends RecyclerView.Adapter {

    public final UpdateHHEarnerShopperDetailsFragment fragment;
    /**
     * Stays null until assigned, and getItemCount reports 0 until then.
     */
    public ArrayList items;

    public HHEarnerShopperAdapter(UpdateHHEarnerShopperDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        UpdateHHEarnerShopperDetailsFragment.HHEarnerShopperItemViewHolder h =
                (UpdateHHEarnerShopperDetailsFragment.HHEarnerShopperItemViewHolder) holder;

        IndividualsModel model = (IndividualsModel) items.get(position);

        // The app user's own row shows a fixed label instead of a first name.
        if (model.isappuserindividual) {
            h.name.setText(R.string.household_individual_me_text);
        } else {
            h.name.setText(model.getFirstname());
        }

        // mode 200 shows the chief income earner, mode 100 the main shopper
        if (fragment.mode == 200) {
            h.tick.setChecked(model.getIschiefincomeearner());
        } else if (fragment.mode == 100) {
            h.tick.setChecked(model.getIsmainshopper());
        }

        h.status.setVisibility(View.GONE);
        // Each row gets two listener instances: flag 0 handles taps on the whole row and flag 1
        // handles taps on the checkbox.
        h.wrapper.setOnClickListener(new EarnerShopperClickListener(this,h, model, 0));
        h.tick.setOnClickListener(new EarnerShopperClickListener(this,h, model, 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The holder is an inner class of the fragment, so it is created through the fragment
        // instance.
        return fragment.new HHEarnerShopperItemViewHolder(inflater
            .inflate(R.layout.view_demographic_individual_picker_item, parent, false));
    }

}
