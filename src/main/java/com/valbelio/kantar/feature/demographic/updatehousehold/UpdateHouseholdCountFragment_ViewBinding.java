/*
 * Butter Knife view binding for UpdateHouseholdCountFragment. The constructor finds the count
 * field, next button, error text, step label and progress bar in the inflated view and stores them
 * on the fragment; unbind releases them. The next button's view is also kept here so that unbind
 * can detach its click listener.
 */
package com.valbelio.kantar.feature.demographic.updatehousehold;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.actions.ClickHandler;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class UpdateHouseholdCountFragment_ViewBinding implements Unbinder {
    public UpdateHouseholdCountFragment target;

    public View nextButtonView;

    public UpdateHouseholdCountFragment_ViewBinding(final UpdateHouseholdCountFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type, so a layout mismatch fails at bind time.
        target.householdCount = Utils.findRequiredViewAsType(source, R.id.household_edit_text_count, "field 'householdCount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.household_next, "field 'btnNext' and method 'onContinueClicked'");
        target.btnNext = Utils.castView(view, R.id.household_next, "field 'btnNext'", Button.class);
        nextButtonView = view;
        // Clicks are routed through ClickHandler, which is given the fragment and the value 10,
        // instead of an inline listener.
        view.setOnClickListener(new ClickHandler(target, 10));
        target.householdError = Utils.findRequiredViewAsType(source, R.id.household_error_count, "field 'householdError'", TextView.class);
        target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tvIndicator, "field 'tvIndicator'", TextView.class);
        target.pbSteps = Utils.findRequiredViewAsType(source, R.id.pbSteps, "field 'pbSteps'", ProgressBar.class);
    }

    @Override
    public final void unbind() {
        UpdateHouseholdCountFragment target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.householdCount = null;
        target.btnNext = null;
        target.householdError = null;
        target.tvIndicator = null;
        target.pbSteps = null;
        // Removing the listener stops the button from calling into the fragment after unbind.
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
