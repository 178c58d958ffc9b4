/*
 * Supplies the rows of the individual picker list from the `individuals` and `profile` fields,
 * which `IndividualPickerFragment` fills before it calls `notifyDataSetChanged`. Each row shows a
 * first name, or a fixed "me" string for the profile's app user. It also shows a tick that depends
 * on the fragment's `mode` and the profile's main shopper, main earner and employment state, and
 * keeps the status text hidden. A row click goes to a `ClickRouter` built from 0, this adapter and
 * the row's individual.
 */
package com.valbelio.kantar.feature.demographic.individualpicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.clicks.ClickRouter;

import com.valbelio.kantar.shared.webapi.profile.model.Individual;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.kantarworldpanel.shoppix.R;

import java.util.ArrayList;

/**
 * Lists the individuals of a profile that can be picked.
 */
public final class IndividualPickerAdapter extends RecyclerView.Adapter<IndividualPickerFragment.IndividualPickerItemViewHolder> {
    /**
     * Read on every bind for its `mode`, so ticks follow whatever mode the fragment holds at bind
     * time.
     */
    public final IndividualPickerFragment fragment;
    /**
     * Stays null until the fragment sets it; while null the list shows no rows.
     */
    public ArrayList<Individual> individuals;
    /**
     * Must be non-null whenever `individuals` has entries, because binding calls `getAppUser` on
     * it without a check.
     */
    public Profile profile;

    public IndividualPickerAdapter(IndividualPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public IndividualPickerFragment.IndividualPickerItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_demographic_individual_picker_tick_item, parent, false);
        return new IndividualPickerFragment.IndividualPickerItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IndividualPickerFragment.IndividualPickerItemViewHolder holder, int position) {
        Individual individual = individuals.get(position);

        // `equals` is called on the app user value, so the comparison runs in that direction
        // against each individual's id.
        if ((profile.getAppUser()).equals(individual.getId())) {
            holder.name.setText(R.string.household_individual_me_text);
        } else {
            holder.name.setText(individual.getFirstName());
        }

        // Mode 100 ticks the main shopper and mode 200 the main earner, and both need employment
        // to be complete. For example, in mode 200 a main earner with incomplete employment gets
        // no tick.
        if (fragment.mode == 100
                && profile.isIndividualMainShopper(individual.getId()) && profile.isEmploymentComplete()) {
            holder.tick.setVisibility(View.VISIBLE);
        } else if (fragment.mode == 200
                && profile.isIndividualMainEarner(individual.getId()) && profile.isEmploymentComplete()) {
            holder.tick.setVisibility(View.VISIBLE);
        } else {
            // Hiding the tick explicitly matters because holders are recycled, so a tick left from
            // an earlier row would otherwise stay visible.
            holder.tick.setVisibility(View.GONE);
        }

        // The status view is hidden for every row this adapter binds.
        holder.status.setVisibility(View.GONE);

        holder.wrapper.setOnClickListener(new ClickRouter(0, this, individual));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return individuals != null ? individuals.size() : 0;
    }
}
