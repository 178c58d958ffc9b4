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

/**
 * Binds the adult and child count screen. Every view is required, so a layout missing any of these
 * ids fails here at bind time.
 */
public class UpdateHouseholdDetailCountFragment_ViewBinding implements Unbinder {
    public UpdateHouseholdDetailCountFragment target;

    public View nextButtonView;

    public UpdateHouseholdDetailCountFragment_ViewBinding(final UpdateHouseholdDetailCountFragment target, View source) {
        this.target = target;

        View view;
        target.householdAdultCount = Utils.findRequiredViewAsType(source, R.id.household_edit_text_detail_count_adult, "field 'householdAdultCount'", EditText.class);
        target.householdChildCount = Utils.findRequiredViewAsType(source, R.id.household_edit_text_detail_count_child, "field 'householdChildCount'", EditText.class);
        target.errorAdultCount = Utils.findRequiredViewAsType(source, R.id.household_error_detail_count_adult, "field 'errorAdultCount'", TextView.class);
        target.errorChildCount = Utils.findRequiredViewAsType(source, R.id.household_error_detail_count_child, "field 'errorChildCount'", TextView.class);
        target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tvIndicator, "field 'tvIndicator'", TextView.class);
        target.pbSteps = Utils.findRequiredViewAsType(source, R.id.pbSteps, "field 'pbSteps'", ProgressBar.class);
        // The next button is looked up once as a View, cast for the field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.household_detail_next, "field 'btnNext' and method 'onNextClicked'");
        target.btnNext = Utils.castView(view, R.id.household_detail_next, "field 'btnNext'", Button.class);
        nextButtonView = view;
        // Clicks go through ClickHandler, which holds the fragment until unbind.
        view.setOnClickListener(new ClickHandler(target, 11));
    }

    @Override
    public final void unbind() {
        UpdateHouseholdDetailCountFragment target = this.target;
        // unbind works only once. A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.householdAdultCount = null;
        target.householdChildCount = null;
        target.errorAdultCount = null;
        target.errorChildCount = null;
        target.tvIndicator = null;
        target.pbSteps = null;
        target.btnNext = null;
        // The listener is detached so the released button no longer refers to the fragment.
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
