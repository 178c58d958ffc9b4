/*
 * Wires the employment fragment's fields to views in its inflated layout, installs click listeners
 * on the two buttons, and undoes both on unbind. The constructor looks up each required view by id
 * and fails with the quoted field description if a view is missing or has the wrong type. It keeps
 * the button views so their listeners can be cleared later. unbind may run only once: it nulls the
 * target first, so a second call throws IllegalStateException.
 */
package com.valbelio.kantar.feature.refreshprofile.employmentsurvey;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

import refreshprofile.employment.EmploymentChoiceClickListener;

public class RefreshProfileEmploymentLayoutFragment_ViewBinding implements Unbinder {
  public RefreshProfileEmploymentLayoutFragment target;

  public View buttonNoView;

  public View buttonYesView;

  public RefreshProfileEmploymentLayoutFragment_ViewBinding(
      final RefreshProfileEmploymentLayoutFragment target, View source) {
    this.target = target;

    // Reused for each button: found as a plain View, cast for the field, then given a listener.
    View view;
    target.mEmploymentQuestion1 = Utils.findRequiredViewAsType(source, R.id.employment_question_1, "field 'mEmploymentQuestion1'", LinearLayout.class);
    target.mEmploymentQuestion2 = Utils.findRequiredViewAsType(source, R.id.employment_question_2, "field 'mEmploymentQuestion2'", LinearLayout.class);
    target.mEmploymentQuestion3 = Utils.findRequiredViewAsType(source, R.id.employment_question_3, "field 'mEmploymentQuestion3'", LinearLayout.class);
    target.mEmploymentAnswer1 = Utils.findRequiredViewAsType(source, R.id.employment_answer_1, "field 'mEmploymentAnswer1'", TextView.class);
    target.mEmploymentAnswer2 = Utils.findRequiredViewAsType(source, R.id.employment_answer_2, "field 'mEmploymentAnswer2'", TextView.class);
    target.mEmploymentAnswer3 = Utils.findRequiredViewAsType(source, R.id.employment_answer_3, "field 'mEmploymentAnswer3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_yes, "field 'mButtonYes' and method 'onclickYes'");
    target.mButtonYes = Utils.castView(view, R.id.button_yes, "field 'mButtonYes'", Button.class);
    // Kept so unbind can still remove the listener after the fragment's button field is cleared.
    buttonYesView = view;
    // Yes and no share one listener type built with the fragment, told apart by index 0 here and 1
    // below.
    view.setOnClickListener(new EmploymentChoiceClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.button_no, "field 'mButtonNo' and method 'onclickNo'");
    target.mButtonNo = Utils.castView(view, R.id.button_no, "field 'mButtonNo'", Button.class);
    buttonNoView = view;
    view.setOnClickListener(new EmploymentChoiceClickListener(target, 1));
  }

  @Override
  public void unbind() {
    RefreshProfileEmploymentLayoutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails the check above.
    this.target = null;

    target.mEmploymentQuestion1 = null;
    target.mEmploymentQuestion2 = null;
    target.mEmploymentQuestion3 = null;
    target.mEmploymentAnswer1 = null;
    target.mEmploymentAnswer2 = null;
    target.mEmploymentAnswer3 = null;
    target.mButtonYes = null;
    target.mButtonNo = null;

    // The listeners were built with the fragment, so removing them drops the views' references to
    // it.
    buttonYesView.setOnClickListener(null);
    buttonYesView = null;
    buttonNoView.setOnClickListener(null);
    buttonNoView = null;
  }
}
