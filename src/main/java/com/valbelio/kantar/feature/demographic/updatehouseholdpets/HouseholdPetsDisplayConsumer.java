/*
 * Receives the loaded household from the subscription set up in the fragment's
 * onFragmentViewCreated and hides the progress dialog that call showed. It then copies the dog and
 * cat counts into the fragment's two text fields. The model is stored on the fragment so the save
 * listener can later attach edited pet counts to the same object.
 */
package com.valbelio.kantar.feature.demographic.updatehouseholdpets;

import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.kantarworldpanel.shoppix.R;

import bundle.BundleBuilder;

import app.householdpets.HouseholdPetsUpdatePresenter;
import app.householdpets.HouseholdPetsView;

import io.reactivex.rxjava3.functions.Consumer;

public final class HouseholdPetsDisplayConsumer implements Consumer {

    public final HouseholdPetsUpdatePresenter presenter;


    public HouseholdPetsDisplayConsumer(HouseholdPetsUpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object value) {
        // The value arriving here is expected to be a HouseholdModel; any other type throws
        // ClassCastException.
        HouseholdModel householdModel = (HouseholdModel) value;
        ((HouseholdPetsView) presenter.getView()).hideProgressDialog();
        HouseholdPetsUpdateFragment householdPetsUpdateFragment = (HouseholdPetsUpdateFragment) presenter.getView();
        householdPetsUpdateFragment.householdModel = householdModel;
        // A missing model or a missing pets object blanks both fields; otherwise each count is
        // handled on its own, so a household with 2 dogs and no cat count shows "2" and an empty
        // cat field.
        if (householdPetsUpdateFragment.householdModel == null || householdPetsUpdateFragment.householdModel.getHouseholdPets() == null) {
            householdPetsUpdateFragment.householdDogCount.setText("");
            householdPetsUpdateFragment.householdCatCount.setText("");
        } else {
            if (householdPetsUpdateFragment.householdModel.getHouseholdPets().getNumberOfDogs() == null) {
                householdPetsUpdateFragment.householdDogCount.setText("");
            } else {
                final int noOfDogs = householdPetsUpdateFragment.householdModel.getHouseholdPets().getNumberOfDogs();
                householdPetsUpdateFragment.householdDogCount.setText(String.valueOf(noOfDogs));
            }

            if (householdPetsUpdateFragment.householdModel.getHouseholdPets().getNumberOfCats() == null) {
                householdPetsUpdateFragment.householdCatCount.setText("");
            } else {
                final int noOfCats = householdPetsUpdateFragment.householdModel.getHouseholdPets().getNumberOfCats();
                householdPetsUpdateFragment.householdCatCount.setText(String.valueOf(noOfCats));
            }
        }

        // Fills the step header from a string resource, using 1 and 1 as its format arguments.
        BundleBuilder.setFormattedText(
                householdPetsUpdateFragment.getResources(),
                R.string.steps_header_text,
                new Object[]{1, 1},
                0,
                householdPetsUpdateFragment.tvIndicator);

        // Progress and maximum are both 8, so the step bar is shown full.
        householdPetsUpdateFragment.pbSteps.setProgress(8);
        householdPetsUpdateFragment.pbSteps.setMax(8);
    }
}
