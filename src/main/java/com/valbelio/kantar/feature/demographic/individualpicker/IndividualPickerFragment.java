/*
 * Shows the profile's individuals who are not deleted and have the required legal age, ordered by
 * `SelectedFirstComparator` around the app user, in a `RecyclerView` backed by
 * `IndividualPickerAdapter`. `newInstance` packs the profile, mode and popup into arguments, and
 * `onFragmentViewCreated` reads them back under the same keys before it builds the adapter. The
 * mode then drives two things. In `onResume` it picks the header text and toolbar title: 100 for
 * main shopper, 200 for main earner, anything else only recolours the toolbar title. In the
 * adapter it decides which row gets a tick.
 */
package com.valbelio.kantar.feature.demographic.individualpicker;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valbelio.kantar.feature.demographic.model.SelectedFirstComparator;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.BoundViewHolder;
import com.valbelio.kantar.shared.webapi.profile.model.Individual;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.kantarworldpanel.shoppix.R;

import app.divider.HorizontalDividerDecoration;
import app.refreshprofile.demographic.AddressSearchListener;

import java.util.ArrayList;
import java.util.Collections;

public class IndividualPickerFragment extends BaseFragment implements AddressSearchListener {
    /**
     * Set from the arguments; it is -1 when the argument is absent, which falls into the plain
     * toolbar branch of `onResume`.
     */
    public int mode;
    public int popup = -1;
    public IndividualPickerAdapter adapter;
    public Profile profile;

    @BindView(R.id.individual_picker_header_text)
    TextView mHeaderText;
    @BindView(R.id.individual_picker_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * The keys written here must match those read in `onFragmentViewCreated`. Using arguments lets
     * the values be restored along with the fragment.
     */
    public static IndividualPickerFragment newInstance(Profile profile, int mode, int popup) {
        Bundle args = new Bundle();
        args.putParcelable("com.shoppix.profile", profile);
        args.putInt("com.shoppix.mode", mode);
        args.putInt("com.shoppix.popup", popup);
        IndividualPickerFragment fragment = new IndividualPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_demographic_individual_picker;
    }

    @Override
    public final void onFragmentViewCreated(View v, Bundle savedInstanceState) {
        // get arguments
        mode = getArguments().getInt("com.shoppix.mode", -1);
        // Popup falls back to -1 when the argument is absent.
        popup = getArguments().getInt("com.shoppix.popup", -1);

        // profile whose individuals are listed
        profile = getArguments().getParcelable("com.shoppix.profile");
        getActivity();
        getEventBus();

        // set up adapter with the individuals that are not deleted and of legal age
        adapter = new IndividualPickerAdapter(this);
        // The adapter shares the same profile reference the fragment holds.
        adapter.profile = profile;
        // With a null profile or null individual list, `adapter.individuals` stays null and the
        // list shows zero rows.
        if (profile != null && profile.getIndividuals() != null) {
            adapter.individuals = new ArrayList<>();
            for (Individual individual : adapter.profile.getIndividuals()) {
                // Deleted individuals and those without the required legal age are left out before
                // sorting.
                if (!individual.isDeleted() && individual.hasRequiredLegalAge()) {
                    adapter.individuals.add(individual);
                }
            }
            // sort relative to the app user
            Collections.sort(adapter.individuals, new SelectedFirstComparator(adapter.profile.getAppUser(), 1));
        }
        // Called before the adapter is attached, so the first layout already sees the filtered,
        // sorted list.
        adapter.notifyDataSetChanged();

        // init list view
        mRecyclerView.addItemDecoration(new HorizontalDividerDecoration(getActivity(), true));
        // Uses a vertical linear layout, one row per individual, with the divider decoration added
        // just before.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The activity layout must contain `demo_toolbar` for the last branch, and
        // `demographic_toolbar_text` for modes 100 and 200. Otherwise `findViewById` returns null
        // and the calls that follow throw.
        Toolbar toolbar = getActivity().findViewById(R.id.demo_toolbar);
        // Clearing the activity title and showing the separate toolbar text view, bold, at size 15
        // and in the primary text colour, replaces the default title for main shopper mode.
        if (mode == 100) {
            getActivity().setTitle("");
            mHeaderText.setText(R.string.main_shopper_header_text);
            TextView title = getActivity().findViewById(R.id.demographic_toolbar_text);
            title.setText(getString(R.string.app_title_main_shopper));
            title.setVisibility(View.VISIBLE);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextColor(getResources().getColor(R.color.mainTextColorPrimary));
            title.setTextSize(15);
        } else if (mode == 200) {
            getActivity().setTitle("");
            mHeaderText.setText(R.string.main_earner_header_text);
            TextView title = getActivity().findViewById(R.id.demographic_toolbar_text);
            title.setText(getString(R.string.app_title_main_earner));
            title.setVisibility(View.VISIBLE);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextColor(getResources().getColor(R.color.mainTextColorPrimary));
            title.setTextSize(15);
        } else {
            // For any other mode, only the toolbar's own title colour is set and the header text
            // is left unchanged.
            toolbar.setTitleTextColor(getResources().getColor(R.color.mainTextColorPrimary));
        }
        // Runs after every branch, whatever the mode.
        showHomeAsUp();
    }

    /**
     * View holder used when binding items to views.
     */
    public static class IndividualPickerItemViewHolder extends BoundViewHolder {
        /**
         * These fields are package-private so that the generated binding class and the adapter in
         * this package can set and read them.
         */
        @BindView(R.id.individual_picker_item_wrapper)
        LinearLayout wrapper;
        @BindView(R.id.individual_picker_item_name)
        TextView name;
        @BindView(R.id.individual_picker_item_status)
        TextView status;
        @BindView(R.id.individual_picker_item_tick)
        ImageView tick;

        public IndividualPickerItemViewHolder(View view) {
            super(view);
        }
    }
}
