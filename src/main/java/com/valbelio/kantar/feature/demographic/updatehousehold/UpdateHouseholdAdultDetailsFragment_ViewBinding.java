/*
 * Binds the fragment's views by id and attaches click listeners to the continue button and the
 * info icon. The listeners use codes 0 and 1, which the required-view messages tie to
 * onContinueClicked and onInfoClicked. unbind reverses this.
 */
package com.valbelio.kantar.feature.demographic.updatehousehold;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.auth.ContinueInfoClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class UpdateHouseholdAdultDetailsFragment_ViewBinding implements Unbinder {
    public UpdateHouseholdAdultDetailsFragment target;

    public View btnContinueView;
    public View infoView;

    /**
     * Each required lookup fails if its id is missing from source. The message names the field or
     * method that needed it.
     */
    public UpdateHouseholdAdultDetailsFragment_ViewBinding(UpdateHouseholdAdultDetailsFragment target, View source) {
        this.target = target;

        target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tvIndicator, "field 'tvIndicator'", TextView.class);
        target.pbSteps = Utils.findRequiredViewAsType(source, R.id.pbSteps, "field 'pbSteps'", ProgressBar.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onContinueClicked'");
        target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
        // The raw views are kept so that unbind can detach their click listeners.
        btnContinueView = view;
        view.setOnClickListener(new ContinueInfoClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.ivInfo, "method 'onInfoClicked'");
        infoView = view;
        view.setOnClickListener(new ContinueInfoClickListener(target, 1));
    }

    @Override
    public final void unbind() {
        // A second unbind throws. The first one nulls the target's view fields and removes both
        // click listeners, so the fragment no longer holds views from the discarded layout.
        UpdateHouseholdAdultDetailsFragment t = this.target;
        if (t == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        t.tvIndicator = null;
        t.pbSteps = null;
        t.root = null;
        t.btnContinue = null;

        btnContinueView.setOnClickListener(null);
        btnContinueView = null;
        infoView.setOnClickListener(null);
        infoView = null;
    }
}
