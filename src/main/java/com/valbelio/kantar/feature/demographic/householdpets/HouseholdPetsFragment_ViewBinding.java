/*
 * Binds the step views and the two count fields into HouseholdPetsFragment and clears them in
 * unbind. No click listener is bound here, because the done button is wired in
 * onPrepareOptionsMenu.
 */
package com.valbelio.kantar.feature.demographic.householdpets;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class HouseholdPetsFragment_ViewBinding implements Unbinder {
  public HouseholdPetsFragment target;

  /**
   * Each lookup throws if source lacks the view, so the layout must hold all four.
   */
  public HouseholdPetsFragment_ViewBinding(HouseholdPetsFragment target, View source) {
    this.target = target;

    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tvIndicator, "field 'tvIndicator'", TextView.class);
    target.pbSteps = Utils.findRequiredViewAsType(source, R.id.pbSteps, "field 'pbSteps'", ProgressBar.class);
    target.householdDogCount = Utils.findRequiredViewAsType(source, R.id.household_dog_edit_text_count, "field 'householdDogCount'", EditText.class);
    target.householdCatCount = Utils.findRequiredViewAsType(source, R.id.household_cat_edit_text_count, "field 'householdCatCount'", EditText.class);
  }

  @Override
  public final void unbind() {
    HouseholdPetsFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndicator = null;
    target.pbSteps = null;
    target.householdDogCount = null;
    target.householdCatCount = null;
  }
}
