/*
 * Handles the two answers of a dialog that confirms a household size. Confirming stores the size
 * on the fragment's household and posts an OpenHouseholdDetailCountEvent carrying that household
 * on the presenter's event bus. Cancelling shows an error under the count field.
 */
package com.valbelio.kantar.feature.demographic.updatehousehold;

import android.view.View;

import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.kantarworldpanel.shoppix.R;

import dialogs.DialogActionListener;

import app.household.event.OpenHouseholdDetailCountEvent;

import app.auth.CountPresenter;
import app.auth.HouseholdCountPresenter;

public final class HouseholdCountUpdater implements DialogActionListener {

    public final UpdateHouseholdCountFragment fragment;
    public final int count;

    public HouseholdCountUpdater(UpdateHouseholdCountFragment fragment, int count) {
        this.fragment = fragment;
        this.count = count;
    }

    @Override
    public void onConfirm() {
        // The size is written before the event is built, so listeners receive the model with the
        // new total.
        fragment.household.setHhSizeTotal(count);
        CountPresenter countPresenter = (CountPresenter) fragment.getPresenter();
        HouseholdModel household = fragment.household;
        // The presenter must be a HouseholdCountPresenter; the cast passes through CountPresenter
        // and is held as BaseFeedbackPresenter to reach getEventBus.
        BaseFeedbackPresenter presenter = (HouseholdCountPresenter) countPresenter;
        // publish the updated household on the event bus
        if (household != null) {
            RxBus eventBus = presenter.getEventBus();
            OpenHouseholdDetailCountEvent event = new OpenHouseholdDetailCountEvent(household);
            eventBus.post(event);
        }
    }

    @Override
    public void onCancel() {
        // Cancelling leaves the model unchanged.
        fragment.householdError.setVisibility(View.VISIBLE);
        fragment.householdError.setText(fragment.getString(R.string.household_count_no_clicked));
    }

}
