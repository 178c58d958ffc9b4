/*
 * Connects ShelvesFragment's annotated fields to views in its inflated layout and clears them
 * again. The constructor looks up each view by id and type and fails if any is missing or of the
 * wrong type, so the layout must contain all four ids. unbind nulls the fields and may be called
 * only once per binding.
 */
package com.valbelio.kantar.feature.main.reward.shelves;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbelio.kantar.shared.android.view.ShelvesView;
import com.valbelio.kantar.shared.android.view.SlopeLayout;
import com.kantarworldpanel.shoppix.R;

public class ShelvesFragment_ViewBinding implements Unbinder {
  public ShelvesFragment target;

  public ShelvesFragment_ViewBinding(ShelvesFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the error message if the lookup fails.
    target.mShelvesView = Utils.findRequiredViewAsType(source, R.id.shelves_view, "field 'mShelvesView'", ShelvesView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ViewGroup.class);
    target.mShelvesContainer = Utils.findRequiredViewAsType(source, R.id.shelves_container, "field 'mShelvesContainer'", ViewGroup.class);
    target.mConnectionErrorSlopeLayout = Utils.findRequiredViewAsType(source, R.id.slope_layout, "field 'mConnectionErrorSlopeLayout'", SlopeLayout.class);
  }

  @Override
  public void unbind() {
    ShelvesFragment target = this.target;
    // A second unbind finds target already null and throws, so a double release is reported rather
    // than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding no longer keeps the fragment reachable.
    this.target = null;

    target.mShelvesView = null;
    target.background = null;
    target.mShelvesContainer = null;
    target.mConnectionErrorSlopeLayout = null;
  }
}
