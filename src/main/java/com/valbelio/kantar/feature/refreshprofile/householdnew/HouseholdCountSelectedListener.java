/*
 * Rebuilds the household's individual rows whenever a household size is picked in the fragment's
 * spinner, then shows the next button.
 */
package com.valbelio.kantar.feature.refreshprofile.householdnew;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

public final class HouseholdCountSelectedListener implements AdapterView.OnItemSelectedListener {

  public final RefreshHouseholdQuestionFragment fragment;

  public HouseholdCountSelectedListener(RefreshHouseholdQuestionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
    // falls back to zero when the selection cannot be read
    String householdCountString = "0";
    try {
      // The selection is appended to the leading "0", so picking "3" gives "03", which parses to
      // 3. If reading the selection fails, the string stays "0" and zero rows are built.
      householdCountString = householdCountString + fragment.householdCount
          .getSelectedItem().toString();
    } catch (Exception e) {
      Log.e("Shoppiox", "Unable to get the individuals count ");
    }
    int houseCount = Integer.parseInt(householdCountString);
    fragment.populateIndividuals(houseCount);
    fragment.householdNext.setVisibility(View.VISIBLE);
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }
}
