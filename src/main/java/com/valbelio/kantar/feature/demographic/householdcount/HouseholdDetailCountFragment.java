/*
 * Screen for splitting the household total into people aged 16 and over and people under 16. It
 * reads the household from its arguments, prefills both fields, and attaches watchers of kind 0
 * and kind 1 that fill in the child count from the adult count and show range errors. The next
 * button is enabled while the adult field holds 1 to 10. On a click it checks both fields and
 * posts a save event only when adults plus children equal the stored total; otherwise a dialog
 * reports the mismatch. totalSize and remainingChildCount are shared with the watcher, which reads
 * and writes them directly.
 */
package com.valbelio.kantar.feature.demographic.householdcount;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import util.StringUtils;

import bundle.BundleBuilder;

import events.HouseholdSaveEvent;

import app.shared.components.SecondaryAndroidComponent;

public class HouseholdDetailCountFragment extends BaseFragment {

    @BindView(R.id.household_edit_text_detail_count_adult)
    EditText householdAdultCount;

    @BindView(R.id.household_edit_text_detail_count_child)
    EditText householdChildCount;

    @BindView(R.id.household_error_detail_count_adult)
    TextView errorAdultCount;

    @BindView(R.id.household_error_detail_count_child)
    TextView errorChildCount;

    @BindView(R.id.tvIndicator)
    TextView tvIndicator;

    @BindView(R.id.pbSteps)
    ProgressBar pbSteps;

    @BindView(R.id.household_detail_next)
    Button btnNext;

    public HouseholdModel household;

    /**
     * Set by the adult-field watcher to the total minus the adults. It stays 0 until the adult
     * field is edited and supplies the child range shown in error messages.
     */
    public int remainingChildCount;

    public String adultCountText;

    public String childCountText;

    public static final int initialCount = 0;

    /**
     * Household total, read once in onFragmentViewCreated. It stays 0 if no household was passed.
     */
    public int totalSize;

    public HouseholdDetailCountFragment() {
    }

    public HouseholdDetailCountFragment(int i) {
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_demographic_household_detail_count;
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        household = bundle.getParcelable("com.shoppix.household");

        BundleBuilder.setFormattedText(getResources(), R.string.steps_header_text, new Object[]{3, 8}, 0, tvIndicator);
        pbSteps.setProgress(3);

        if (household != null) {
            totalSize = household.getHhSizeTotal();
        }

        if (household != null) {
            // This local shadows the totalSize field but holds the same value.
            int totalSize = household.getHhSizeTotal();
            int adultSize = household.getHhSize16Plus();
            int childSize = household.getHhSizeUnder16();

            adultCountText = String.valueOf(adultSize);
            childCountText = String.valueOf(childSize);

            // A count of 0 leaves its field empty. The child count is shown when it is positive
            // and fewer adults than the total are stored, or whenever adults equal the total, so a
            // household of 3 with 3 adults shows 0 children.
            if (adultSize > 0) {
                householdAdultCount.setText(adultCountText);
            }
            if (totalSize > adultSize) {
                if (childSize > 0) {
                    householdChildCount.setText(childCountText);
                }
            } else if (totalSize == adultSize) {
                householdChildCount.setText(childCountText);
            }

        }

        // The watchers are attached after the prefill, so the prefilled text does not fire them
        // and the button state must be computed here.
        updateNextButtonState();

        householdAdultCount.addTextChangedListener(new HouseholdCountTextWatcher(this, 0));
        householdChildCount.addTextChangedListener(new HouseholdCountTextWatcher(this, 1));
    }

    @OnClick(R.id.household_detail_next)
    public void onNextClicked() {
        adultCountText = householdAdultCount.getText().toString();
        childCountText = householdChildCount.getText().toString();

        // Both fields are empty
        if (StringUtils.isEmpty(adultCountText) && StringUtils.isEmpty(childCountText)) {
            errorAdultCount.setVisibility(View.VISIBLE);
            errorAdultCount.setText(getString(R.string.survey_household_detail_count_outside_range_error, 1, Math.min(totalSize, 10)));
            errorChildCount.setVisibility(View.VISIBLE);
            errorChildCount.setText(getString(R.string.survey_household_detail_count_outside_range_error, 0, Math.min(remainingChildCount, 10)));
            return;
        }

        // Adult count is empty or set to 0
        if (StringUtils.isEmpty(adultCountText) || (Integer.parseInt(adultCountText) == 0)) {
            errorAdultCount.setVisibility(View.VISIBLE);
            errorAdultCount.setText(getString(R.string.survey_household_detail_count_outside_range_error, 1, Math.min(totalSize, 10)));
            return;
        }

        // Child count is empty
        if (StringUtils.isEmpty(childCountText)) {
            errorChildCount.setVisibility(View.VISIBLE);
            // When remainingChildCount is 0, the upper bound shown is 10, since Math.max(0, 10) is
            // 10. Otherwise it is the remainder capped at 10.
            if(remainingChildCount==0){
                errorChildCount.setText(getString(R.string.survey_household_detail_count_outside_range_error, 0, Math.max(remainingChildCount, 10)));
            } else {
                errorChildCount.setText(getString(R.string.survey_household_detail_count_outside_range_error, 0, Math.min(remainingChildCount, 10)));
            }
            return;
        } else { // both fields are set
            errorAdultCount.setVisibility(View.GONE);
            errorChildCount.setVisibility(View.GONE);
        }

        // For example, a total of 5 with 3 adults and 2 children passes, while 3 and 1 sum to 4
        // and open the mismatch dialog showing the total.
        int currentTotalEnteredCount = Integer.parseInt(adultCountText) + Integer.parseInt(childCountText);

        if (currentTotalEnteredCount == totalSize) {
            int adultCount = Integer.parseInt(householdAdultCount.getText().toString());
            int childCount = Integer.parseInt(householdChildCount.getText().toString());

            household.setHhSize16Plus(adultCount);
            household.setHhSizeUnder16(childCount);

            // The presenter must be a SecondaryAndroidComponent to supply the event bus, or this
            // cast throws ClassCastException.
            SecondaryAndroidComponent component = (SecondaryAndroidComponent) getPresenter();
            if(household!=null) {
                component.getEventBus().post(new HouseholdSaveEvent(household, 400, 0));
            }

        } else {
            showGenericMessageDialog(null,
                    getString(R.string.survey_household_detail_count_error, totalSize),
                    getString(R.string.survey_household_ok_button),
                    null,
                    null);

        }

    }

    @Override
    public void onResume() {
        super.onResume();

        setHasOptionsMenu(false);

        getActivity().setTitle(R.string.app_title_household);

        showHomeAsUp();
    }

    public final void updateNextButtonState() {
        // An empty adult field counts as initialCount, which is 0, and disables the button. The
        // child field never affects the button.
        int count = StringUtils.isEmpty(householdAdultCount.getText().toString()) ? initialCount : Integer.parseInt(householdAdultCount.getText().toString());
        btnNext.setEnabled((count >= 1 && count <= 10) ? true: false);

    }


}
