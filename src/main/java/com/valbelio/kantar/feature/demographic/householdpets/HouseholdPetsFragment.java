/*
 * Shows the pets question. The dog and cat count fields are prefilled from the household model in
 * the fragment arguments, and the step indicator is set from the flow screen of the household type
 * the model carries. The done button in the options menu is labelled Next or Done from a user
 * preference flag. It is handled by HouseholdPetsDoneListener, which reads the same fields and
 * model.
 */
package com.valbelio.kantar.feature.demographic.householdpets;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.valbelio.kantar.feature.demographic.model.AnswersDynamicModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdtypeDynamicModel;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.kantarworldpanel.shoppix.R;

import app.common.util.ViewUtils;
import app.household.HouseholdSubmitPresenter;

import util.StringUtils;
import bundle.BundleBuilder;

import java.util.ArrayList;
import java.util.List;

public class HouseholdPetsFragment extends BaseFragment {
	public static final int DEFAULT_ID = 0;
	public HouseholdModel householdModel;
	@BindView(R.id.pbSteps)
	ProgressBar pbSteps;
	@BindView(R.id.tvIndicator)
	TextView tvIndicator;
	@BindView(R.id.household_dog_edit_text_count)
	EditText householdDogCount;
	@BindView(R.id.household_cat_edit_text_count)
	EditText householdCatCount;
	public int flowType;
	/**
	 * Set each time the options menu is prepared.
	 */
	public Button doneButton;

	public HouseholdPetsFragment() {}

	public HouseholdPetsFragment(int ignored) {}


	@Override
	public final void onFragmentViewCreated(View viewCreated, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		householdModel = bundle.getParcelable("com.shoppix.household");
		flowType = bundle.getInt("com.shoppix.flowType");
		// A null count shows an empty field rather than 0, so HouseholdPetsDoneListener treats it
		// as not filled in.
		if (householdModel != null && householdModel.getHouseholdPets() != null) {
			if (householdModel.getHouseholdPets().getNumberOfDogs() == null) {
				householdDogCount.setText("");
			} else {
				int numberOfDogs=householdModel.getHouseholdPets().getNumberOfDogs();
				String houseHoldDog=String.valueOf(numberOfDogs);
				householdDogCount.setText(houseHoldDog);
			}

			if (householdModel.getHouseholdPets().getNumberOfCats() == null) {
				householdCatCount.setText("");
			} else {
				int houseHoldCat=householdModel.getHouseholdPets().getNumberOfCats();
				String houseHoldCats=String.valueOf(houseHoldCat);
				householdCatCount.setText(houseHoldCats);
			}
		} else {
			householdDogCount.setText("");
			householdCatCount.setText("");
		}
		String flowScreen = null;
		// categoryId is matched against answer ids in the same way HouseholdQuestionFragment
		// matches its selection.
		int categoryId = householdModel.getHouseholdtype();
		int children = householdModel.getHhSizeUnder16();
		// Answers come from the presenter's cached demographic content, the same source the
		// household question screen reads first.
		HouseholdtypeDynamicModel householdtype = ((HouseholdSubmitPresenter) getPresenter()).service.getDemographicDataCache().getHousehold().getHouseholdtype();
		if (householdtype != null) {
			List<AnswersDynamicModel> answers = householdtype.getAnswers();
			if (!answers.isEmpty()) {
				for (AnswersDynamicModel answer : answers) {
					if (answer.getId() == categoryId) {
						flowScreen = answer.getFlowScreen();
						break;
					}
				}
			}
		}

		// ww is the list StringUtils.toChildList builds from the model. Only its size is used
		// below.
		ArrayList ww = StringUtils.toChildList(householdModel);

		// The step is chosen in this order: hhPets gives 2 of 2; otherwise no children under 16
		// gives 7 of 7, one entry in ww gives 6 of 6, and anything else gives 8 of 8. Example:
		// flow screen hhTotalCount with 2 children and ww of size 2 gives 8 of 8. With no flow
		// screen, the indicator is left as the layout sets it.
		if (flowScreen != null && !flowScreen.isEmpty()) {
			if (flowScreen.equalsIgnoreCase("hhPets")) {
				BundleBuilder.setFormattedText(getResources(), R.string.steps_header_text, new Object[]{2, 2}, 0, tvIndicator);
				pbSteps.setProgress(2);
				pbSteps.setMax(2);
			} else if (children==0){
				BundleBuilder.setFormattedText(getResources(), R.string.steps_header_text, new Object[]{7, 7}, 0, tvIndicator);
				pbSteps.setProgress(7);
				pbSteps.setMax(7);
			}else if (ww.size()==1){
				BundleBuilder.setFormattedText(getResources(), R.string.steps_header_text, new Object[]{6, 6}, 0, tvIndicator);
				pbSteps.setProgress(6);
				pbSteps.setMax(6);
			}
			else {
				BundleBuilder.setFormattedText(getResources(), R.string.steps_header_text, new Object[]{8, 8}, 0, tvIndicator);
				pbSteps.setProgress(8);
				pbSteps.setMax(8);
			}
		}

	}

	@Override
	public final int getFragmentViewId() {
		return R.layout.fragment_household_pets;
	}


	@Override
	public final void onResume() {
		super.onResume();
		setHasOptionsMenu(true);
		getActivity().setTitle(R.string.app_title_household_pets);
		showHomeAsUp();
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_demographic_custom, menu);
		ViewUtils.tintMenuIcons(getActivity(), menu, R.color.textColorDark);
	}

	@Override
	public final void onPrepareOptionsMenu(Menu menu) {
		// Expects the menu inflated in onCreateOptionsMenu, whose done item has an action view
		// holding btn_menu_done.
		View actionView = menu.findItem(R.id.menu_action_done).getActionView();
		doneButton = (Button) actionView.findViewById(R.id.btn_menu_done);
		HouseholdSubmitPresenter submitPresenter=((HouseholdSubmitPresenter) getPresenter());
		System.out.println("isSectionToSection: Pet Screen: "+ ((UserPrefs) submitPresenter.storage).isDemoSection());
		// The isDemoSection flag picks the label: Next when set, Done otherwise.
		if (((UserPrefs) ((HouseholdSubmitPresenter) getPresenter()).storage).isDemoSection()) {
			doneButton.setText(R.string.label_menu_action_next);
		} else {
			doneButton.setText(R.string.label_menu_action_done);
		}
		// A new listener replaces the old one every time the menu is prepared.
		doneButton.setOnClickListener(new HouseholdPetsDoneListener(this));
		super.onPrepareOptionsMenu(menu);
	}
}
