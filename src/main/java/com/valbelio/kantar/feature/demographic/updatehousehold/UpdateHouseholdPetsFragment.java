/*
 * Edits how many dogs and cats the household has. Both counts are prefilled from the
 * HouseholdModel in the arguments. The step indicator starts at 5 of 5 and then, going by the flow
 * screen of the household type answer in the presenter's demographic cache, may change to 2 of 2
 * or 7 of 7. Saving starts from a Done button inside the options menu, which is wired to
 * PetsSaveClickListener each time the menu is prepared.
 */
package com.valbelio.kantar.feature.demographic.updatehousehold;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.auth.HouseholdPetsPresenter;
import app.householdpets.HouseholdPetsView;
import app.common.util.ViewUtils;
import bundle.BundleBuilder;
import util.StringUtils;

import butterknife.BindView;

import com.valbelio.kantar.feature.demographic.model.AnswersDynamicModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdtypeDynamicModel;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import java.util.ArrayList;
import java.util.List;

public class UpdateHouseholdPetsFragment extends BaseFragment implements HouseholdPetsView {

    public static final int DEFAULT_VALUE = 0;

    public HouseholdModel householdModel;

    @BindView(R.id.household_dog_edit_text_count)
    EditText householdDogCount;

    @BindView(R.id.household_cat_edit_text_count)
    EditText householdCatCount;

    @BindView(R.id.tvIndicator)
    TextView tvIndicator;

    @BindView(R.id.pbSteps)
    ProgressBar pbSteps;

    public UpdateHouseholdPetsFragment() {}

    public UpdateHouseholdPetsFragment(int i) {}

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_household_pets;
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {


        // The prefill below shows empty fields when there is no model or no pet data.
        final Bundle bundle = getArguments();
        householdModel = (HouseholdModel) bundle.getParcelable("com.shoppix.household");

        if(householdModel != null && householdModel.getHouseholdPets()!= null){
            // A null dog or cat count shows an empty field rather than 0.
            if(householdModel.getHouseholdPets().getNumberOfDogs() == null){
                householdDogCount.setText("");
            }else {
                final int numberDog = householdModel.getHouseholdPets().getNumberOfDogs();
                householdDogCount.setText(String.valueOf(numberDog));
            }
            if(householdModel.getHouseholdPets().getNumberOfCats() == null){
                householdCatCount.setText("");
            }else {
                final int numberCat = householdModel.getHouseholdPets().getNumberOfCats();
                householdCatCount.setText(String.valueOf(numberCat));
            }
        }else {
            householdDogCount.setText("");
            householdCatCount.setText("");
        }
        // The household type and the under-16 count drive the step choice below.
        int householdtype = householdModel.getHouseholdtype();
        int hhSizeUnder16 = householdModel.getHhSizeUnder16();
        Resources resources = getResources();
        // Default indicator of step 5 of 5. It stays when no matching flow screen is found.
        BundleBuilder.setFormattedText(resources, R.string.steps_header_text,
                new Object[]{5, 5}, 0, tvIndicator);
        pbSteps.setProgress(5);
        pbSteps.setMax(5);

        // Household type answers come from the presenter's demographic cache, so the presenter
        // must be a HouseholdPetsPresenter.
        HouseholdtypeDynamicModel householdtypeModel = ((HouseholdPetsPresenter) getPresenter()).dataManager
                .getDemographicDataCache().getHousehold().getHouseholdtype();
        // Flow screen of the answer matching the household type, if any
        String flowScreen = null;
        // Picks the first answer whose id equals the household type. With no answers or no match,
        // flowScreen stays null and the default indicator remains.
        if (householdtypeModel != null) {
            List<AnswersDynamicModel> answers = householdtypeModel.getAnswers();
            if (!answers.isEmpty()) {
                for (AnswersDynamicModel answersModel : answers) {
                    if (answersModel.getId() == householdtype) {
                        flowScreen = answersModel.getFlowScreen();
                        break;
                    }
                }
            }
        }
        // Adults as counted by StringUtils.getAdults; used only for the one-adult case below.
        ArrayList<?> list = StringUtils.getAdults(householdModel);
        if (flowScreen != null && !flowScreen.isEmpty()) {
            // Matched ignoring case; hhPets shows 2 of 2. Otherwise no under-16s gives 7 of 7,
            // exactly one adult gives 5 of 5, and anything else gives 7 of 7. Because the under-16
            // check comes first, 1 adult with 0 children gives 7 of 7.
            if (flowScreen.equalsIgnoreCase("hhPets")) {
                BundleBuilder.setFormattedText(getResources(), R.string.steps_header_text,
                        new Object[]{2, 2}, 0, tvIndicator);
                pbSteps.setProgress(2);
                pbSteps.setMax(2);
            } else if (hhSizeUnder16 == 0) {
                BundleBuilder.setFormattedText(getResources(), R.string.steps_header_text,
                        new Object[]{7, 7}, 0, tvIndicator);
                pbSteps.setProgress(7);
                pbSteps.setMax(7);
            } else if (list.size() == 1) {
                BundleBuilder.setFormattedText(getResources(), R.string.steps_header_text,
                        new Object[]{5, 5}, 0, tvIndicator);
                pbSteps.setProgress(5);
                pbSteps.setMax(5);
            } else {
                BundleBuilder.setFormattedText(getResources(), R.string.steps_header_text,
                        new Object[]{7, 7}, 0, tvIndicator);
                pbSteps.setProgress(7);
                pbSteps.setMax(7);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Turns the options menu on, so onCreateOptionsMenu and onPrepareOptionsMenu run for this
        // fragment.
        setHasOptionsMenu(true);
        getActivity().setTitle(R.string.app_title_household_pets);
        showHomeAsUp();
    }

    /**
     * Inflates the demographic menu.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_demographic_custom, menu);
        // The menu icons are tinted to the dark text colour.
        ViewUtils.tintMenuIcons(this.getActivity(), menu, R.color.textColorDark);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        MenuItem doneMenuItem = menu.findItem(R.id.menu_action_done);
        // The Done item is an action view that holds a button, and the listener is set on that
        // button. It is set again each time the menu is prepared.
        Button btnMenuDone = (Button) doneMenuItem.getActionView().findViewById(R.id.btn_menu_done);
        btnMenuDone.setOnClickListener(new PetsSaveClickListener(this));
        super.onPrepareOptionsMenu(menu);
    }
}
