/*
 * Butter Knife binding for the household fragment. It finds the RecyclerView in the fragment's
 * view and stores it in mRecyclerView, and unbind clears that field.
 */
package com.valbelio.kantar.feature.demographic.household;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class HouseholdFragment_ViewBinding implements Unbinder {
  public HouseholdFragment target;

  @UiThread
  public HouseholdFragment_ViewBinding(HouseholdFragment target, View source) {
    this.target = target;

    // Fails at once if the layout has no RecyclerView with this id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.household_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseholdFragment target = this.target;
    // Only one unbind is allowed; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
