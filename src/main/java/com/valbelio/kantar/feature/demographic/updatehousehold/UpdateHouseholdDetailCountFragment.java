/*
 * Step 2 of 5 in the household update flow: it edits how many people aged 16 and over and how many
 * under 16 live in the household. The HouseholdModel from the fragment arguments prefills both
 * fields and supplies the total size that the two counts must add up to. The next button is
 * enabled only while the adult field holds 1 to 10. Pressing it shows range errors for empty or
 * zero fields, or, when adults plus children equal the total, writes both counts to the model and
 * posts a HouseholdAddressEvent on the presenter's event bus.
 */
package com.valbelio.kantar.feature.demographic.updatehousehold;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.auth.HouseholdDetailCountPresenter;
import events.HouseholdAddressEvent;
import bundle.BundleBuilder;
import util.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

public class UpdateHouseholdDetailCountFragment extends BaseFragment {

    /**
     * Adult and child text, taken from the model in onFragmentViewCreated and then from the fields
     * on each next click.
     */
    public String adultCountText;
    public String childCountText;
    /**
     * Total household size from the model; it stays 0 when the argument holds no model.
     */
    public int totalHouseholdSize;
    /**
     * Upper bound shown in the child count error messages, capped at 10 when it is displayed.
     */
    public int maxChildCount;
    public static final int initialCount = 0;
    public HouseholdModel householdModel;

    @BindView(R.id.household_edit_text_detail_count_adult)
    EditText householdAdultCount;

    @BindView(R.id.household_edit_text_detail_count_child)
    EditText householdChildCount;

    @BindView(R.id.household_detail_next)
    Button btnNext;

    @BindView(R.id.household_error_detail_count_adult)
    TextView errorAdultCount;

    @BindView(R.id.household_error_detail_count_child)
    TextView errorChildCount;

    @BindView(R.id.tvIndicator)
    TextView tvIndicator;

    @BindView(R.id.pbSteps)
    ProgressBar pbSteps;

    public UpdateHouseholdDetailCountFragment() {}

    public UpdateHouseholdDetailCountFragment(int i) {}

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_demographic_household_detail_count;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        // getArguments must be non-null here. If no model is stored, householdModel is null and
        // both fields stay empty.
        householdModel = (HouseholdModel) getArguments().getParcelable(
                "com.shoppix.household");

        // The step indicator reads step 2 of 5, and the bar's progress matches it.
        BundleBuilder.setFormattedText(getResources(), R.string.steps_header_text,
                new Object[]{2, 5}, 0, tvIndicator);
        pbSteps.setProgress(2);
        pbSteps.setMax(5);

        if(householdModel != null) {
            totalHouseholdSize = householdModel.getHhSizeTotal();
        }

        if (householdModel != null) {
            int totalSize = householdModel.getHhSizeTotal();

            int adultSize = householdModel.getHhSize16Plus();
            int childSize = householdModel.getHhSizeUnder16();

            adultCountText = String.valueOf(adultSize);
            childCountText = String.valueOf(childSize);

            // A zero adult count is left blank, so the user has to type a value.
            if (adultSize > 0) {
                householdAdultCount.setText(adultCountText);
            }

            // Child prefill examples: total 4, 3 adults and 1 child shows "1". Total 3 with 3
            // adults and 0 children shows "0". Total 4 with 3 adults and 0 children leaves the
            // field blank, as does any total below the adult count.
            if (totalSize > adultSize) {
                if (childSize > 0) {
                    householdChildCount.setText(childCountText);
                }
            } else if (totalSize == adultSize) {
                householdChildCount.setText(childCountText);
            }
        }
        // Sets the button state for the prefilled text before any typing happens.
        updateNextButtonState();

        // The watchers are added after the setText calls above, so prefilling does not trigger
        // them. The adult field gets 0 and the child field gets 1.
        householdAdultCount.addTextChangedListener(
                new CountTextWatcher(this, 0));

        householdChildCount.addTextChangedListener(
                new CountTextWatcher(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        setHasOptionsMenu(false);
        getActivity().setTitle(R.string.app_title_household);
        showHomeAsUp();
    }

    /**
     * Enables next only for an adult count from 1 to 10; an empty field counts as 0 and disables
     * it. The child count is not checked here; onNextClicked checks both fields.
     */
    public final void updateNextButtonState() {
        // Init to 0 in case of empty strings
        int adultCount = 0;

        if (!StringUtils.isEmpty(
                householdAdultCount.getText().toString())) {
            adultCount = Integer.parseInt(householdAdultCount.getText().toString());
        }

        boolean enableNextButton = adultCount >= 1 && adultCount <= 10;
        btnNext.setEnabled(enableNextButton);
    }

    @OnClick(R.id.household_detail_next)
    public void onNextClicked() {
        adultCountText = householdAdultCount.getText().toString();
        childCountText = householdChildCount.getText().toString();

        boolean noAdultCountEntered = StringUtils.isEmpty(adultCountText);
        boolean noChildCountEntered = StringUtils.isEmpty(childCountText);

        // Both fields empty: both errors are shown. The adult range runs from 1 to the total
        // capped at 10, so a total of 12 shows 1 to 10. The child range runs from 0 to
        // maxChildCount capped at 10.
        if (noAdultCountEntered && noChildCountEntered) {
            errorAdultCount.setVisibility(View.VISIBLE);
            errorAdultCount.setText(
                    getString(
                            R.string.survey_household_detail_count_outside_range_error, 1,
                            Math.min(totalHouseholdSize, 10)));

            errorChildCount.setVisibility(View.VISIBLE);
            errorChildCount.setText(
                    getString(
                            R.string.survey_household_detail_count_outside_range_error, 0,
                            Math.min(maxChildCount, 10)));
        } else if (noAdultCountEntered
                || (!noAdultCountEntered
                && Integer.parseInt(adultCountText) == 0)) {
            // Reached when the adult field is empty while the child field is filled, or when
            // adults are typed as 0. Only the adult error is shown, and any earlier child error
            // stays as it was.
            errorAdultCount.setVisibility(View.VISIBLE);
            errorAdultCount.setText(
                    getString(
                            R.string.survey_household_detail_count_outside_range_error, 1,
                            Math.min(totalHouseholdSize, 10)));
        } else if (noChildCountEntered) {
            // Children are empty while adults are set. With maxChildCount at 0 the upper bound
            // shown is 10; otherwise it is maxChildCount capped at 10.
            errorChildCount.setVisibility(View.VISIBLE);		 if (maxChildCount == 0) {
                errorChildCount.setText(
                        getString(
                                R.string.survey_household_detail_count_outside_range_error,
                                 0,
                                  Math.max(maxChildCount,  10)));
            } else {
                errorChildCount.setText(
                        getString(
                                R.string.survey_household_detail_count_outside_range_error, 0,
                                Math.min(maxChildCount, 10)));
            }
        } else {
            // Both fields are filled and adults are non-zero, so earlier errors are hidden before
            // the sum check.
            errorAdultCount.setVisibility(View.GONE);
            errorChildCount.setVisibility(View.GONE);

            int adultCount = Integer.parseInt(adultCountText);
            int childCount = Integer.parseInt(childCountText);

            // Example: a total of 4 passes with 3 adults and 1 child, while 3 and 2 shows a dialog
            // naming the total of 4.
            if ((adultCount + childCount) == totalHouseholdSize) {
                int updatedAdultCount = Integer.parseInt(householdAdultCount.getText().toString());
                int updatedChildCount = Integer.parseInt(householdChildCount.getText().toString());
                
                // The model is updated only after the sum matches, so a failed check leaves it
                // unchanged.
                householdModel.setHhSize16Plus(updatedAdultCount);
                householdModel.setHhSizeUnder16(updatedChildCount);
                
                // The cast throws ClassCastException if the fragment's presenter is of another
                // type.
                BaseFeedbackPresenter presenter = (HouseholdDetailCountPresenter) getPresenter();
                if (householdModel != null) {
                    // The updated model travels inside the event; this class does not move to
                    // another screen itself.
                    presenter.getEventBus().post(new HouseholdAddressEvent(householdModel));
                }

            } else {
                showGenericMessageDialog(null,
                        getString(R.string.survey_household_detail_count_error, totalHouseholdSize),
                        getString(R.string.survey_household_ok_button),
                        null,
                        null);
            }
        }
    }
}
