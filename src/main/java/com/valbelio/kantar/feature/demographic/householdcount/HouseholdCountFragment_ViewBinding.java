/*
 * Binds HouseholdCountFragment's views from the inflated layout and wires the next button's click,
 * then clears them all in unbind. Each lookup uses a required-view helper, so a layout that lacks
 * one of these ids fails when the binding is created, not later.
 */
package com.valbelio.kantar.feature.demographic.householdcount;

import app.actions.ClickHandler;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class HouseholdCountFragment_ViewBinding implements Unbinder {
  public HouseholdCountFragment target;

  public View nextView;

  public HouseholdCountFragment_ViewBinding(final HouseholdCountFragment target, View source) {
    this.target = target;

    View view;
    target.householdCount = Utils.findRequiredViewAsType(source, R.id.household_edit_text_count, "field 'householdCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.household_next, "field 'btnNext' and method 'onContinueClicked'");
    target.btnNext = Utils.castView(view, R.id.household_next, "field 'btnNext'", Button.class);
    nextView = view;
    // The click goes through ClickHandler with the fragment and the number 28. nextView keeps the
    // button so that unbind can remove this listener.
    view.setOnClickListener(new ClickHandler(target, 28));
    target.householdError = Utils.findRequiredViewAsType(source, R.id.household_error_count, "field 'householdError'", TextView.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tvIndicator, "field 'tvIndicator'", TextView.class);
    target.pbSteps = Utils.findRequiredViewAsType(source, R.id.pbSteps, "field 'pbSteps'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HouseholdCountFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.householdCount = null;
    target.btnNext = null;
    target.householdError = null;
    target.tvIndicator = null;
    target.pbSteps = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
