/*
 * Butter Knife binding for the add-action row. It finds the button in the row view and stores it
 * in the holder's action field, and unbind clears that field again.
 */
package com.valbelio.kantar.feature.demographic.household;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class HouseholdFragment$HouseholdAddActionViewHolder_ViewBinding implements Unbinder {
  public HouseholdFragment.HouseholdAddActionViewHolder target;

  @UiThread
  public HouseholdFragment$HouseholdAddActionViewHolder_ViewBinding(HouseholdFragment.HouseholdAddActionViewHolder target,
      View source) {
    this.target = target;

    // Construction fails if the view has no child with this id or the child is not a Button; the
    // quoted text names the field in that error.
    target.action = Utils.findRequiredViewAsType(source, R.id.household_add_action_button, "field 'action'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseholdFragment.HouseholdAddActionViewHolder target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action = null;
  }
}
