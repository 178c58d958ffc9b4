/*
 * Shared TextWatcher for both household count screens. Only onTextChanged does any work, and it
 * picks its behaviour from kind: kinds 0 and 1 cast the stored fragment to
 * HouseholdDetailCountFragment, and any other kind casts it to HouseholdCountFragment. While text
 * is present, each branch hides that field's error, parses the text, and either updates the
 * fragment's fields or shows a range error. The watcher reads and writes the fragment's
 * package-visible views and public fields directly, so those views must be bound before any text
 * changes.
 */
package com.valbelio.kantar.feature.demographic.householdcount;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

// kind 0: adult count field, kind 1: child count field, otherwise: household total count field
public final class HouseholdCountTextWatcher implements TextWatcher {

  public final BaseFragment fragment;

    private void ignoreEdit1(final Editable editable) {
    }

    private void ignoreEdit2(final Editable editable) {
    }

    private void ignoreEdit3(final Editable editable) {
    }

    private void ignoreChange1(final int start, final int before, final int count, final CharSequence s) {
    }

    private void ignoreChange2(final int start, final int before, final int count, final CharSequence s) {
    }

    private void ignoreChange3(final int start, final int before, final int count, final CharSequence s) {
    }

    /**
     * Chooses the branch in onTextChanged. A kind that does not match the fragment's class causes
     * ClassCastException on the first edit.
     */
    public final int kind;

  public HouseholdCountTextWatcher(BaseFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
  }

  @Override
  public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

      switch (kind) {
          case 0:


              // Clearing the field skips the checks but still refreshes the next button below.
              if (s.length() > 0) {

                  ((HouseholdDetailCountFragment)fragment).errorAdultCount.setVisibility(View.GONE);

                  // Validate
                  int currentAdultCount = Integer.parseInt(s.toString());
                  int totalHouseholdCount = ((HouseholdDetailCountFragment)fragment).totalSize;

                  // The upper bound is the household total capped at 10. With a total of 4, adults
                  // 1 to 4 pass; with a total of 15, adults 1 to 10 pass.
                  if (currentAdultCount >= 1
                          && (totalHouseholdCount > 10 ? currentAdultCount <= 10 : currentAdultCount <= totalHouseholdCount)) {

                      // The children field gets the remainder, so a total of 4 with 3 adults gives
                      // 1. Setting that text fires the child field's own kind 1 watcher, and
                      // remainingChildCount keeps the value for the next button's error text.
                      int childCounts = totalHouseholdCount - currentAdultCount;
                      ((HouseholdDetailCountFragment)fragment).remainingChildCount = childCounts;
                      ((HouseholdDetailCountFragment)fragment).householdChildCount.setText(String.valueOf(childCounts));

                  } else {

                      ((HouseholdDetailCountFragment)fragment).errorAdultCount.setVisibility(View.VISIBLE);
                      ((HouseholdDetailCountFragment)fragment).errorAdultCount.setText(((HouseholdDetailCountFragment)fragment)
                              .getString(R.string.survey_household_detail_count_outside_range_error, 1, Math.min(((HouseholdDetailCountFragment)fragment).totalSize, 10)));
                  }

              }

              ((HouseholdDetailCountFragment)fragment).updateNextButtonState();

              break;

          case 1:

              if (s.length() > 0) {

                  ((HouseholdDetailCountFragment)fragment).errorChildCount.setVisibility(View.GONE);

                  int currentAdultCount = Integer.parseInt(s.toString());

                  // Children from 0 to 10 pass and change nothing. Outside that range the error is
                  // shown, and this branch never touches the next button.
                  if (currentAdultCount >= 0 && currentAdultCount <= 10) {

                  } else {
                      ((HouseholdDetailCountFragment)fragment).errorChildCount.setVisibility(View.VISIBLE);
                      ((HouseholdDetailCountFragment)fragment).errorChildCount.setText(((HouseholdDetailCountFragment)fragment)
                              .getString(R.string.survey_household_detail_count_outside_range_error, 0, 10));
                  }
              }
              break;

          default:
          // A non-empty edit writes the parsed total straight into the fragment's household, so
          // household must not be null here. An empty field disables the next button.
          if (s.length() > 0) {
              ((HouseholdCountFragment) fragment).householdError.setVisibility(View.GONE);
              // Values such as "0" or "25" are still stored, because the 2 to 20 range is only
              // checked when the next button is clicked.
              int householdsize = Integer.parseInt(s.toString());
              if (((HouseholdCountFragment) fragment).household.getHhSizeTotal() != householdsize) {
                  ((HouseholdCountFragment) fragment).household.setHhSizeTotal(householdsize);
              }
              ((HouseholdCountFragment) fragment).getAppCompatActivity().supportInvalidateOptionsMenu();
              ((HouseholdCountFragment) fragment).btnNext.setEnabled(true);
          } else {
              ((HouseholdCountFragment) fragment).getAppCompatActivity().supportInvalidateOptionsMenu();
              ((HouseholdCountFragment) fragment).btnNext.setEnabled(false);
          }
          break;
      }
  }

  @Override
  public void afterTextChanged(final Editable editable) {
  }
}
