/*
 * Handles the two answers of the household-size confirmation dialog opened by
 * HouseholdCountFragment. Confirming stores the chosen count on the fragment's household and posts
 * a save event. Declining shows an error message under the count field.
 */
package com.valbelio.kantar.feature.demographic.householdcount;

import android.view.View;

import com.kantarworldpanel.shoppix.R;

import events.HouseholdSaveEvent;

import app.shared.components.PrimaryAndroidComponent;

import dialogs.DialogActionListener;

public final class HouseholdCountConfirmListener implements DialogActionListener {

    public final int count;
    public final HouseholdCountFragment fragment;

    public HouseholdCountConfirmListener(HouseholdCountFragment householdCountFragment, int count) {
        this.fragment = householdCountFragment;
        this.count = count;
    }

    @Override
    public void onConfirm() {
        // The fragment's presenter is cast to PrimaryAndroidComponent to reach its event bus, so a
        // presenter of any other type throws ClassCastException here.
        PrimaryAndroidComponent component = (PrimaryAndroidComponent) fragment.getPresenter();
        // With no household loaded, confirming does nothing and no save event is posted.
        if(fragment.household!=null) {
            fragment.household.setHhSizeTotal(count);
            component.getEventBus().post(new HouseholdSaveEvent(fragment.household, 300, 0));
        }
    }

    @Override
    public void onCancel() {
        fragment.householdError.setVisibility(View.VISIBLE);
        fragment.householdError.setText(fragment.getString(R.string.household_count_no_clicked));
    }
}
