/*
 * Validates the dog and cat counts typed into the fragment when the done button is pressed, then
 * either saves them through the presenter or shows an error dialog. Both counts must be present
 * and between 0 and 20 inclusive before anything is saved.
 */
package com.valbelio.kantar.feature.demographic.updatehouseholdpets;

import android.view.View;

import dialog.DialogButtonListener;

import com.valbelio.kantar.feature.demographic.model.HouseholdPets;
import com.kantarworldpanel.shoppix.R;

import app.householdpets.HouseholdPetsUpdatePresenter;

public final class HouseholdPetsSaveClickListener implements View.OnClickListener {

    public final HouseholdPetsUpdateFragment fragment;

    public HouseholdPetsSaveClickListener(HouseholdPetsUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            String numberOfDog = fragment.householdDogCount.getText().toString();
            String numberOfCat = fragment.householdCatCount.getText().toString();
            Boolean isDogValid = false;
            Boolean isCatValid = false;

            final Integer maxHouseholdPetCount = 20;
            // The empty check comes first so parseInt is never reached for a blank field; for
            // example "5" passes, while "21" or "-1" leaves the flag false.
            if (!numberOfDog.isEmpty() && Integer.parseInt(numberOfDog) >= 0 && Integer.parseInt(numberOfDog) <= maxHouseholdPetCount) {
                isDogValid = true;
            }
            if (!numberOfCat.isEmpty() && Integer.parseInt(numberOfCat) >= 0 && Integer.parseInt(numberOfCat) <= maxHouseholdPetCount) {
                isCatValid = true;
            }

            // With dogs "3" and cats "21" only the dog flag is set, so the error dialog is shown
            // and nothing is saved.
            if (isDogValid && isCatValid) {
                HouseholdPets householdPets = new HouseholdPets();
                householdPets.setNumberOfDogs(Integer.parseInt(numberOfDog));
                householdPets.setNumberOfCats(Integer.parseInt(numberOfCat));
                // The new pets object replaces any earlier one on the model loaded by the display
                // consumer, and that model is what the presenter saves.
                fragment.householdModel.setHouseholdPets(householdPets);
                ((HouseholdPetsUpdatePresenter) fragment.getPresenter()).save(fragment.householdModel);
            } else {
                fragment.showGenericMessageDialog(
                        null,
                        fragment.getResources().getString(R.string.household_pet_error_count),
                        fragment.getResources().getString(R.string.survey_household_ok_button),
                        null,
                        new DialogButtonListener());
            }
        } catch (Exception e) {
            // Text that parseInt cannot read, such as "abc", throws and ends up here; the
            // exception is only printed, so neither the save nor the dialog runs.
            e.printStackTrace();
        }

    }
}
