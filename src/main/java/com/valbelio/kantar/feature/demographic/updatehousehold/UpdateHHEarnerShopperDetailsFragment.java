/*
 * Shows the adults of a household so the user can select the main shopper (mode 100) or the chief
 * income earner (mode 200), with a step counter and a progress bar. The household and the mode
 * arrive in the fragment arguments. When the view is created, they fill a HouseholdModelRequest
 * whose individuals list is the same sorted list shown by HHEarnerShopperAdapter. Continue is made
 * visible and enabled when a listed adult already holds the role for the mode. Pressing it in mode
 * 100 posts a HouseholdMemberEvent for the earner step; in any other mode it posts
 * ChildrenCompleteEvent on the presenter's event bus.
 */
package com.valbelio.kantar.feature.demographic.updatehousehold;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.divider.HorizontalDividerDecoration;
import app.auth.DemographicBase;

import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdModelRequest;
import com.valbelio.kantar.feature.demographic.model.IndividualsModel;
import com.valbelio.kantar.feature.demographic.model.SelectedFirstComparator;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.BasePresenter;
import com.valbelio.kantar.shared.android.BoundViewHolder;
import com.kantarworldpanel.shoppix.R;

import java.util.ArrayList;

import events.ChildrenCompleteEvent;
import events.HouseholdMemberEvent;
import bundle.BundleBuilder;
import util.StringUtils;

/**
 * This fragment shows the list of individuals (i.e. household members) for a given household
 * and allows the user to select Main Shopper or main chief income earner
 */
public class UpdateHHEarnerShopperDetailsFragment extends BaseFragment {


    /**
     * The modes handled below are 100 and 200. A missing mode argument reads as -1, which takes
     * the non-100 branches of onContinueClicked and of the step counter.
     */
    public static final int DEFAULT_MODE = 0;

    @BindView(R.id.individual_picker_header_text) TextView mHeaderText;
    @BindView(R.id.individual_picker_recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.btnContinue) Button btnContinue;

    @BindView(R.id.tvIndicator) TextView tvIndicator;
    @BindView(R.id.pbSteps) ProgressBar pbSteps;

    // member variables - used for getting state across lifecycle events
    public int mode;
    /**
     * household is read from the arguments in onFragmentViewCreated, and householdRequest is built
     * from it there, keeping the household type, sizes and pets plus the adults list.
     */
    public HouseholdModel household;
    public HouseholdModelRequest householdRequest;


    // Returns the index of the main shopper (mode 100) or chief income earner (mode 200), or -1
    public static int findRoleIndex(final UpdateHHEarnerShopperDetailsFragment instance, int mode, ArrayList<IndividualsModel> items){
        // Scans in list order and stops at the first holder of the role; any mode other than 100
        // or 200 gives -1. indexOf returns the first element equal to the match, which is the same
        // position unless an earlier element compares equal.
        for (IndividualsModel individual : items){
            if (mode == 100 && individual.getIsmainshopper()){
                return items.indexOf(individual);
            }  else if (mode == 200 && individual.getIschiefincomeearner()){
                return items.indexOf(individual);
            }
        } return -1;
    }

    /**
     * Row holder for one adult: name and status texts, a tick radio button and the row wrapper;
     * its views are set by the matching binding class.
     */
    public class HHEarnerShopperItemViewHolder extends BoundViewHolder {
        @BindView(R.id.individual_picker_item_wrapper) LinearLayout wrapper;
        @BindView(R.id.individual_picker_item_name) TextView name;
        @BindView(R.id.individual_picker_item_status) TextView status;
        @BindView(R.id.individual_picker_item_tick) RadioButton tick;


        public HHEarnerShopperItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public UpdateHHEarnerShopperDetailsFragment() {
    }

    public UpdateHHEarnerShopperDetailsFragment(int unused) {
    }


    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_demographic_earner_shopper_details;
    }

    @OnClick(R.id.btnContinue)
    public void onContinueClicked(){
        // To work out if posting main shopper or chief income earner
        if (mode == 100){
            // The presenter must be a DemographicBase or this cast throws. Finishing the shopper
            // step posts the household with mode 200, asking for the chief income earner step
            // next.
            BasePresenter presenter = (DemographicBase) getPresenter();
            presenter.getEventBus().post(new HouseholdMemberEvent(this.household, 200));
        } else {
            // Mode 200, and any other mode including -1, ends this part of the flow with
            // ChildrenCompleteEvent; nothing is posted when no household argument was given.
            BasePresenter presenter = (DemographicBase) getPresenter();
            HouseholdModel household = this.household;
            if (household != null) {
                presenter.getEventBus().post(new ChildrenCompleteEvent(household));
            }
        }
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {

        // Check for parcelable
        this.household = getArguments().getParcelable("com.shoppix.household");

        // Check for mode
        this.mode = getArguments().getInt("com.shoppix.mode", -1);

        // Build the household request up
        householdRequest = (this.household != null) ? new HouseholdModelRequest() : null;
        // The request copies the household type, the three size counts and the pets from the
        // household before the individuals are attached.
        if (householdRequest != null) {
            householdRequest.setHouseholdtype(this.household.getHouseholdtype());
            householdRequest.setHhSizeTotal(this.household.getHhSizeTotal());
            householdRequest.setHhSize16Plus(this.household.getHhSize16Plus());
            householdRequest.setHhSizeUnder16(this.household.getHhSizeUnder16());
            householdRequest.setHouseholdPets(this.household.getHouseholdPets());
        }

        ArrayList<IndividualsModel> individuals = StringUtils.getAdults(this.household);
        // new ArrayList copies the getAdults result, so the sort below reorders only this
        // fragment's list. That copy is then shared by the request and the adapter, so both see
        // the sorted order.
        ArrayList<IndividualsModel> individualsList = new ArrayList<>(individuals);
        this.householdRequest.setIndividuals(individualsList);

        // The title and the bold header are set only for modes 100 and 200; any other mode keeps
        // the layout's header text.
        if (this.mode == 100){
            getActivity().setTitle(R.string.app_title_household);
            mHeaderText.setText(R.string.main_shopper_header_text);
            mHeaderText.setTypeface(mHeaderText.getTypeface(), Typeface.BOLD);
        } else if (this.mode == 200){
            getActivity().setTitle(R.string.app_title_household);
            mHeaderText.setText(R.string.main_earner_header_text);
            mHeaderText.setTypeface(mHeaderText.getTypeface(), Typeface.BOLD);
        }

        HHEarnerShopperAdapter adapter =  new HHEarnerShopperAdapter(this);
        // With no adults, the adapter's items are not assigned here. Sorting after the assignment
        // still reaches the adapter, because items and individualsList are the same object.
        if (individualsList.size() > 0){
            adapter.items = individualsList;
            String appUserId = this.household.getAppuserid();
            individualsList.sort(new SelectedFirstComparator(appUserId, 0));
        }
        adapter.notifyDataSetChanged();


        mRecyclerView.addItemDecoration(new HorizontalDividerDecoration(getActivity(), true));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);


        // Continue is made visible and enabled if any listed adult already holds the role for this
        // mode; in mode 200, for example, one adult with the chief income earner flag set is
        // enough. Otherwise the button keeps its layout state.
        ArrayList<IndividualsModel> items = adapter.items;
        if (items != null && items.size() > 0){
            for (IndividualsModel model : items){
                if (this.mode == 200 && model.getIschiefincomeearner()){
                    btnContinue.setVisibility(View.VISIBLE);
                    btnContinue.setEnabled(true);
                } else if (this.mode == 100 && model.getIsmainshopper()){
                    btnContinue.setVisibility(View.VISIBLE);
                    btnContinue.setEnabled(true);
                }
            }
        }

        // Update the "steps" indicator text and progress bar for the current mode.
        TextView tvSteps = tvIndicator;
        ProgressBar steps = pbSteps;
        // The number of under-16 members picks the progress scale. In mode 100 the bar shows 5 of
        // 7 with no children and 6 of 8 with some; in other modes it shows 6 of 7 or 7 of 8. The
        // formatted step text gets 5 and 7 in mode 100 and 6 and 7 otherwise, whatever the child
        // count.
        int childCount = household.getHhSizeUnder16();
        if (this.mode == 100) {

            if (childCount == 0){
                BundleBuilder.setFormattedText(
                        getResources(),
                        R.string.steps_header_text,
                        new Object[]{5, 7},
                        0,
                        tvSteps
                );
                steps.setProgress(5);
                steps.setMax(7);
            }
            else{
                BundleBuilder.setFormattedText(
                        getResources(),
                        R.string.steps_header_text,
                        new Object[]{5, 7},
                        0,
                        tvSteps
                );
                steps.setProgress(6);
                steps.setMax(8);
            }
        } else {
            if (childCount == 0){
                BundleBuilder.setFormattedText(
                        getResources(),
                        R.string.steps_header_text,
                        new Object[]{6, 7},
                        0,
                        tvSteps
                );
                steps.setProgress(6);
                steps.setMax(7);
            }
            else{
                BundleBuilder.setFormattedText(
                        getResources(),
                        R.string.steps_header_text,
                        new Object[]{6, 7},
                        0,
                        tvSteps
                );
                steps.setProgress(7);
                steps.setMax(8);
            }
        }
    }


    @Override
    public final void onResume()
    {
        super.onResume();
        // Each resume turns the options menu off and shows the up arrow; the title is set when the
        // view is created, not here.
        setHasOptionsMenu(false);
        showHomeAsUp();
    }


}
