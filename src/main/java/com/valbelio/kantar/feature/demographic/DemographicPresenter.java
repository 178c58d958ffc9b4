/*
 * Drives a multi-screen demographic profile flow. It loads profile, metadata, employment and
 * progress data from the repository through RxJava, and turns UI events into either API calls or
 * fragment swaps inside R.id.demographic_container on the hosting activity. Every API call follows
 * one pattern: read the access token and APIM subscription key, call service.api, route errors
 * through an ApiCallMapper, apply the shared schedulers, subscribe result consumers built with
 * this presenter, and register the subscription with addSubscription. Many event branches read or
 * mutate the profile and userProfile fields, so these must be set before those events arrive. Most
 * branches cast the view to DemographicActivity or BaseActivity as well as DemographicView.
 */
package com.valbelio.kantar.feature.demographic;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import app.actions.DispatchAction;
import app.actions.ErrorHandler;
import app.bridge.SignupResultConsumer;
import app.account.ApiCallMapper;

import com.valbelio.kantar.feature.demographic.employment.EmploymentOccupationFragment;
import com.valbelio.kantar.feature.demographic.householdadult.HouseholdAdultDetailsFragment;
import com.valbelio.kantar.feature.demographic.householdchild.HouseholdChildDetailsFragment;
import com.valbelio.kantar.feature.demographic.householdcount.HouseholdCountFragment;
import com.valbelio.kantar.feature.demographic.householdcount.HouseholdDetailCountFragment;
import com.valbelio.kantar.feature.demographic.householdpets.HouseholdPetsFragment;
import com.valbelio.kantar.feature.demographic.model.EmploymentModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdPutRequestModel;
import com.valbelio.kantar.feature.demographic.model.OccupationSearchEntry;
import com.valbelio.kantar.feature.demographic.model.SurveyAnswerModel;
import com.valbelio.kantar.feature.demographic.model.SurveyListModel;
import com.valbelio.kantar.feature.demographic.model.UserDetailModel;
import com.valbelio.kantar.feature.demographic.model.UserProfile;
import com.valbelio.kantar.feature.demographic.survey.profilesurvey.DynamicSingleChoiceFragment;
import com.valbelio.kantar.feature.demographic.user.postcode.PostcodeLookupFragment;
import com.valbelio.kantar.feature.main.setting.legal.LegalViewerFragment;
import com.valbelio.kantar.shared.android.BaseActivity;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.MvpView;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.webapi.postcode.model.FullAddress;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.kantarworldpanel.shoppix.R;

import app.demographic.DemographicCompleteAction;
import app.demographic.DemographicResultConsumer;
import app.demographic.DemographicRunAction;
import app.demographic.DemographicStepConsumer;
import app.demographic.DemographicView;
import app.demographic.ProfileView;

import document.DocumentType;

import events.AddIndividualEvent;
import events.AddMemberEvent;
import events.AddressSelectedEvent;
import events.EditIndividualEvent;
import events.EmploymentContinueEvent;
import events.EmploymentSaveEvent;
import events.HouseholdNavigationEvent;
import events.HouseholdPutEvent;
import events.HouseholdSaveEvent;
import events.LoadEmploymentEvent;
import events.NavigateBackEvent;
import events.OccupationSearchEvent;
import events.PostcodeLookupEvent;
import events.ProfileChangedEvent;
import app.demographic.events.HouseholdMemberSelectedEvent;
import events.ProfileSurveyEvent;
import events.ProfileUpdatedEvent;
import events.SubscriptionRequestEvent;
import events.SurveyListEvent;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;

import java.util.List;

import app.setting.event.OpenLegalEvent;

import logger.Logger;

import logging.LoggerHolder;

import profileapi.ApiRequest;
import profile.DataLoader;
import profile.ProfileApiService;

/**
 * Final presenter whose result and error callbacks are separate consumer objects constructed with
 * this instance and an integer code, so results come back through those objects rather than
 * through methods defined here.
 */
public final class DemographicPresenter extends BaseFeedbackPresenter {

  /**
   * Every call site casts this to DataLoader, so any other implementation of the contract
   * fails with ClassCastException on first use.
   */
  public final ProfileApiService repository;
  /**
   * Cast to UserPrefs in onProfileUpdated and passed as-is to the household and employment
   * screens, so it must be a UserPrefs instance at runtime.
   */
  public final UserPrefsContract serviceProvider;

  /**
   * Read by the member, picker, address and profile-update branches of onEventReceived; if it is
   * still null, those branches throw NullPointerException on first use.
   */
  public Profile profile;
  public int currentStep = 0;
  /**
   * Merged into by PostcodeLookupEvent and updated and shown by AddressSelectedEvent; both
   * dereference it without a null check.
   */
  public UserProfile userProfile;
  public final DemographicErrorHandler errorListener = new DemographicErrorHandler(this);
  public final ErrorHandler errorConsumer = new ErrorHandler(this, 11);

  /**
   * Stores both collaborators without checks; each load method later casts repository to
   * DataLoader.
   */
  public DemographicPresenter(final ProfileApiService repository,
      final UserPrefsContract serviceProvider) {
    this.repository = repository;
    this.serviceProvider = serviceProvider;
  }

  /**
   * The cast throws ClassCastException as soon as a view that is not a DemographicView is
   * attached.
   */
  @Override
  public final void onTakeView(MvpView mvpView) {
    DemographicView view = (DemographicView) mvpView;
  }

  /**
   * Uses the three-callback subscribe: next, error and completion. The same step goes to the step
   * consumer and to the completion action. Unlike the other loaders, this one shows no progress
   * dialog.
   */
  public final void loadProfileData(int step) {

    addSubscription(
        ((DataLoader) repository).getProfileData()
            .compose(DefaultRxSchedulersApplier.applySchedulers())
            .subscribe(new DemographicStepConsumer(step, 1, this),
                new DemographicResultConsumer(this, 9),
                new DemographicRunAction(step, 0, this)));
  }

  /**
   * Combines two sources: metadata, with errors mapped and each response handed to consumer 11 as
   * a side effect, and the user settings. The combiner drops the metadata and emits only the
   * settings.
   */
  public final void loadMetaData() {
    DataLoader service = (DataLoader) repository;
    String accessToken = service.getAccessToken();
    String apimSubscriptionKey = service.getAPIMSubscriptionKey();
    Observable metaData = service.api.getMetaData(accessToken, apimSubscriptionKey);
    // The request object describes this call to the error mapper. onErrorResumeNext replaces a
    // failed stream with whatever observable the mapper returns.
    ApiRequest request = new ApiRequest(service, 2);
    // combineLatest emits only after both sources have produced a value, then again whenever
    // either emits. Settings therefore reach ProfileResultConsumer only once metadata has answered
    // at least once. The subscribe-time consumer runs before any request, and the doOnNext
    // consumer runs for each combined value before the final consumer.
    addSubscription(Observable.combineLatest(
        metaData.onErrorResumeNext(new ApiCallMapper(service, request, 2))
            .compose(DefaultRxSchedulersApplier.applySchedulers())
            .doOnNext(new DemographicResultConsumer(this, 11)),
        service.getUserSettings()
            .compose(DefaultRxSchedulersApplier.applySchedulers()),
        (BiFunction<Object, Object, Object>) (homepage, settings) -> settings)
        .compose(DefaultRxSchedulersApplier.applySchedulers())
        .doOnSubscribe(new DemographicResultConsumer(this, 4))
        .doOnNext(new DemographicResultConsumer(this, 5))
        .subscribe(new ProfileResultConsumer(this, 2),
            new DemographicResultConsumer(this, 7)));
  }

  /**
   * Shows the progress dialog before subscribing, so the view must also be a BaseActivity. The
   * step is forwarded only to the success consumer; there is no completion callback here.
   */
  public final void loadEmploymentDetails(int step) {
    DemographicView view = (DemographicView) getView();
    ((BaseActivity) view).showProgressDialog();
    DataLoader service = (DataLoader) repository;
    String accessToken = service.getAccessToken();
    String apimSubscriptionKey = service.getAPIMSubscriptionKey();
    Observable observable = service.api.retrieveEmploymentDetails(accessToken, apimSubscriptionKey);
    ApiRequest request = new ApiRequest(service, 4);
    // The same error-mapping shape as loadMetaData, with its own ApiRequest code 4.
    addSubscription(observable.onErrorResumeNext(new ApiCallMapper(service, request, 2))
        .compose(DefaultRxSchedulersApplier.applySchedulers())
        .subscribe(new DemographicStepConsumer(step, 0, this),
            new DemographicResultConsumer(this, 1)));
  }

  /**
   * Reads the same getProfileData source as loadProfileData but with a progress dialog and
   * different consumers, and without step tracking or a completion action.
   */
  public final void loadProfileSubscription() {
    DemographicView view = (DemographicView) getView();
    ((BaseActivity) view).showProgressDialog();

    addSubscription(
        ((DataLoader) repository).getProfileData()
        .compose(DefaultRxSchedulersApplier.applySchedulers())
        .subscribe(
            new DemographicResultConsumer(this, 2),
            new DemographicResultConsumer(this, 3)));
  }

  /**
   * Re-fetches progress with a progress dialog. NavigateBackEvent and onProfileUpdated both call
   * it, so returning to the flow or finishing a household update refreshes the progress shown.
   */
  public final void loadProfileProgress() {
    DemographicView view = (DemographicView) getView();
    ((BaseActivity) view).showProgressDialog();

    DataLoader service = (DataLoader) repository;
    String accessToken = service.getAccessToken();
    String apimSubscriptionKey = service.getAPIMSubscriptionKey();
    Observable observable = service.api.retrieveProfileProgress(accessToken, apimSubscriptionKey);
    ApiRequest request = new ApiRequest(service, 6);
    addSubscription(
        observable.onErrorResumeNext(new ApiCallMapper(service, request, 2))
            .compose(DefaultRxSchedulersApplier.applySchedulers())
            .subscribe(
                new ProfileResultConsumer(this, 1),
                new DemographicResultConsumer(this, 0)));
  }

  /**
   * Handles events through one instanceof chain, so exactly one branch runs per event and an event
   * of any other type is ignored. Branches that start requests show the progress dialog first; the
   * other branches change screens synchronously on the activity's FragmentManager.
   */
  @Override
  public final void onEventReceived(Object event) {
    if (event instanceof NavigateBackEvent) {
      loadProfileProgress();
    } else if (event instanceof ProfileChangedEvent) {
      DemographicView view = (DemographicView) getView();
      ((BaseActivity) view).showProgressDialog();

      DataLoader service = (DataLoader) repository;
      String accessToken = service.getAccessToken();
      String apimSubscriptionKey = service.getAPIMSubscriptionKey();
      // Profile change re-fetches the user details, using request code 5, into
      // ProfileResultConsumer.
      Observable observable = service.api.retrieveUserDetails(accessToken, apimSubscriptionKey);
      ApiRequest request = new ApiRequest(service, 5);
      addSubscription(
          observable.onErrorResumeNext(new ApiCallMapper(service, request, 2))
              .compose(DefaultRxSchedulersApplier.applySchedulers())
              .subscribe(
                  new ProfileResultConsumer(this, 0),
                  new DemographicResultConsumer(this, 6)));
    } else if (event instanceof HouseholdMemberSelectedEvent) {
      HouseholdMemberSelectedEvent profileDetailEvent = (HouseholdMemberSelectedEvent) event;
      DemographicActivity view = (DemographicActivity) getView();
      // Opens the detail screen for an existing member by id. AddMemberEvent opens the same screen
      // with a null id for a new member.
      view.showIndividualDetailFragment(profile, profileDetailEvent.individualId);
    } else if (event instanceof SubscriptionRequestEvent) {
      loadProfileSubscription();
    } else if (event instanceof HouseholdPutEvent) {
      HouseholdPutEvent castEvent = (HouseholdPutEvent) event;
      HouseholdPutRequestModel request = castEvent.request;
      DemographicView view = (DemographicView) getView();
      ((BaseActivity) view).showProgressDialog();
      // The flow type goes to both the success consumer and the completion action, so either path
      // knows which flow saved the household.
      int flow = castEvent.flowType;
      addSubscription(((DataLoader) repository).saveHousehold(request)
          .compose(DefaultRxSchedulersApplier.applySchedulers())
          .subscribe(new DemographicStepConsumer(flow, 2, this),
              new DemographicResultConsumer(this, 12),
              new DemographicRunAction(flow, 1, this)));
    } else if (event instanceof HouseholdSaveEvent) {
      HouseholdSaveEvent castEvent = (HouseholdSaveEvent) event;
      HouseholdModel household = castEvent.household;
      DemographicActivity view = (DemographicActivity) getView();
      // Chooses the next household screen from targetStep; a value matching no case does nothing.
      // The fragment cases replace the container and push the change onto the back stack, so Back
      // returns to the previous step.
      switch (castEvent.targetStep) {
        case 100:
          view.showHouseholdQuestionFragment(serviceProvider, household);
          break;
        case 200: {
          FragmentTransaction transaction = view.getFragmentManager().beginTransaction();
          Bundle bundle = new Bundle();
          bundle.putParcelable("com.shoppix.household", household);
          // Stores an explicit null under the request key, so the count screen receives the key
          // with no request.
          bundle.putParcelable("com.shoppix.householdRequest", null);
          Fragment fragment = new HouseholdCountFragment(0);
          fragment.setArguments(bundle);
          transaction.replace(R.id.demographic_container, fragment).addToBackStack(null).commit();
          // Steps 200, 400, 500 and 900 hide the bottom bar and camera button; steps 300 and 1000
          // leave them as they are.
          view.bottomLayout.setVisibility(View.GONE);
          view.buttonActionCamera.setVisibility(View.GONE);
          break;
        }
        case 300: {
          FragmentTransaction transaction = view.getFragmentManager().beginTransaction();
          Bundle bundle = new Bundle();
          bundle.putParcelable("com.shoppix.household", household);
          Fragment fragment = new HouseholdDetailCountFragment(0);
          fragment.setArguments(bundle);
          transaction.replace(R.id.demographic_container, fragment).addToBackStack(null).commit();
          break;
        }
        case 400: {
          LoggerHolder.tag(view.logTag());
          Logger.debug();
          FragmentTransaction transaction = view.getFragmentManager().beginTransaction();
          Bundle bundle = new Bundle();
          bundle.putParcelable("com.shoppix.household", household);
          Fragment fragment = new HouseholdAdultDetailsFragment();
          fragment.setArguments(bundle);
          transaction.replace(R.id.demographic_container, fragment,
              view.getResources().getString(R.string.app_title_household))
              .addToBackStack(null).commit();
          view.bottomLayout.setVisibility(View.GONE);
          view.buttonActionCamera.setVisibility(View.GONE);
          break;
        }
        case 500: {
          LoggerHolder.tag(view.logTag());
          Logger.debug();
          FragmentTransaction transaction = view.getFragmentManager().beginTransaction();
          Bundle bundle = new Bundle();
          bundle.putParcelable("com.shoppix.household", household);
          Fragment fragment = new HouseholdChildDetailsFragment();
          fragment.setArguments(bundle);
          transaction.replace(R.id.demographic_container, fragment).addToBackStack(null).commit();
          view.bottomLayout.setVisibility(View.GONE);
          view.buttonActionCamera.setVisibility(View.GONE);
          break;
        }
        case 600:
          // Step 600 delegates to the activity's own household screen with step 100.
          view.showHouseholdFragment(household, 100);
          break;
        case 1000: {
          // Calling addToBackStack before replace has the same effect as after it, because a
          // transaction applies as a whole on commit.
          FragmentTransaction transaction = view.getFragmentManager().beginTransaction()
              .addToBackStack(null);
          Bundle bundle = new Bundle();
          bundle.putParcelable("com.shoppix.household", household);
          // Only the pets step also receives the flow type from the event.
          bundle.putInt("com.shoppix.flowType", castEvent.flowType);
          Fragment fragment = new HouseholdPetsFragment(0);
          fragment.setArguments(bundle);
          transaction.replace(R.id.demographic_container, fragment).commit();
          break;
        }
      }
    } else if (event instanceof HouseholdNavigationEvent) {
      HouseholdNavigationEvent castEvent = (HouseholdNavigationEvent) event;
      DemographicActivity view = (DemographicActivity) getView();
      view.showHouseholdFragment(castEvent.household, castEvent.targetStep);
    } else if (event instanceof EmploymentSaveEvent) {
      EmploymentSaveEvent castEvent = (EmploymentSaveEvent) event;
      EmploymentModel employment = castEvent.employment;
      DemographicView view = (DemographicView) getView();
      ((BaseActivity) view).showProgressDialog();

      DataLoader service = (DataLoader) repository;
      String accessToken = service.getAccessToken();
      String apimSubscriptionKey = service.getAPIMSubscriptionKey();
      Observable observable = service.api.saveEmploymentDetails(accessToken, apimSubscriptionKey,
          employment);
      // This mapper holds the employment payload with code 9 and is itself passed as the request
      // to the outer error mapper.
      ApiCallMapper request = new ApiCallMapper(service, employment, 9);
      // The progression flag goes to both the success consumer and the completion action.
      boolean isProgression = castEvent.progression;
      addSubscription(observable.onErrorResumeNext(new ApiCallMapper(service, request, 2))
          .compose(DefaultRxSchedulersApplier.applySchedulers())
          .subscribe(new SignupResultConsumer(this, isProgression),
              new DemographicResultConsumer(this, 8),
              new DemographicCompleteAction(this, isProgression)));
    } else if (event instanceof EmploymentContinueEvent) {
      EmploymentContinueEvent castEvent = (EmploymentContinueEvent) event;
      EmploymentModel model = castEvent.model;
      int redirectCode = castEvent.redirectCode;
      DemographicActivity view = (DemographicActivity) getView();
      // Codes 700 and 800 open the activity's employment screen with modes 11 and 12. Code 900
      // opens the occupation screen with redirect code 13, and any other code is ignored.
      switch (redirectCode) {
        case 700:
          view.showEmploymentFragment(serviceProvider, model, 11);
          break;
        case 800:
          view.showEmploymentFragment(serviceProvider, model, 12);
          break;
        case 900: {
          LoggerHolder.tag(view.logTag());
          Logger.debug();
          FragmentTransaction transaction = view.getFragmentManager().beginTransaction();
          Bundle bundle = new Bundle();
          bundle.putParcelable("com.shoppix.employment", model);
          bundle.putInt("com.shoppix.redirectCode", 13);
          Fragment fragment = new EmploymentOccupationFragment();
          fragment.setArguments(bundle);
          transaction.replace(R.id.demographic_container, fragment).addToBackStack(null).commit();
          view.bottomLayout.setVisibility(View.GONE);
          view.buttonActionCamera.setVisibility(View.GONE);
          break;
        }
        default:
      }
    } else if (event instanceof AddMemberEvent) {
      // Caps the household at 20 active members: with 19 the detail screen opens, while at 20 the
      // limit error dialog is shown instead.
      if (profile.getActiveIndividualCount() < 20) {
        DemographicActivity view = (DemographicActivity) getView();
        view.showIndividualDetailFragment(profile, null);
      } else {
        DemographicActivity view = (DemographicActivity) getView();
        view.showErrorDialog(R.string.error_household_member_limit_reached);
      }
    } else if (event instanceof ProfileUpdatedEvent) {
      ProfileUpdatedEvent castEvent = (ProfileUpdatedEvent) event;
      UserDetailModel updatedDetails = castEvent.updatedDetails;
      // Applies the edits to the presenter's profile first, then builds the request body from
      // them. The local variable shadows the field, so later lines in this branch use the new
      // UserProfile and the field keeps the same object.
      updatedDetails.apply(profile);
      UserProfile profile = new UserProfile(updatedDetails);

      DemographicView view = (DemographicView) getView();
      ((BaseActivity) view).showProgressDialog();
      DataLoader service = (DataLoader) repository;
      String accessToken = service.getAccessToken();
      String apimSubscriptionKey = service.getAPIMSubscriptionKey();
      Observable observable = service.api.updateUserDetails(accessToken, apimSubscriptionKey,
          profile);
      // Same two-level mapper shape as the employment save, here holding the profile with code 12.
      ApiCallMapper request = new ApiCallMapper(service, profile, 12);
      addSubscription(
          observable.onErrorResumeNext(new ApiCallMapper(service, request, 2))
              .compose(DefaultRxSchedulersApplier.applySchedulers())
              .subscribe(
                  new DemographicResultConsumer(this, 13),
                  new DemographicResultConsumer(this, 14),
                  new DispatchAction(this, 2)));
    } else if (event instanceof LoadEmploymentEvent) {
      LoadEmploymentEvent castEvent = (LoadEmploymentEvent) event;
      loadEmploymentDetails(castEvent.targetStep);
    } else if (event instanceof AddIndividualEvent) {
      DemographicActivity view = (DemographicActivity) getView();
      // Add and edit open the same picker, with 100,0 for add and 200,1 for edit.
      view.showIndividualPickerFragment(profile, 100, 0);
    } else if (event instanceof EditIndividualEvent) {
      DemographicActivity view = (DemographicActivity) getView();
      view.showIndividualPickerFragment(profile, 200, 1);
    } else if (event instanceof OpenLegalEvent) {
      OpenLegalEvent castEvent = (OpenLegalEvent) event;
      DocumentType type = castEvent.document;
      DemographicActivity view = (DemographicActivity) getView();
      LoggerHolder.tag(view.logTag());
      Logger.debug(type);
      // Replaces the container with the legal document type from the event; Back returns to the
      // previous screen.
      view.getFragmentManager().beginTransaction()
          .addToBackStack(null)
          .replace(R.id.demographic_container,
              LegalViewerFragment.newInstance(type, null, false))
          .commit();
    } else if (event instanceof OccupationSearchEvent) {
      OccupationSearchEvent castEvent = (OccupationSearchEvent) event;
      OccupationSearchEntry dataItem = castEvent.data;
      throw null;
    } else if (event instanceof PostcodeLookupEvent) {
      PostcodeLookupEvent castEvent = (PostcodeLookupEvent) event;
      // Merges the event's details into userProfile before the lookup screen replaces the current
      // one.
      userProfile.apply(castEvent.userDetails);
      DemographicActivity view = (DemographicActivity) getView();
      LoggerHolder.tag(view.logTag());
      Logger.debug();
      FragmentTransaction transaction = view.getFragmentManager().beginTransaction();
      Bundle bundle = new Bundle();
      bundle.putString("com.shoppix.postcode", castEvent.path);
      // Passes the lookup type through under this key exactly as spelled, which the lookup screen
      // must read the same way.
      bundle.putString("com.shoppix.lockUpType", castEvent.lockUpType);
      Fragment fragment = new PostcodeLookupFragment(0);
      fragment.setArguments(bundle);
      transaction.replace(R.id.demographic_container, fragment).addToBackStack(null).commit();
    } else if (event instanceof AddressSelectedEvent) {
      AddressSelectedEvent castEvent = (AddressSelectedEvent) event;
      FullAddress item = castEvent.address;
      // Back is pressed even when no address was chosen. Only a non-null address updates both
      // profile and userProfile. The fragment then in the container is refreshed with userProfile
      // if it is a ProfileView, and otherwise only a log line is written.
      getActivity().onBackPressed();
      if (item != null) {
        profile.updateAddress(item);
        userProfile.updateAddress(item);
        DemographicActivity view = (DemographicActivity) getView();
        UserProfile model = userProfile;
        Fragment screen = view.getFragmentManager()
            .findFragmentById(R.id.demographic_container);
        if (screen != null) {
          LoggerHolder.tag(view.logTag());
          Logger.info(screen.getClass().getSimpleName());
          if (screen instanceof ProfileView) {
            ((ProfileView) screen).showUserProfile(model);
            return;
          }
        }
        LoggerHolder.tag(view.logTag());
        Logger.info();
      }
    } else if (event instanceof ProfileSurveyEvent) {
      ProfileSurveyEvent castEvent = (ProfileSurveyEvent) event;
      DemographicActivity view = (DemographicActivity) getView();
      FragmentTransaction transaction = view.getFragmentManager().beginTransaction();
      Bundle bundle = new Bundle();
      SurveyListModel model = castEvent.model;
      bundle.putParcelable("com.shoppix.model", model);
      bundle.putInt("com.shoppix.title", R.string.app_title_profile_survey);
      // questionVisible is a static field, so it is set before the fragment is created and is
      // shared by every DynamicSingleChoiceFragment instance.
      DynamicSingleChoiceFragment.questionVisible = model.getQuestionVisible();
      Fragment fragment = new DynamicSingleChoiceFragment();
      fragment.setArguments(bundle);
      transaction.replace(R.id.demographic_container, fragment).addToBackStack(null).commit();
    } else if (event instanceof SurveyListEvent) {
      SurveyListEvent castEvent = (SurveyListEvent) event;
      SurveyListModel model = castEvent.model;
      DemographicView view = (DemographicView) getView();
      ((BaseActivity) view).showProgressDialog();
      // Posts all answers of the survey model in one call; the mapper keeps the answer list with
      // code 11.
      List<SurveyAnswerModel> answerModels = model.getAnswerModels();
      DataLoader service = (DataLoader) repository;
      String accessToken = service.getAccessToken();
      String apimSubscriptionKey = service.getAPIMSubscriptionKey();
      Observable observable = service.api.postSecSurveyAnswers(accessToken, apimSubscriptionKey,
          answerModels);
      ApiCallMapper request = new ApiCallMapper(service, answerModels, 11);
      addSubscription(observable.onErrorResumeNext(new ApiCallMapper(service, request, 2))
          .compose(DefaultRxSchedulersApplier.applySchedulers())
          .subscribe(
              new DemographicResultConsumer(this, 15),
              new DemographicResultConsumer(this, 16)));
    }
  }


  /**
   * Called once a household update has been sent; code is the flow type of that update. Flow 8
   * (the demographic household steps) moves on: in the demo section to the employment questions,
   * otherwise back to the profile progress.
   */
  public final void onProfileUpdated(int code) {
    ((BaseActivity) getView()).hideProgressDialog();
    // Any code other than 8 only hides the progress dialog.
    if (code == 8) {
      if (((UserPrefs) serviceProvider).isDemoSection()) {
        // Step 700 is forwarded to the step consumer of loadEmploymentDetails.
        loadEmploymentDetails(700);
      } else {
        loadProfileProgress();
      }
    }
  }

  /**
   * In the demo section, the step after the user details: the household questions.
   */
  public final void showNextQuestion() {
    // Starts the same profile load as SubscriptionRequestEvent, including its progress dialog.
    loadProfileSubscription();
  }

  /**
   * Ends the demographic flow and closes its screen.
   */
  public final void finishDemographics() {
    ((DemographicView) getView()).finish();
  }

}
