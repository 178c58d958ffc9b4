/*
 * Validates the numbers typed into household size fields and pushes the results into the owning
 * fragment. Mode 0 watches the adult count and mode 1 the child count on an
 * UpdateHouseholdDetailCountFragment. Any other mode watches the household total on an
 * UpdateHouseholdCountFragment, so a target of the wrong type fails its cast. Only onTextChanged
 * does work: it reads the whole new text and updates the fragment's error views, counts, model and
 * Next button.
 */
package com.valbelio.kantar.feature.demographic.updatehousehold;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

public final class CountTextWatcher implements TextWatcher {

    /**
     * Fixed per instance, so each watched field needs its own watcher.
     */
    public final int mode;
    public final BaseFragment target;

    public CountTextWatcher(BaseFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Modes other than 0 and 1 all reach the household total handler.
        switch (mode) {
            case 0:
                handleAdultCountChanged(start, before, count, s);
                break;
            case 1:
                handleChildCountChanged(start, before, count, s);
                break;
            default:
                handleHouseholdCountChanged(start, before, count, s);
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            case 0:
                afterAdultCountChanged(s);
                break;
            case 1:
                afterChildCountChanged(s);
                break;
            case 2:
                afterHouseholdCountChanged(s);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
        }
    }

    private void afterAdultCountChanged(Editable s) {

    }

    private void afterChildCountChanged(Editable s) {

    }

    private void afterHouseholdCountChanged(Editable s) {

    }

    private void handleAdultCountChanged(int start, int before, int count, CharSequence s) {
        UpdateHouseholdDetailCountFragment hhDetailCountTarget = (UpdateHouseholdDetailCountFragment) target;
        // Empty text skips validation and leaves any shown error in place, but Next is still
        // refreshed below.
        if (s.length() > 0) {
            // Hidden first so the error shows only if the new value fails the check.
            hhDetailCountTarget.errorAdultCount.setVisibility(View.GONE);
            int adultCount = Integer.parseInt(s.toString());

            // adults must be at least 1 and at most the household size, capped at 10
            if (adultCount < 1 || ((hhDetailCountTarget.totalHouseholdSize > 10) ? (adultCount > 10) : (adultCount > hhDetailCountTarget.totalHouseholdSize))) {
                // The upper bound is the household size capped at 10: with size 4 an entry of 5
                // reports the range 1 to 4, and with size 12 only entries above 10 fail.
                hhDetailCountTarget.errorAdultCount.setVisibility(View.VISIBLE);
                hhDetailCountTarget.errorAdultCount.setText(hhDetailCountTarget.getString(
                    R.string.survey_household_detail_count_outside_range_error,
                    1,
                    ((hhDetailCountTarget.totalHouseholdSize > 10) ? 10 : (hhDetailCountTarget.totalHouseholdSize))));
            } else {
                //adult count is valid, now set child count
                hhDetailCountTarget.maxChildCount = hhDetailCountTarget.totalHouseholdSize - adultCount;
                // Children fill the rest of the household: size 5 with 3 adults gives
                // maxChildCount 2, which is written as "2" into the child field.
                hhDetailCountTarget.householdChildCount.setText(String.valueOf(hhDetailCountTarget.maxChildCount));
            }
        }
        hhDetailCountTarget.updateNextButtonState();
    }

    private void handleChildCountChanged(int start, int before, int count, CharSequence s) {
        if (s.length() > 0) {
            UpdateHouseholdDetailCountFragment hhDetailCountTarget = (UpdateHouseholdDetailCountFragment) target;
            hhDetailCountTarget.errorChildCount.setVisibility(View.GONE);

            int childCount = Integer.parseInt(s.toString());
            // The child range is a fixed 0 to 10 that does not depend on household size or adult
            // count, and this handler never refreshes Next.
            if (childCount < 0 || childCount > 10) {
                hhDetailCountTarget.errorChildCount.setVisibility(View.VISIBLE);
                hhDetailCountTarget.errorChildCount.setText(hhDetailCountTarget.getString(
                    R.string.survey_household_detail_count_outside_range_error,
                    0,
                    10));
            }
        }
    }

    private void handleHouseholdCountChanged(int start, int before, int count, CharSequence s) {
        if (s.length() > 0) {
            UpdateHouseholdCountFragment updateHouseholdCountFragment = (UpdateHouseholdCountFragment) target;
            updateHouseholdCountFragment.householdError.setVisibility(View.GONE);

            int newSize = Integer.parseInt(s.toString());
            // The total is written only when the number differs from the stored one.
            if (updateHouseholdCountFragment.household.getHhSizeTotal() != newSize) {
                //size is different
                updateHouseholdCountFragment.household.setHhSizeTotal(newSize);
            }
            //this is fine, invalidate options menu
            updateHouseholdCountFragment.getAppCompatActivity().supportInvalidateOptionsMenu();
            // Any non-empty number enables Next; the total itself is not range-checked.
            updateHouseholdCountFragment.btnNext.setEnabled(true);
        } else {
            UpdateHouseholdCountFragment updateHouseholdCountFragment = (UpdateHouseholdCountFragment) target;
            updateHouseholdCountFragment.getAppCompatActivity().supportInvalidateOptionsMenu();
            // Clearing the field disables Next.
            updateHouseholdCountFragment.btnNext.setEnabled(false);
        }
    }

}
