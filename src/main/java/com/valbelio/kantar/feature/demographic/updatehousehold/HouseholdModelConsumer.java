/*
 * Fills the household count screen once a HouseholdModel arrives from an Rx stream. It hides the
 * view's progress dialog, stores the model on the fragment and sets the step header and bar to
 * step 1 of 5. It then prefills the count field and enables Next only when that field has text.
 */
package com.valbelio.kantar.feature.demographic.updatehousehold;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.kantarworldpanel.shoppix.R;

import app.auth.HouseholdCountPresenter;
import app.auth.HouseholdCountView;

import io.reactivex.rxjava3.functions.Consumer;

import bundle.BundleBuilder;

import util.StringUtils;

public final class HouseholdModelConsumer implements Consumer<HouseholdModel> {

    public final HouseholdCountPresenter presenter;

    public HouseholdModelConsumer(HouseholdCountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(HouseholdModel householdModel) {
        ((HouseholdCountView) presenter.getView()).hideProgressDialog();
        // The presenter's view must be an UpdateHouseholdCountFragment for this cast to succeed.
        UpdateHouseholdCountFragment view = (UpdateHouseholdCountFragment) presenter.getView();
        view.household = householdModel;
        TextView tvIndicator = view.tvIndicator;
        ProgressBar pbSteps = view.pbSteps;
        // step 1 of 5
        BundleBuilder.setFormattedText(view.getResources(), R.string.steps_header_text, new Object[]{1, 5}, 0,
            tvIndicator);
        pbSteps.setProgress(1);
        pbSteps.setMax(5);
        HouseholdModel household = view.household;
        if (household != null) {
            int hhSizeTotal = household.getHhSizeTotal();
            // Only totals above 1 are prefilled: a stored 3 shows "3" and enables Next, while 1 or
            // 0 leaves the field blank, so Next starts disabled.
            if (hhSizeTotal > 1) {
                view.householdCount.setText(String.valueOf(hhSizeTotal));
            } else {
                view.householdCount.setText("");
            }
        } else {
            view.householdCount.setText("");
        }
        view.btnNext.setEnabled(!StringUtils.isEmpty(view.householdCount.getText().toString()));
    }

}
