/*
 * Binds HouseholdDetailCountFragment's seven views from the inflated layout and sends the next
 * button's clicks through ClickHandler, then clears all of them in unbind. Each lookup uses a
 * required-view helper, so a layout that lacks any of these ids fails when the binding is created.
 * The binding must exist before the fragment's watchers or button code touch these fields.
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

public class HouseholdDetailCountFragment_ViewBinding implements Unbinder {
  public HouseholdDetailCountFragment target;

  public View nextView;

  public HouseholdDetailCountFragment_ViewBinding(final HouseholdDetailCountFragment target,
      View source) {
    this.target = target;

    View view;
    target.householdAdultCount = Utils.findRequiredViewAsType(source, R.id.household_edit_text_detail_count_adult, "field 'householdAdultCount'", EditText.class);
    target.householdChildCount = Utils.findRequiredViewAsType(source, R.id.household_edit_text_detail_count_child, "field 'householdChildCount'", EditText.class);
    target.errorAdultCount = Utils.findRequiredViewAsType(source, R.id.household_error_detail_count_adult, "field 'errorAdultCount'", TextView.class);
    target.errorChildCount = Utils.findRequiredViewAsType(source, R.id.household_error_detail_count_child, "field 'errorChildCount'", TextView.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tvIndicator, "field 'tvIndicator'", TextView.class);
    target.pbSteps = Utils.findRequiredViewAsType(source, R.id.pbSteps, "field 'pbSteps'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.household_detail_next, "field 'btnNext' and method 'onNextClicked'");
    target.btnNext = Utils.castView(view, R.id.household_detail_next, "field 'btnNext'", Button.class);
    nextView = view;
    // ClickHandler gets the fragment and the number 29. nextView is kept so that unbind can detach
    // this listener.
    view.setOnClickListener(new ClickHandler(target, 29));
  }

  @Override
  public void unbind() {
    HouseholdDetailCountFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.householdAdultCount = null;
    target.householdChildCount = null;
    target.errorAdultCount = null;
    target.errorChildCount = null;
    target.tvIndicator = null;
    target.pbSteps = null;
    // After this, any watcher or fragment code that reaches these fields finds null. The click
    // listener is removed separately through nextView.
    target.btnNext = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
