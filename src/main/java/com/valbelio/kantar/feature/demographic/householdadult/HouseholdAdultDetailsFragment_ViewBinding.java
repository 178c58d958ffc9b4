/*
 * Links the fragment's layout views to its fields and wires its two click targets, then undoes
 * this on unbind. The constructor looks up each required view and fails with the given description
 * if the view is missing or of the wrong type. The continue button and info icon each get a
 * ButterKnifeClickListener built with the fragment. unbind may run once and clears all four fields
 * and both listeners it set.
 */
package com.valbelio.kantar.feature.demographic.householdadult;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

import adultdetails.ButterKnifeClickListener;

public class HouseholdAdultDetailsFragment_ViewBinding implements Unbinder {
    public HouseholdAdultDetailsFragment target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    public View continueButtonView;

    public View infoView;

    public HouseholdAdultDetailsFragment_ViewBinding(final HouseholdAdultDetailsFragment target,
                                                     View source) {
        this.target = target;

        View view;
        target.tvIndicator =
                Utils.<TextView>findRequiredViewAsType(source, R.id.tvIndicator, "field 'tvIndicator'",
                        TextView.class);
        target.pbSteps =
                Utils.<ProgressBar>findRequiredViewAsType(source, R.id.pbSteps, "field 'pbSteps'",
                        ProgressBar.class);
        target.root =
                Utils.<LinearLayout>findRequiredViewAsType(source, R.id.root, "field 'root'",
                        LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and "
                + "method 'onContinueClicked'");
        target.btnContinue = Utils.<Button>castView(view, R.id.btnContinue,
                "field 'btnContinue'", Button.class);
        continueButtonView = view;
        view.setOnClickListener(new ButterKnifeClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.ivInfo, "method 'onInfoClicked'");
        infoView = view;
        view.setOnClickListener(new ButterKnifeClickListener(target, 1));
    }

    @Override
    public final void unbind() {
        HouseholdAdultDetailsFragment target = this.target;
        // A second unbind throws, since target is set to null on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvIndicator = null;
        target.pbSteps = null;
        target.root = null;
        target.btnContinue = null;

        // Listeners are removed so the views no longer reference the fragment.
        continueButtonView.setOnClickListener(null);
        continueButtonView = null;
        infoView.setOnClickListener(null);
        infoView = null;
    }
}
