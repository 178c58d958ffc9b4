/*
 * Validates the dog and cat counts typed on the pets screen and saves them through the fragment's
 * presenter. Each count must be a whole number from 0 to 20. A failure shows a generic message
 * dialog and stops. Otherwise a new HouseholdPets is attached to the fragment's household model
 * and passed to HouseholdPetsPresenter.updateHousehold.
 */
package com.valbelio.kantar.feature.demographic.updatehousehold;

import android.view.View;

import com.valbelio.kantar.feature.demographic.model.HouseholdPets;
import com.kantarworldpanel.shoppix.R;

import app.auth.HouseholdPetsPresenter;

import dialog.DialogButtonListener;

public final class PetsSaveClickListener implements View.OnClickListener {

    public final UpdateHouseholdPetsFragment fragment;

    public PetsSaveClickListener(UpdateHouseholdPetsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Non-numeric or oversized text shows the error dialog; any other exception is only printed.
        // Nothing is saved in either case.
        try {
            String numberdogs = fragment.householdDogCount.getText().toString();
            String numbercats = fragment.householdCatCount.getText().toString();

            Boolean dogsValid = true;
            Boolean catsValid = true;
            // The order of checks matters: an empty string is caught before parseInt is reached,
            // so only non-empty text can throw NumberFormatException. For example, "3" passes
            // while "-1" and "21" fail.
            if (numberdogs.isEmpty() || (Integer.parseInt(numberdogs) < 0 || Integer
                .parseInt(numberdogs) > 20)) {
                //count empty or beyond range
                dogsValid = false;
            }

            if (numbercats.isEmpty() || (Integer.parseInt(numbercats) < 0 || Integer
                .parseInt(numbercats) > 20)) {
                //count empty or beyond range
                catsValid = false;
            }

            // Both counts are checked before the dialog is shown, so one dialog covers either or
            // both failing.
            if (!dogsValid || !catsValid) {
                fragment.showGenericMessageDialog(null, fragment.getResources()
                    .getString(R.string.household_pet_error_count), fragment.getResources()
                    .getString(R.string.survey_household_ok_button), null, new DialogButtonListener());
                return;
            }

            // A new HouseholdPets replaces any pets object the model held, and the text is parsed
            // again here because the earlier parses were not kept.
            HouseholdPets pets = new HouseholdPets();
            pets.setNumberOfDogs(Integer.parseInt(numberdogs));
            pets.setNumberOfCats(Integer.parseInt(numbercats));
            fragment.householdModel.setHouseholdPets(pets);
            ((HouseholdPetsPresenter) fragment.getPresenter()).updateHousehold(fragment.householdModel);
        } catch (NumberFormatException e) {
            fragment.showGenericMessageDialog(null, fragment.getResources()
                .getString(R.string.household_pet_error_count), fragment.getResources()
                .getString(R.string.survey_household_ok_button), null, new DialogButtonListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
