/*
 * Shows a profile's household members in a RecyclerView, between a fixed header row at the top and
 * an add-action row at the bottom. setProfile builds a filtered, sorted list from the profile.
 * getItemCount and getItemViewType use that list to work out which row type sits at each position.
 * onCreateViewHolder inflates one layout per type, and onBindViewHolder fills member rows from the
 * shared profile and list and attaches click handlers that hold this adapter. Rows stay unbound
 * until setProfile has supplied a profile.
 */
package com.valbelio.kantar.feature.demographic.household;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelio.kantar.feature.demographic.model.SelectedFirstComparator;
import com.valbelio.kantar.shared.webapi.profile.model.Individual;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.kantarworldpanel.shoppix.R;

import app.ui.clicks.ClickRouter;

import header.HouseholdHeaderViewHolder;

import listener.ClickListener;

import java.util.ArrayList;
import java.util.Collections;

public final class HouseholdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Profile profile;
    public final HouseholdFragment fragment;
    /**
     * Null until setProfile runs; after that it holds only non-deleted individuals, in comparator
     * order.
     */
    public ArrayList<Individual> individuals;


    public HouseholdAdapter(HouseholdFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The profile must be non-null because it is dereferenced at once. Each call rebuilds the list
     * from scratch, so earlier entries never linger.
     */
    public void setProfile(Profile profile) {
        this.profile = profile;
        individuals = new ArrayList<>();
        for (Individual i : this.profile.getIndividuals()) {
            if (!i.isDeleted()) {
                individuals.add(i);
            }
        }

        // The order comes from SelectedFirstComparator, built from the app user id and 1, and sets
        // the row order.
        Collections.sort(individuals, new SelectedFirstComparator(this.profile.getAppUser(), 1));

        // The row count and every position can change, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    @Override public int getItemCount() {
        // With no list yet there are still 2 rows (header and add action); with 3 individuals
        // there are 5.
        int count = 2; // header + add action.
        if (individuals != null) {
            count += individuals.size();
        }
        return count;
    }

    @Override public int getItemViewType(int position) {
        if (position == 0) {
            return 100; // header
        } else if (position == getItemCount() - 1) {
            return 102; // add action
        }

        return 101; // individual
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Before a profile arrives, the header and add-action rows are left unbound, so the button
        // gets no listener.
        if (profile == null) {
            return;
        }

        int type = getItemViewType(position);

        switch (type) {
            case 100:
                // Nothing to do here, static content.
                break;
            case 102:
                HouseholdFragment.HouseholdAddActionViewHolder addActionViewHolder = (HouseholdFragment.HouseholdAddActionViewHolder) holder;
                addActionViewHolder.action.setOnClickListener(new ClickListener(this, 0));
                break;
            default: // individual item
                HouseholdFragment.HouseholdIndividualViewHolder individualViewHolder = (HouseholdFragment.HouseholdIndividualViewHolder) holder;
                // The header takes position 0, so position 1 maps to list index 0.
                Individual individual = individuals.get(position - 1);
                // The row whose id matches the profile's app user shows the fixed "me" text and
                // gets a different listener from the other members' rows.
                if (profile.getAppUser().equals(individual.getId())) {
                    individualViewHolder.name.setText(R.string.household_individual_me_text);
                    individualViewHolder.wrapper.setOnClickListener(new ClickListener(this, 1));
                } else {
                    individualViewHolder.name.setText(individual.getFirstName());
                    individualViewHolder.wrapper.setOnClickListener(new ClickRouter(10, this, individual));
                }

                // Holders are recycled, so every branch sets the status visibility explicitly;
                // otherwise a reused row could keep an old label.
                if (!profile.isEmploymentComplete()) {
                    individualViewHolder.status.setVisibility(View.GONE);
                } else {
                    String individualId = individual.getId();
                    boolean main_earner = profile.isIndividualMainEarner(individualId);
                    boolean main_shopper = profile.isIndividualMainShopper(individualId);
                    // The combined case is tested first so that it takes priority over either
                    // single label.
                    if (main_earner && main_shopper) {
                        individualViewHolder.status.setText(R.string.household_individual_main_shopper_earner);
                        individualViewHolder.status.setVisibility(View.VISIBLE);
                    } else if (main_earner) {
                        individualViewHolder.status.setText(R.string.household_individual_main_earner);
                        individualViewHolder.status.setVisibility(View.VISIBLE);
                    } else if (main_shopper) {
                        individualViewHolder.status.setText(R.string.household_individual_main_shopper);
                        individualViewHolder.status.setVisibility(View.VISIBLE);
                    } else {
                        individualViewHolder.status.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        switch (viewType) {
            case 100:
                return new HouseholdHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.view_demographic_household_header, parent, false));
            case 101:
                return new HouseholdFragment.HouseholdIndividualViewHolder(LayoutInflater.from(context).inflate(R.layout.view_demographic_household_individual_item, parent, false));
            case 102:
                return new HouseholdFragment.HouseholdAddActionViewHolder(LayoutInflater.from(context).inflate(R.layout.view_demographic_household_add_action, parent, false));
        }

        // getItemViewType only returns 100, 101 or 102, so reaching this line means a type came
        // from outside this adapter.
        throw new RuntimeException(
            String.format("Invalid view type [adapter=%s, viewType=%d", HouseholdAdapter.class.getSimpleName(), viewType));
    }
}
