/*
 * Connects the fragment's four view fields to views in its inflated layout and clears them again.
 * The constructor looks up each view by id in source and casts it to the field's type. unbind sets
 * the fields back to null and refuses a second call.
 */
package com.valbelio.kantar.feature.demographic.updatehouseholdpets;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class HouseholdPetsUpdateFragment_ViewBinding implements Unbinder {
  public HouseholdPetsUpdateFragment target;

  public HouseholdPetsUpdateFragment_ViewBinding(HouseholdPetsUpdateFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name is used in that error.
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tvIndicator, "field 'tvIndicator'", TextView.class);
    target.pbSteps = Utils.findRequiredViewAsType(source, R.id.pbSteps, "field 'pbSteps'", ProgressBar.class);
    target.householdDogCount = Utils.findRequiredViewAsType(source, R.id.household_dog_edit_text_count, "field 'householdDogCount'", EditText.class);
    target.householdCatCount = Utils.findRequiredViewAsType(source, R.id.household_cat_edit_text_count, "field 'householdCatCount'", EditText.class);
  }

  @Override
  public void unbind() {
    HouseholdPetsUpdateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndicator = null;
    target.pbSteps = null;
    target.householdDogCount = null;
    target.householdCatCount = null;
  }
}
