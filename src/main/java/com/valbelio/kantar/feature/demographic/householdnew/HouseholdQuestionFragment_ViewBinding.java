/*
 * Binds the views of HouseholdQuestionFragment into its fields when constructed and clears them in
 * unbind. The Continue button's view is also kept in continueButtonView, so unbind can detach its
 * click listener.
 */
package com.valbelio.kantar.feature.demographic.householdnew;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

import app.ui2.FragmentClickListener;

public class HouseholdQuestionFragment_ViewBinding implements Unbinder {
  public HouseholdQuestionFragment target;

  public View continueButtonView;

  public HouseholdQuestionFragment_ViewBinding(final HouseholdQuestionFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup uses the required-view helpers, which throw when a view id is absent from
    // source. The layout must therefore contain all seven views.
    target.tvHouseholdHeaderText = Utils.findRequiredViewAsType(source, R.id.tvHouseholdHeaderText, "field 'tvHouseholdHeaderText'", TextView.class);
    target.tvHouseholdHeaderHint = Utils.findRequiredViewAsType(source, R.id.tvHouseholdHeaderHint, "field 'tvHouseholdHeaderHint'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.single_choice_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The continue button is fetched once as a plain View, then cast for the field and reused for
    // the listener. Clicks go through a FragmentClickListener built with the target and 5.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'mbtnContinue' and method 'onContinueClicked'");
    target.mbtnContinue = Utils.castView(view, R.id.btnContinue, "field 'mbtnContinue'", Button.class);
    continueButtonView = view;
    view.setOnClickListener(new FragmentClickListener(target, 5));
    target.layoutSteps = Utils.findRequiredViewAsType(source, R.id.layoutSteps, "field 'layoutSteps'", LinearLayout.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tvIndicator, "field 'tvIndicator'", TextView.class);
    target.pbSteps = Utils.findRequiredViewAsType(source, R.id.pbSteps, "field 'pbSteps'", ProgressBar.class);
  }

  @Override
  public final void unbind() {
    HouseholdQuestionFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHouseholdHeaderText = null;
    target.tvHouseholdHeaderHint = null;
    target.mRecyclerView = null;
    target.mbtnContinue = null;
    target.layoutSteps = null;
    target.tvIndicator = null;
    target.pbSteps = null;

    // Removing the listener detaches the FragmentClickListener that was built with the fragment.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
