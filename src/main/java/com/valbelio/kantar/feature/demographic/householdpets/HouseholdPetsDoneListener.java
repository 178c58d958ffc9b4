/*
 * Handles the done button on the pets screen. It checks the dog and cat counts typed into
 * HouseholdPetsFragment, stores them in the fragment's household model and asks
 * HouseholdSubmitPresenter to submit it. If a count fails the check, it shows a count error dialog
 * instead.
 */
package com.valbelio.kantar.feature.demographic.householdpets;

import android.view.View;

import com.valbelio.kantar.feature.demographic.model.HouseholdPets;
import com.kantarworldpanel.shoppix.R;

import dialog.DialogButtonListener;
import app.household.HouseholdSubmitPresenter;

public final class HouseholdPetsDoneListener implements View.OnClickListener {
	public final HouseholdPetsFragment fragment;

	public HouseholdPetsDoneListener(HouseholdPetsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		int id = HouseholdPetsFragment.DEFAULT_ID;
		HouseholdPetsFragment fragment = this.fragment;
		// Non-numeric or out-of-int-range text makes parseInt throw. That case shows the count
		// error dialog.
		try {
			String dogCountText = fragment.householdDogCount.getText().toString();
			String catCountText = fragment.householdCatCount.getText().toString();
			// Both counts must be filled in and lie between 0 and 20
			boolean dogsValid = !dogCountText.isEmpty() && Integer.parseInt(dogCountText) >= 0 && Integer.parseInt(dogCountText) <= 20;
			boolean catsValid = !catCountText.isEmpty() && Integer.parseInt(catCountText) >= 0 && Integer.parseInt(catCountText) <= 20;
			// Example: dogs "3" and cats "21" fail the range check and show the error dialog. An
			// empty field fails before parseInt is called.
			if (dogsValid && catsValid) {
				HouseholdPets pets = new HouseholdPets();
				pets.setNumberOfDogs(Integer.parseInt(dogCountText));
				pets.setNumberOfCats(Integer.parseInt(catCountText));
				fragment.householdModel.setHouseholdPets(pets);
				((HouseholdSubmitPresenter) fragment.getPresenter()).submitHousehold(fragment.householdModel);
			} else {
				fragment.showGenericMessageDialog(null, fragment.getResources().getString(R.string.household_pet_error_count),
						fragment.getResources().getString(R.string.survey_household_ok_button), null, new DialogButtonListener());
			}
		} catch (NumberFormatException e) {
			// Example: "two" or "99999999999" lands here and shows the same dialog as an
			// out-of-range count.
			fragment.showGenericMessageDialog(null, fragment.getResources().getString(R.string.household_pet_error_count),
					fragment.getResources().getString(R.string.survey_household_ok_button), null, new DialogButtonListener());
		} catch (Exception e) {
			// Any other exception is only printed, and no dialog is shown.
			e.printStackTrace();
		}
	}
}
