/*
 * Reacts to a pick in the gender dialog: it writes the picked name into the gender field, maps
 * that name to an id through the fragment's genderValues, and emits the id on startSignal, which
 * the presenter routes to the gender case of UserDetailInputConsumer.
 */
package com.valbelio.kantar.feature.demographic.user;

import app.di3.KantarAppBase;

import android.content.DialogInterface;


import com.valbelio.kantar.feature.demographic.model.GenderValuesModel;
import com.kantarworldpanel.shoppix.R;

public final class GenderDialogClickListener implements DialogInterface.OnClickListener {

    public final UserDetailFragment fragment;

    public GenderDialogClickListener(UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        fragment.mEditGenderValue.setText(fragment.adultGenderNames[which]);


        // Stays the select-option text when no genderValues name matches, and the gender consumer
        // flags that text as an error; if several names match, the last one wins.
        String id = KantarAppBase.getInstance().getString(R.string.individual_detail_gender_select_option);
        for (int i=0; i < fragment.genderValues.size(); i++) {
            GenderValuesModel gender = (GenderValuesModel) fragment.genderValues.get(i);
            if (gender.getName().equalsIgnoreCase(fragment.adultGenderNames[which])) {
                id = String.valueOf(gender.getId());
            }
        }

        fragment.startSignal.onNext(id);
    }


}
