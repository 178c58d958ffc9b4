/*
 * Binds the fragment's step header, progress bar, row container and Continue button from the
 * inflated view, and routes clicks on Continue, Back and Info to FragmentClickListener with
 * indexes 0, 1 and 2. The constructor must run before the fragment uses these fields. unbind nulls
 * the fields, detaches the click listeners and can run only once.
 */
package com.valbelio.kantar.feature.demographic.householdchild;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

import childdetails.FragmentClickListener;

public class HouseholdChildDetailsFragment_ViewBinding implements Unbinder {
  public HouseholdChildDetailsFragment target;

  public View continueButton;

  public View backButton;

  public View infoButton;

  /**
   * Each lookup fails at once when the id is missing; the clicked views are kept so unbind can
   * detach their listeners.
   */
  public HouseholdChildDetailsFragment_ViewBinding(final HouseholdChildDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tvIndicator, "field 'tvIndicator'", TextView.class);
    target.pbSteps = Utils.findRequiredViewAsType(source, R.id.pbSteps, "field 'pbSteps'", ProgressBar.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    // Continue is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onContinueClicked'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    continueButton = view;
    view.setOnClickListener(new FragmentClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackClicked'");
    backButton = view;
    view.setOnClickListener(new FragmentClickListener(target, 1));
    view = Utils.findRequiredView(source, R.id.ivInfo, "method 'onInfoClicked'");
    infoButton = view;
    view.setOnClickListener(new FragmentClickListener(target, 2));
  }

  @Override
  public final void unbind() {
    HouseholdChildDetailsFragment target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndicator = null;
    target.pbSteps = null;
    target.root = null;
    target.btnContinue = null;

    // Detaching the listeners means clicks after unbind no longer reach the fragment.
    continueButton.setOnClickListener(null);
    continueButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
    infoButton.setOnClickListener(null);
    infoButton = null;
  }
}
