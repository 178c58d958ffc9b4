/*
 * Binds the household question fragment's fields to views in its inflated layout and wires two
 * buttons to click handlers, in the manner of ButterKnife bindings. The constructor assigns every
 * field the fragment reads, so it must run before the fragment touches any of them. unbind
 * reverses this by clearing those fields and detaching the listeners, and a binding can be unbound
 * only once.
 */
package com.valbelio.kantar.feature.refreshprofile.householdnew;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

import app.refreshprofile.HouseholdClickListener;

public class RefreshHouseholdQuestionFragment_ViewBinding implements Unbinder {

  /**
   * Target fragment. unbind sets it to null, and that null is how a second unbind is detected.
   */
  public RefreshHouseholdQuestionFragment fragment;

  /**
   * Kept so unbind can detach the click listener. The fragment's householdNext field holds the
   * same view but is cleared separately.
   */
  public View householdNextView;

  public View addChildView;

  public RefreshHouseholdQuestionFragment_ViewBinding(RefreshHouseholdQuestionFragment fragment,
      View source) {
    this.fragment = fragment;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is missing from the layout or the view has another type. A layout change therefore fails
    // here at bind time instead of leaving a null field.
    fragment.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'",
        LinearLayout.class);
    fragment.demographicQuestion3Question = Utils.findRequiredViewAsType(source,
        R.id.demographic_question_3_question, "field 'demographicQuestion3Question'",
        LinearLayout.class);
    fragment.mIndividualLayout = Utils.findRequiredView(source, R.id.layout_individuals,
        "field 'mIndividualLayout'");
    fragment.demographicQuestion2 = Utils.findRequiredViewAsType(source,
        R.id.demographic_question_2, "field 'demographicQuestion2'", LinearLayout.class);
    fragment.demographicQuestion3 = Utils.findRequiredViewAsType(source,
        R.id.demographic_question_3, "field 'demographicQuestion3'", LinearLayout.class);
    fragment.householdFamilyMembers = Utils.findRequiredViewAsType(source,
        R.id.household_number_of_family_members, "field 'householdFamilyMembers'",
        TextView.class);
    fragment.householdOtherMembers = Utils.findRequiredViewAsType(source,
        R.id.household_number_of_other_members, "field 'householdOtherMembers'",
        TextView.class);
    fragment.radioQuestion1 = Utils.findRequiredViewAsType(source,
        R.id.demographic_radio_question_1_group, "field 'radioQuestion1'",
        RadioGroup.class);
    fragment.radioQuestion2 = Utils.findRequiredViewAsType(source,
        R.id.demographic_radio_question_2_group, "field 'radioQuestion2'",
        RadioGroup.class);
    fragment.radioQuestion1Yes = Utils.findRequiredViewAsType(source,
        R.id.demographic_radio_question_1_yes, "field 'radioQuestion1Yes'",
        RadioButton.class);
    fragment.radioQuestion1No = Utils.findRequiredViewAsType(source,
        R.id.demographic_radio_question_1_no, "field 'radioQuestion1No'",
        RadioButton.class);
    fragment.radioQuestion2Yes = Utils.findRequiredViewAsType(source,
        R.id.demographic_radio_question_2_yes, "field 'radioQuestion2Yes'",
        RadioButton.class);
    fragment.radioQuestion2No = Utils.findRequiredViewAsType(source,
        R.id.demographic_radio_question_2_no, "field 'radioQuestion2No'",
        RadioButton.class);
    // One lookup serves both the householdNext field and its click handler. The description string
    // only appears in the error message when the view is absent.
    View view = Utils.findRequiredView(source, R.id.household_next,
        "field 'householdNext' and method 'upDateHousehold'");
    fragment.householdNext = Utils
        .castView(view, R.id.household_next, "field 'householdNext'", Button.class);
    householdNextView = view;
    // Clicks on the next button go to HouseholdClickListener with code 0, and clicks on the
    // add-child view below go to it with code 1. Each listener holds the fragment until unbind
    // removes it.
    view.setOnClickListener(new HouseholdClickListener(fragment, 0));
    fragment.householdCount = Utils.findRequiredViewAsType(source, R.id.household_count,
        "field 'householdCount'", Spinner.class);
    // The add-child view is bound only for its click and has no fragment field.
    view = Utils.findRequiredView(source, R.id.addnewchild, "method 'addChildToRoot'");
    addChildView = view;
    view.setOnClickListener(new HouseholdClickListener(fragment, 1));
  }

  @Override
  public final void unbind() {
    // The fragment reference is read and cleared before anything else, so a repeated unbind throws
    // instead of touching the views twice.
    RefreshHouseholdQuestionFragment target = fragment;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    fragment = null;

    target.root = null;
    target.demographicQuestion3Question = null;
    target.mIndividualLayout = null;
    target.demographicQuestion2 = null;
    target.demographicQuestion3 = null;
    target.householdFamilyMembers = null;
    target.householdOtherMembers = null;
    target.radioQuestion1 = null;
    target.radioQuestion2 = null;
    target.radioQuestion1Yes = null;
    target.radioQuestion1No = null;
    target.radioQuestion2Yes = null;
    target.radioQuestion2No = null;
    target.householdNext = null;
    target.householdCount = null;

    // Removing the listeners means the views no longer hold the fragment through them.
    householdNextView.setOnClickListener(null);
    householdNextView = null;
    addChildView.setOnClickListener(null);
    addChildView = null;
  }
}
