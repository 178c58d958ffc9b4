/*
 * Butter Knife binding for an individual's row. It finds the wrapper layout, name text and status
 * text in the row view and stores them in the holder, and unbind sets all three back to null.
 */
package com.valbelio.kantar.feature.demographic.household;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class HouseholdFragment$HouseholdIndividualViewHolder_ViewBinding implements Unbinder {
  public HouseholdFragment.HouseholdIndividualViewHolder target;

  @UiThread
  public HouseholdFragment$HouseholdIndividualViewHolder_ViewBinding(HouseholdFragment.HouseholdIndividualViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of the three ids, or holding a view of the
    // wrong type, fails when the holder is created.
    target.wrapper = Utils.findRequiredViewAsType(source, R.id.household_individual_item_wrapper, "field 'wrapper'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.household_individual_name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.household_individual_status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseholdFragment.HouseholdIndividualViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call throws instead of silently
    // doing nothing.
    this.target = null;

    target.wrapper = null;
    target.name = null;
    target.status = null;
  }
}
