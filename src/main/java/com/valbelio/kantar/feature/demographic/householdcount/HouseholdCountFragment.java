/*
 * Screen for entering the total household size. It reads a household from its arguments, prefills
 * the count field and enables the next button only while the field has text. A
 * HouseholdCountTextWatcher of kind 2 keeps the household's total and the button state in step
 * with typing. The next button checks the value before opening a confirmation dialog, whose
 * answers HouseholdCountConfirmListener handles. The household field and the views are shared with
 * that listener and watcher, which read and write them directly.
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

import dialogs.DialogActionListener;

public class HouseholdCountFragment extends BaseFragment {

    @BindView(R.id.household_edit_text_count)
    EditText householdCount;

    @BindView(R.id.household_next)
    Button btnNext;

    @BindView(R.id.household_error_count)
    TextView householdError;

    @BindView(R.id.tvIndicator)
    TextView tvIndicator;

    @BindView(R.id.pbSteps)
    ProgressBar pbSteps;

    /**
     * Set from the fragment arguments in onFragmentViewCreated, and null if the bundle has no
     * household under that key.
     */
    public HouseholdModel household;

    public static final int initialCount = 0;

    public HouseholdCountFragment() {
    }

    public HouseholdCountFragment(int i) {
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_demographic_household_count;
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // getArguments must not return null here, or this line throws NullPointerException.
        household = bundle.getParcelable("com.shoppix.household");


        BundleBuilder.setFormattedText(getResources(), R.string.steps_header_text, new Object[]{2, 8}, 0, tvIndicator);
        pbSteps.setProgress(2);

        if (household != null) {
            int householdCount = household.getHhSizeTotal();
            // Only totals above 1 are prefilled. For example, a stored 3 shows "3", while a stored
            // 0 or 1 leaves the field empty and the next button disabled.
            if(householdCount > 1){
                this.householdCount.setText(String.valueOf(householdCount));
            } else {
                this.householdCount.setText("");
            }
        } else {
            this.householdCount.setText("");
        }

        // The watcher is attached after the prefill, so setText above does not trigger it and the
        // button state has to be set here by hand.
        boolean isHouseholdCountEmpty = StringUtils.isEmpty(householdCount.getText().toString());
        btnNext.setEnabled(!isHouseholdCountEmpty);

        // Kind 2 selects the watcher's default branch, which casts this fragment to
        // HouseholdCountFragment.
        householdCount.addTextChangedListener(new HouseholdCountTextWatcher(this, 2));

    }

    @OnClick(R.id.household_next)
    public void onContinueClicked() {
        try {
            int householdSize = Integer.parseInt(householdCount.getText().toString());
            // Accepts 2 to 20 inclusive. A value of 1 or 21 shows the range error instead of the
            // dialog.
            if (householdSize > 1 && householdSize <= 20) {
                // Show confirmation dialog
                householdError.setVisibility(View.GONE);

                DialogActionListener confirmDialogActionListener = new HouseholdCountConfirmListener(this, householdSize);
                showGenericMessageDialog(null,
                        getResources().getString(R.string.household_count_conform_message, householdSize),
                        getResources().getString(R.string.household_count_conform_yes),
                        getResources().getString(R.string.household_count_conform_no),
                        confirmDialogActionListener);

            } else {
                // Show Error
                householdError.setVisibility(View.VISIBLE);
                householdError.setText(getString(R.string.household_error_count));
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    public void onResume() {
        super.onResume();

        setHasOptionsMenu(false);


        getActivity().setTitle(R.string.app_title_household);

        showHomeAsUp();
    }
}
