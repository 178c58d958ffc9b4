/*
 * Binds the refresh activity's toolbar, error view, fragment container, bottom buttons and toolbar
 * text to an inflated layout, and clears them on unbind. Every lookup is required: a missing id or
 * a view of another type makes the constructor fail, with the field name in the message. No
 * listeners are attached here; the activity sets the button listeners itself in onViewReady.
 * unbind nulls all eight fields and refuses a second call.
 */
package com.valbelio.kantar.feature.refreshprofile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class RefreshProfileActivity_ViewBinding implements Unbinder {
    public RefreshProfileActivity target;

    public RefreshProfileActivity_ViewBinding(RefreshProfileActivity target, View source) {
        this.target = target;

        // Lookups run in field order, and the first one that fails stops the rest.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.demo_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mConnectionErrorView = Utils.findRequiredViewAsType(source, R.id.connection_error_view, "field 'mConnectionErrorView'", ViewGroup.class);
        // The same id the show methods use as the container for their fragments.
        target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.refresh_demographic_container, "field 'mFragmentContainer'", ViewGroup.class);
        target.buttonActionReceipt = Utils.findRequiredViewAsType(source, R.id.main_button_action_receipt_layout, "field 'buttonActionReceipt'", LinearLayout.class);
        target.buttonActionReward = Utils.findRequiredViewAsType(source, R.id.main_button_action_rewards_layout, "field 'buttonActionReward'", LinearLayout.class);
        target.buttonActionSurvey = Utils.findRequiredViewAsType(source, R.id.main_button_action_survey_layout, "field 'buttonActionSurvey'", LinearLayout.class);
        target.buttonActionCamera = Utils.findRequiredViewAsType(source, R.id.main_button_camera_scanner, "field 'buttonActionCamera'", ImageView.class);
        target.textToolbar = Utils.findRequiredViewAsType(source, R.id.demographic_toolbar_text, "field 'textToolbar'", TextView.class);
    }

    @Override
    public final void unbind() {
        RefreshProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw above instead of nulling the fields
        // twice.
        this.target = null;

        target.mToolbar = null;
        target.mConnectionErrorView = null;
        target.mFragmentContainer = null;
        target.buttonActionReceipt = null;
        target.buttonActionReward = null;
        target.buttonActionSurvey = null;
        target.buttonActionCamera = null;
        target.textToolbar = null;
    }
}
