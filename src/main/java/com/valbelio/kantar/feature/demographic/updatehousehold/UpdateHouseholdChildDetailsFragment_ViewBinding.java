/*
 * Connects UpdateHouseholdChildDetailsFragment to its layout. The constructor looks up the
 * required views and stores them in the fragment's bound fields. It routes the continue, back and
 * info buttons through ButtonClickListener with indexes 0, 1 and 2. unbind reverses this by
 * nulling the fields and detaching the click listeners, and it may run only once.
 */
package com.valbelio.kantar.feature.demographic.updatehousehold;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.auth.ButtonClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class UpdateHouseholdChildDetailsFragment_ViewBinding implements Unbinder {
    public UpdateHouseholdChildDetailsFragment target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    public View continueView;
    public View backView;
    public View infoView;

    /**
     * Each lookup throws if the view is missing or has the wrong type, and the quoted field or
     * method name goes into the message.
     */
    public UpdateHouseholdChildDetailsFragment_ViewBinding(UpdateHouseholdChildDetailsFragment target, View source) {
        this.target = target;

        target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tvIndicator, "field 'tvIndicator'", TextView.class);
        target.pbSteps = Utils.findRequiredViewAsType(source, R.id.pbSteps, "field 'pbSteps'", ProgressBar.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onContinueClicked'");
        target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
        continueView = view;
        view.setOnClickListener(new ButtonClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackClicked'");
        backView = view;
        view.setOnClickListener(new ButtonClickListener(target, 1));
        view = Utils.findRequiredView(source, R.id.ivInfo, "method 'onInfoClicked'");
        infoView = view;
        view.setOnClickListener(new ButtonClickListener(target, 2));
    }

    @Override
    public final void unbind() {
        UpdateHouseholdChildDetailsFragment view = target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (view == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        view.tvIndicator = null;
        view.pbSteps = null;
        view.root = null;
        view.btnContinue = null;

        continueView.setOnClickListener(null);
        continueView = null;
        backView.setOnClickListener(null);
        backView = null;
        infoView.setOnClickListener(null);
        infoView = null;
    }
}
