/*
 * Screen that lists the household's members for a profile passed in as a fragment argument. When
 * its view is created it builds a HouseholdAdapter, loads the profile into it and attaches it to
 * the bound RecyclerView. Later profiles arriving through showProfile replace the adapter's data.
 * The two static view holders are the row types the adapter creates, and their fields are filled
 * by the matching generated binding classes.
 */
package com.valbelio.kantar.feature.demographic.household;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valbelio.kantar.feature.demographic.model.UserProfile;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.BoundViewHolder;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.kantarworldpanel.shoppix.R;

import app.demographic.ProfileView;

import app.divider.HorizontalDividerDecoration;

public class HouseholdFragment extends BaseFragment implements ProfileView {

    @BindView(R.id.household_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Assigned in onFragmentViewCreated, so showProfile relies on the view having been created
     * first.
     */
    public HouseholdAdapter adapter;

    @Override
    public @LayoutRes int getFragmentViewId() {
        return R.layout.fragment_demographic_household;
    }

    @Override
    public void onFragmentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // setProfile dereferences this value, so the argument must be present under this key.
        Profile profile = getArguments().getParcelable("com.shoppix.profile");
        getEventBus();
        adapter = new HouseholdAdapter(this);
        adapter.setProfile(profile);

        // The layout manager and adapter are set here, after mRecyclerView has been bound, since
        // the field is null before binding.
        mRecyclerView.addItemDecoration(new HorizontalDividerDecoration(getActivity(), false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.app_title_household);
        showHomeAsUp();
    }

    @Override
    public void showUserProfile(UserProfile userProfile) { }

    @Override
    public void showProfile(Profile profile) {
        // The adapter re-filters, re-sorts and redraws every row from the new profile.
        adapter.setProfile(profile);
    }

    /**
     * Its fields are package-private so that the generated binding in this package can assign
     * them.
     */
    public static class HouseholdIndividualViewHolder extends BoundViewHolder {

        @BindView(R.id.household_individual_item_wrapper) LinearLayout wrapper;
        @BindView(R.id.household_individual_name) TextView name;
        @BindView(R.id.household_individual_status) TextView status;

        public HouseholdIndividualViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HouseholdAddActionViewHolder extends BoundViewHolder {

        @BindView(R.id.household_add_action_button) Button action;

        public HouseholdAddActionViewHolder(View itemView) {
            super(itemView);
        }

    }
}
