/*
 * Binds the activity's view fields to views found by id in a source view, and releases them again.
 * The constructor fills every field, and unbind clears them. Unbind may run only once for a given
 * binding.
 */
package com.valbelio.kantar.feature.demographic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class DemographicActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null.
   */
  public DemographicActivity target;

  /**
   * Each findRequiredViewAsType call fails if the id is missing or the view has another type. The
   * quoted field name is used in that error message.
   */
  public DemographicActivity_ViewBinding(DemographicActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.demo_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mConnectionErrorView = Utils.findRequiredViewAsType(source, R.id.connection_error_view, "field 'mConnectionErrorView'", ViewGroup.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.demographic_container, "field 'mFragmentContainer'", ViewGroup.class);
    target.buttonActionHome = Utils.findRequiredViewAsType(source, R.id.main_button_action_home_layout, "field 'buttonActionHome'", LinearLayout.class);
    target.buttonActionCamera = Utils.findRequiredViewAsType(source, R.id.main_button_camera_scanner, "field 'buttonActionCamera'", ImageView.class);
    target.buttonActionReceipt = Utils.findRequiredViewAsType(source, R.id.main_button_action_receipt_layout, "field 'buttonActionReceipt'", LinearLayout.class);
    target.buttonActionReward = Utils.findRequiredViewAsType(source, R.id.main_button_action_rewards_layout, "field 'buttonActionReward'", LinearLayout.class);
    target.buttonActionSurvey = Utils.findRequiredViewAsType(source, R.id.main_button_action_survey_layout, "field 'buttonActionSurvey'", LinearLayout.class);
    target.textToolbar = Utils.findRequiredViewAsType(source, R.id.demographic_toolbar_text, "field 'textToolbar'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DemographicActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    // Nulling each field stops the activity from keeping references to its views after unbind.
    target.mToolbar = null;
    target.mConnectionErrorView = null;
    target.mFragmentContainer = null;
    target.buttonActionHome = null;
    target.buttonActionCamera = null;
    target.buttonActionReceipt = null;
    target.buttonActionReward = null;
    target.buttonActionSurvey = null;
    target.textToolbar = null;
    target.bottomLayout = null;
  }
}
