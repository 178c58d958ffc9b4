/*
 * Butter Knife view binding for UpdateHouseholdPetsFragment. It fills the step label, the progress
 * bar and the dog and cat count fields from the inflated view, and unbind clears them again. No
 * clicks are bound here; saving goes through the options menu instead.
 */
package com.valbelio.kantar.feature.demographic.updatehousehold;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class UpdateHouseholdPetsFragment_ViewBinding implements Unbinder {
    public UpdateHouseholdPetsFragment target;

    public UpdateHouseholdPetsFragment_ViewBinding(UpdateHouseholdPetsFragment target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws IllegalStateException during binding.
        target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tvIndicator, "field 'tvIndicator'", TextView.class);
        target.pbSteps = Utils.findRequiredViewAsType(source, R.id.pbSteps, "field 'pbSteps'", ProgressBar.class);
        target.householdDogCount = Utils.findRequiredViewAsType(source, R.id.household_dog_edit_text_count, "field 'householdDogCount'", EditText.class);
        target.householdCatCount = Utils.findRequiredViewAsType(source, R.id.household_cat_edit_text_count, "field 'householdCatCount'", EditText.class);
    }

    @Override
    public final void unbind() {
        UpdateHouseholdPetsFragment target = this.target;
        // Throws on a second call, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvIndicator = null;
        target.pbSteps = null;
        target.householdDogCount = null;
        target.householdCatCount = null;
    }
}
