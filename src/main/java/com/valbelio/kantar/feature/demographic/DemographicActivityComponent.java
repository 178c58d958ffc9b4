/*
 * Lists the injection entry points for the demographic flow: the activity itself and each fragment
 * shown in its container. DemographicActivity.createInjector returns this type. Each inject
 * overload fills the members of its argument. The overload is picked from the argument's static
 * type when the code is compiled, so a fragment with no matching overload here cannot be injected
 * through this component.
 */
package com.valbelio.kantar.feature.demographic;

import com.valbelio.kantar.feature.demographic.browser.ProfileBrowserFragment;
import com.valbelio.kantar.feature.demographic.employment.EmploymentFragment;
import com.valbelio.kantar.feature.demographic.employment.EmploymentOccupationFragment;
import com.valbelio.kantar.feature.demographic.household.HouseholdFragment;
import com.valbelio.kantar.feature.demographic.householdadult.HouseholdAdultDetailsFragment;
import com.valbelio.kantar.feature.demographic.householdchild.HouseholdChildDetailsFragment;
import com.valbelio.kantar.feature.demographic.householdcount.HouseholdCountFragment;
import com.valbelio.kantar.feature.demographic.householdcount.HouseholdDetailCountFragment;
import com.valbelio.kantar.feature.demographic.householdearnershopper.HHEarnerShopperDetailsFragment;
import com.valbelio.kantar.feature.demographic.householdnew.HouseholdQuestionFragment;
import com.valbelio.kantar.feature.demographic.householdpets.HouseholdPetsFragment;
import com.valbelio.kantar.feature.demographic.individual.IndividualDetailFragment;
import com.valbelio.kantar.feature.demographic.individualnew.HouseholdDetailsFragment;
import com.valbelio.kantar.feature.demographic.individualpicker.IndividualPickerFragment;
import com.valbelio.kantar.feature.demographic.survey.multichoice.MultiChoiceFragment;
import com.valbelio.kantar.feature.demographic.survey.occupation.OccupationSearchFragment;
import com.valbelio.kantar.feature.demographic.survey.profilesurvey.DynamicSingleChoiceFragment;
import com.valbelio.kantar.feature.demographic.survey.profilesurvey.DynamicSingleChoiceTutorialFragment;
import com.valbelio.kantar.feature.demographic.survey.singlechoice.SingleChoiceFragment;
import com.valbelio.kantar.feature.demographic.user.UserDetailFragment;
import com.valbelio.kantar.feature.demographic.user.postcode.PostcodeLookupFragment;

/**
 * All the fragments or activities that need injection are declared here.
 */
public interface DemographicActivityComponent{
  /**
   * Injects the hosting activity.
   */
  void inject(DemographicActivity demographicActivity);
  /**
   * Injects the entry screen that browses the profile.
   */
  void inject(ProfileBrowserFragment profileBrowserFragment);
  void inject(IndividualPickerFragment individualPickerFragment);
  void inject(IndividualDetailFragment individualDetailFragment);
  /**
   * Injects the household detail screen whose back press DemographicActivity ignores.
   */
  void inject(HouseholdDetailsFragment householdDetailsFragment);
  void inject(HouseholdDetailCountFragment householdDetailCountFragment);
  void inject(HouseholdCountFragment householdCountFragment);
  void inject(HouseholdAdultDetailsFragment householdAdultDetailsFragment);
  void inject(HouseholdChildDetailsFragment householdChildDetailsFragment);
  /**
   * Injects the earner and shopper screen, whose back press posts household navigation or save
   * events.
   */
  void inject(HHEarnerShopperDetailsFragment hhEarnerShopperDetailsFragment);
  void inject(HouseholdQuestionFragment householdQuestionFragment);
  void inject(HouseholdPetsFragment householdPetsFragment);
  /**
   * Injects the screen whose back press steps through questions using its static questionVisible
   * index.
   */
  void inject(DynamicSingleChoiceFragment dynamicSingleChoiceFragment);
  void inject(HouseholdFragment householdFragment);
  /**
   * Injects the employment screen, whose back press branches on its redirect code.
   */
  void inject(EmploymentFragment employmentFragment);
  void inject(DynamicSingleChoiceTutorialFragment dynamicSingleChoiceTutorialFragment);
  void inject(OccupationSearchFragment occupationSearchFragment);
  void inject(EmploymentOccupationFragment employmentOccupationFragment);


  /**
   * Injects the generic single choice survey screen.
   */
  void inject(SingleChoiceFragment singleChoiceFragment);

  /**
   * Injects the generic multi choice survey screen.
   */
  void inject(MultiChoiceFragment multiChoiceFragment);

  /**
   * Injects the user detail screen, which closes the activity on back in the demo section.
   */
  void inject(UserDetailFragment userDetailFragment);

  /**
   * Injects the postcode lookup screen used from user details.
   */
  void inject(PostcodeLookupFragment postcodeLookupFragment);

}
