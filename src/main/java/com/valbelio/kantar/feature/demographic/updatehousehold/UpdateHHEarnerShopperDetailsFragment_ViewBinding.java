/*
 * Wires UpdateHHEarnerShopperDetailsFragment's fields to its layout. The header text, list,
 * Continue button, step text and progress bar are each found by id and checked for type, and a
 * missing one fails the binding. The Continue view also gets a click listener that calls
 * onContinueClicked. unbind nulls the target and every field, and a second call throws.
 */
package com.valbelio.kantar.feature.demographic.updatehousehold;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class UpdateHHEarnerShopperDetailsFragment_ViewBinding implements Unbinder {
  public UpdateHHEarnerShopperDetailsFragment target;

  public View btnContinueView;

  public UpdateHHEarnerShopperDetailsFragment_ViewBinding(UpdateHHEarnerShopperDetailsFragment target,
      View source) {
    this.target = target;

    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.individual_picker_header_text, "field 'mHeaderText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.individual_picker_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onContinueClicked'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    // The button view is kept so that unbind can remove the click listener, which captures the
    // fragment, from that same view after the fragment's fields are cleared.
    btnContinueView = view;
    view.setOnClickListener(v -> target.onContinueClicked());
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tvIndicator, "field 'tvIndicator'", TextView.class);
    target.pbSteps = Utils.findRequiredViewAsType(source, R.id.pbSteps, "field 'pbSteps'", ProgressBar.class);
  }

  @Override
  public final void unbind() {
    UpdateHHEarnerShopperDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderText = null;
    target.mRecyclerView = null;
    target.btnContinue = null;
    target.tvIndicator = null;
    target.pbSteps = null;

    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
