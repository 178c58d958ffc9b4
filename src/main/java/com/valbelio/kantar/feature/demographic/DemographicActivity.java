/*
 * Hosts a run of profile screens in one container, swapping in fragments when the presenter calls
 * the DemographicView methods. Each fragment-showing method replaces the content of
 * demographic_container and adds the transaction to the back stack. Back handling is routed by the
 * type of fragment now in that container. Some fragments pop, some ignore the press, and some post
 * events on their own event bus so their flow decides the next screen. The bottom bar and camera
 * button are hidden while household question or employment screens are shown. They are shown again
 * when leaving the household question screen, or on resume if a ProfileBrowserFragment is found.
 */
package com.valbelio.kantar.feature.demographic;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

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
import com.valbelio.kantar.feature.demographic.model.EmploymentModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.feature.demographic.model.SurveyQuestionModel;
import com.valbelio.kantar.feature.demographic.survey.profilesurvey.DynamicSingleChoiceAdapter;
import com.valbelio.kantar.feature.demographic.survey.profilesurvey.DynamicSingleChoiceFragment;
import com.valbelio.kantar.feature.demographic.user.UserDetailFragment;
import com.valbelio.kantar.shared.android.BaseActivity;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.kantarworldpanel.shoppix.R;

import app.demographic.DemographicActivityModule;
import app.demographic.DemographicClickListener;
import app.demographic.DemographicView;
import events.EmploymentContinueEvent;
import events.HouseholdNavigationEvent;
import events.HouseholdSaveEvent;
import events.NavigateBackEvent;
import logging.LoggerHolder;
import bundle.BundleBuilder;
import tracing.Tracer;

public class DemographicActivity extends BaseActivity
        implements DemographicView {

  /**
   * Passed as the popup argument by showHouseholdFragment.
   */
  public static final int NO_VALUE = 0;
  /**
   * These view fields are filled by DemographicActivity_ViewBinding and set back to null on
   * unbind, so they are only usable while bound.
   */
  @BindView(R.id.demo_toolbar)
  Toolbar mToolbar;

  @BindView(R.id.connection_error_view)
  ViewGroup mConnectionErrorView;

  @BindView(R.id.demographic_container)
  ViewGroup mFragmentContainer;

  @BindView(R.id.main_button_action_home_layout)
  LinearLayout buttonActionHome;

  @BindView(R.id.main_button_camera_scanner)
  ImageView buttonActionCamera;

  @BindView(R.id.main_button_action_receipt_layout)
  LinearLayout buttonActionReceipt;

  @BindView(R.id.main_button_action_rewards_layout)
  LinearLayout buttonActionReward;

  @BindView(R.id.main_button_action_survey_layout)
  LinearLayout buttonActionSurvey;
  @BindView(R.id.demographic_toolbar_text)
  TextView textToolbar;
/**
 * Hidden by showHouseholdQuestionFragment and showEmploymentFragment, and made visible again in
 * onBackPressed and onResume.
 */
@BindView(R.id.bottomLayout) LinearLayout bottomLayout;
  /**
   * Null until showHouseholdQuestionFragment or showEmploymentFragment runs.
   */
  public UserPrefsContract userSession;

  /**
   * Returns the content view for this Activity.
   */
  @Override
  public int getContentViewId() {
    // Every id that DemographicActivity_ViewBinding looks up must exist in this layout, because
    // each lookup is required.
    return R.layout.activity_demographic;
  }

  @Override
  public DemographicActivityComponent createInjector() {
    // Builds the injector by extending the application component with a DemographicActivityModule.
    // The declared return type fixes which inject targets are available.
    return getAppComponent().plus(new DemographicActivityModule());
  }

  @Override
  public void onViewReady(Bundle savedInstanceState) {
    // The toolbar must become the action bar before getSupportActionBar is called. Its up arrow
    // then arrives as android.R.id.home in onOptionsItemSelected.
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    ((DemographicPresenter) presenter).loadMetaData();

    // Each listener gets the activity and a button index: receipt 0, home 1, camera 2, reward 3,
    // survey 4.
    buttonActionReceipt.setOnClickListener(new DemographicClickListener(this,0));
    buttonActionHome.setOnClickListener(new DemographicClickListener(this,1));
    buttonActionCamera.setOnClickListener(new DemographicClickListener(this,2));
    buttonActionReward.setOnClickListener(new DemographicClickListener(this,3));
    buttonActionSurvey.setOnClickListener(new DemographicClickListener(this,4));
  }

  /**
   * Hands the event class back to the caller as a serializable extra (Class is Serializable),
   * marks the result OK and closes the activity.
   */
  @Override
  public void finishWithEventType(Class event) {
    Intent intent = new Intent();
    intent.putExtra("com.shoppix.source_event_type", event);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override
  public void showHouseholdFragment(HouseholdModel model, int mode) {
    LoggerHolder.log(logTag());
    Tracer.logWarning();
    FragmentTransaction transaction = getFragmentManager()
            .beginTransaction();
    Bundle args = new Bundle();
    args.putParcelable("com.shoppix.household", model);
    args.putInt("com.shoppix.mode", mode);
    args.putInt("com.shoppix.popup", NO_VALUE);
    Fragment fragment = new HHEarnerShopperDetailsFragment(0);
    fragment.setArguments(args);
    transaction.replace(R.id.demographic_container, fragment)
            .addToBackStack(null).commit();
  }

  /**
   * Only an OK result for request 1004 is forwarded. The child's data becomes this activity's
   * result and the activity finishes, and super still runs afterwards.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    LoggerHolder.log(logTag());
    Tracer.logVerbose();
    if (resultCode == Activity.RESULT_OK
            && requestCode == 1004) {
      setResult(Activity.RESULT_OK, data);
      finish();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
  
  @Override
  public void onBackPressed() {
    // A null fragment fails every instanceof test and reaches the last else branch, where
    // super.onBackPressed runs.
    Fragment fragment = getFragmentManager().findFragmentById(R.id.demographic_container);

    // The browser screen pops normally. Branches with empty bodies, such as the adult and child
    // detail screens, swallow the press entirely.
    if(fragment instanceof ProfileBrowserFragment) {
      super.onBackPressed();
    }
    else if(fragment instanceof HouseholdDetailsFragment) {
      // back press is ignored here
    }
    else if(fragment instanceof UserDetailFragment) {

      // Requires the presenter to be a DemographicPresenter whose serviceProvider is a UserPrefs,
      // otherwise the casts throw. In the demo section this screen closes the whole activity
      // instead of popping.
      if(((UserPrefs) ((DemographicPresenter) presenter).serviceProvider).isDemoSection()){

        finish();
      }
      else {
        super.onBackPressed();
      }
    }
    else if(fragment instanceof HouseholdCountFragment) {
      super.onBackPressed();
    }
    else if(fragment instanceof HouseholdDetailCountFragment) {
      super.onBackPressed();
    }
    else if(fragment instanceof HouseholdAdultDetailsFragment) {

    }
    else if(fragment instanceof HouseholdChildDetailsFragment) {

    }
    else if(fragment instanceof HHEarnerShopperDetailsFragment) {
      // No branch here calls super, so leaving the screen is left to whoever handles the posted
      // events. Mode 200 posts a navigation event with 100. Otherwise mode is reset to 0 and a
      // save event is posted with 400 when the household has no members under 16, or 500 when it
      // has, for example, 2.
      HHEarnerShopperDetailsFragment shopperDetailsFragment =
              (HHEarnerShopperDetailsFragment) fragment;
      int hhUnder16count = shopperDetailsFragment.household.getHhSizeUnder16();

      if(shopperDetailsFragment.mode == 200) {
        shopperDetailsFragment.getEventBus().post(new HouseholdNavigationEvent(shopperDetailsFragment.household,
                100));
      } else if(hhUnder16count == 0) {
        shopperDetailsFragment.mode = 0;
        shopperDetailsFragment.getEventBus().post(new HouseholdSaveEvent(shopperDetailsFragment.household,
                400, 0));
      } else {
        shopperDetailsFragment.mode = 0;
        shopperDetailsFragment.getEventBus().post(new HouseholdSaveEvent(shopperDetailsFragment.household,
                500, 0));
      }
    }else if (fragment instanceof HouseholdPetsFragment){
      // Flow type 500 posts a save event and does not pop. Any other flow type pops normally; the
      // two checks are exact opposites.
      HouseholdPetsFragment petsFragment = (HouseholdPetsFragment) fragment;
      if(petsFragment.flowType == 500){
        petsFragment.getEventBus().post(new HouseholdSaveEvent(petsFragment.householdModel,
                500,
                0));
      }
      if(petsFragment.flowType != 500) {
        super.onBackPressed();
      }
    }
    else if(fragment instanceof EmploymentOccupationFragment) {
      super.onBackPressed();
    }  else if(fragment instanceof EmploymentFragment) {
      // In the demo section this records demo_back_pressed as true in prefs. Redirect code 11
      // posts NavigateBackEvent, and 12 posts a continue event with 700. Any other code does
      // nothing, and super is never called in this branch.
      if(((UserPrefs) ((DemographicPresenter) presenter).serviceProvider).isDemoSection()) {
        BundleBuilder.putBoolean(((UserPrefs) ((DemographicPresenter) presenter).serviceProvider).prefs, "demo_back_pressed", true);
      }
      EmploymentFragment employmentFragment = (EmploymentFragment) fragment;
      int redirectCode = employmentFragment.redirectCode;
      if(redirectCode == 11) {
        employmentFragment.getEventBus().post(new NavigateBackEvent());
      }
      else
        if(redirectCode == 12) {

        employmentFragment.getEventBus().post(new EmploymentContinueEvent(employmentFragment.employmentModel,
                700));
      }

    } else {
            if (fragment instanceof HouseholdQuestionFragment){
                if(((UserPrefs) ((DemographicPresenter) presenter).serviceProvider).isDemoSection()) {
                    BundleBuilder.putBoolean(((UserPrefs) ((DemographicPresenter) presenter).serviceProvider).prefs, "demo_back_pressed", true);
                }
        // Restores the bottom bar and camera button that showHouseholdQuestionFragment hid.
        bottomLayout.setVisibility(View.VISIBLE);
        buttonActionCamera.setVisibility(View.VISIBLE);

            }
      if(fragment instanceof DynamicSingleChoiceFragment) {
        DynamicSingleChoiceFragment dynamicSingleChoiceFragment = (DynamicSingleChoiceFragment) fragment;
        // questionVisible is static, so the current question index is shared by every
        // DynamicSingleChoiceFragment instance.
        int back = DynamicSingleChoiceFragment.questionVisible;

        if(back > 0) {
          // step back to the previous question and refresh its answers
          int previous = DynamicSingleChoiceFragment.questionVisible = back - 1;
          // Example: at index 2 the index becomes 1, and the model and adapter are pointed at
          // question 1. At index 0, a NavigateBackEvent is posted instead.
          dynamicSingleChoiceFragment.surveyModel.setQuestionVisible(previous);
          DynamicSingleChoiceAdapter adapter = dynamicSingleChoiceFragment.adapter;
          adapter.surveyModel = dynamicSingleChoiceFragment.surveyModel;
          // Reads the answers of the question at the new visible index. This assumes each entry in
          // the question list is a SurveyQuestionModel.
          adapter.answers = ((SurveyQuestionModel) adapter.surveyModel.getQuestionModels()
                  .get(adapter.surveyModel.getQuestionVisible())).getAnswers();
          adapter.notifyDataSetChanged();
          dynamicSingleChoiceFragment.adapter.notifyDataSetChanged();
        }
        else {
          dynamicSingleChoiceFragment.getEventBus().post(new NavigateBackEvent());
        }
      }
      // Runs for every fragment that reaches this last branch, including after a
      // DynamicSingleChoiceFragment steps back a question.
      super.onBackPressed();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the toolbar up arrow is handled here; every other item goes to the default handling.
    if (item.getItemId() != android.R.id.home) {
      return super.onOptionsItemSelected(item);
    }

    Fragment fragment = getFragmentManager().findFragmentById(R.id.demographic_container);
    // On a HouseholdFragment, up posts NavigateBackEvent on the activity's bus rather than using
    // the back logic.
    if(fragment != null && fragment instanceof HouseholdFragment) {
      getEventBus().post(new NavigateBackEvent());
    }
    else {
      // Hides the soft keyboard, then routes up through onBackPressed so that up and back follow
      // the same per-fragment rules.
      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
      onBackPressed();
    }
    // Returning true marks the up press as consumed.
    return true;
  }
  @Override
  public void onResume() {
    super.onResume();
    // The toolbar text is hidden on every resume.
    textToolbar.setVisibility(View.GONE);
    LoggerHolder.log("coming to ");
    Tracer.logDebug();

    // Looks in main_frame_layout_container, not demographic_container. The bottom bar and camera
    // are shown only when a ProfileBrowserFragment is found there.
    Fragment fragment2 = getFragmentManager().findFragmentById(R.id.main_frame_layout_container);
   if(fragment2 instanceof ProfileBrowserFragment){
      bottomLayout.setVisibility(View.VISIBLE);
     buttonActionCamera.setVisibility(View.VISIBLE);
   }

  }


  @Override
  public void showHouseholdQuestionFragment(UserPrefsContract userSession,HouseholdModel model) {
    LoggerHolder.log(logTag());
    Tracer.logWarning();
    // Keeps the session in the public userSession field; the fragment receives only the household
    // model under the household key.
    this.userSession = userSession;
    FragmentTransaction transaction = getFragmentManager()
            .beginTransaction();
    Bundle args = new Bundle();
    args.putParcelable("com.shoppix.household", model);
    Fragment fragment = new HouseholdQuestionFragment();
    fragment.setArguments(args);
    transaction.replace(R.id.demographic_container, fragment)
            .addToBackStack(null).commit();
    // Hidden while the question screen is up. The back press on HouseholdQuestionFragment makes
    // both visible again.
    bottomLayout.setVisibility(View.GONE);
    buttonActionCamera.setVisibility(View.GONE);
  }



  @Override
  public void showEmploymentFragment(UserPrefsContract userSession, EmploymentModel model, int mode) {
    LoggerHolder.log(logTag());
    Tracer.logWarning();
    this.userSession = userSession;
    FragmentTransaction transaction = getFragmentManager()
            .beginTransaction();
    Bundle args = new Bundle();
    args.putParcelable("com.shoppix.employment", model);
    // The mode travels as the redirectCode argument. onBackPressed later branches on the
    // fragment's redirectCode values 11 and 12.
    args.putInt("com.shoppix.redirectCode", mode);
    Fragment fragment = new EmploymentFragment();
    fragment.setArguments(args);
    transaction.replace(R.id.demographic_container,
            fragment).addToBackStack(null).commit();
    bottomLayout.setVisibility(View.GONE);
    buttonActionCamera.setVisibility(View.GONE);
  }

  @Override
  public void showErrorDialog(int errorMsgRes) {
    // Shows a message dialog with no title and a single button labelled by date_picker_ok_button.
    showGenericMessageDialog(null,
            getString(errorMsgRes),
            getString(R.string.date_picker_ok_button),
            null,
            null);
  }





  @Override
  public void showIndividualPickerFragment(Profile profile, int flowType,
          int openNewPetDialogMode) {
    LoggerHolder.log(logTag());
    Tracer.logWarning();
    FragmentTransaction ft = getFragmentManager().beginTransaction();
    // Arguments are built by the fragment's newInstance factory rather than by a Bundle here.
    ft.replace(R.id.demographic_container, IndividualPickerFragment
            .newInstance(profile, flowType, openNewPetDialogMode))
            .addToBackStack(null).commit();
  }

  @Override
  public void showIndividualDetailFragment(Profile profile, String selectedIndividual) {
    LoggerHolder.log(logTag());
    Tracer.logWarning();
    FragmentTransaction ft = getFragmentManager().beginTransaction();
    Bundle args = new Bundle();
    // Passes the profile and the id of the chosen individual for the detail screen to read.
    args.putParcelable("com.shoppix.profile", profile);
    args.putString("com.shoppix.individual_id", selectedIndividual);
    Fragment fragment = new IndividualDetailFragment();
    fragment.setArguments(args);
    ft.replace(R.id.demographic_container,
            fragment)
            .addToBackStack(null).commit();
  }
}
