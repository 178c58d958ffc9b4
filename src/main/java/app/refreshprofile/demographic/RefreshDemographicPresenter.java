/*
 * Runs a step-by-step refresh of a household profile in one fragment container, with an occupation
 * survey inside it. loadProfile fetches the profile and opens the member-details step. Events
 * posted by the steps are then handled in onEventReceived, which edits the shared profile in
 * place. The path runs from the household and individual steps to the employment layout, then
 * through survey questions dispatched by question id. finishSurvey applies the answers and opens
 * the main earner and shopper screen, whose MainEarnerDoneEvent makes saveProfile send the profile
 * and show a summary. The profile, the survey model and the two picker flags are shared by all
 * branches, so events expect loadProfile to have succeeded first.
 */
package app.refreshprofile.demographic;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.valbelio.kantar.feature.demographic.model.ChoiceListModel;
import com.valbelio.kantar.feature.demographic.model.IndividualDetailModel;
import com.valbelio.kantar.feature.demographic.model.OccupationSearchEntry;
import com.valbelio.kantar.feature.demographic.model.SurveyModel;
import com.valbelio.kantar.feature.demographic.survey.multichoice.MultiChoiceFragment;
import com.valbelio.kantar.feature.demographic.survey.occupation.OccupationSearchFragment;
import com.valbelio.kantar.feature.demographic.survey.singlechoice.SingleChoiceFragment;
import com.valbelio.kantar.feature.demographic.user.postcode.PostcodeLookupFragment;
import com.valbelio.kantar.feature.refreshprofile.RefreshProfileActivity;
import com.valbelio.kantar.feature.refreshprofile.RefreshProfileErrorHandler;
import com.valbelio.kantar.feature.refreshprofile.mainernershopper.RefreshMainEarnerShopperFragment;
import com.valbelio.kantar.feature.refreshprofile.employmentsurvey.RefreshProfileEmploymentLayoutFragment;
import com.valbelio.kantar.feature.refreshprofile.householdnew.RefreshHouseholdQuestionFragment;
import com.valbelio.kantar.feature.refreshprofile.summary.RefreshProfileSummaryFragment;
import com.valbelio.kantar.feature.refreshprofile.user.RefreshUserDetailFragment;
import app.account.ApiCallMapper;
import io.reactivex.rxjava3.core.Observable;
import profileapi.ApiRequest;
import app.actions.ErrorHandler;
import events.MainEarnerDoneEvent;
import com.valbelio.kantar.shared.android.BaseActivity;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.webapi.postcode.model.FullAddress;
import com.valbelio.kantar.shared.webapi.profile.model.Individual;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.kantarworldpanel.shoppix.R;

import java.util.ArrayList;
import java.util.HashSet;

import app.common.util.ViewUtils;
import app.demographic.ProfileView;
import events.AddressSelectedEvent;
import events.AnswerSelectedEvent;
import events.IndividualDeleteEvent;
import events.IndividualSaveEvent;
import app.demographic.events.IndividualSelectedEvent;
import events.OpenVideoTutorialEvent;
import app.demographic.events.OccupationSelectedEvent;
import events.OpenWebPageEvent;
import events.PostcodeLookupEvent;
import events.ProfileUpdatedEvent;
import app.demographic.events.SingleChoiceAnswerEvent;
import events.AnswerEvent;
import events.DemographicsUpdatedEvent;
import events.ProfileRefreshedEvent;
import bundle.BundleBuilder;
import profile.DataLoader;
import profile.ProfileApiService;

import org.joda.time.DateTime;

/**
 * The view is cast to RefreshProfileActivity or BaseActivity in almost every method, so the
 * presenter only works when attached to that activity; the BaseView type parameter does not
 * enforce this.
 */
public final class RefreshDemographicPresenter
        extends BaseFeedbackPresenter<BaseView> {

  public final RefreshProfileErrorHandler updateListener =
          new RefreshProfileErrorHandler(this);
  /**
   * loadProfile and saveProfile both cast this to DataLoader, so the service passed in must be a
   * DataLoader or those calls throw ClassCastException.
   */
  public final ProfileApiService dataSource;
  /**
   * Null until loadProfile succeeds; afterwards it is the one object every step edits in place and
   * the one saveProfile sends, and showStep places it in each step's arguments.
   */
  public Profile profile;
  /**
   * Created when the survey starts (the AnswerEvent launch branch or picker request 200); the
   * answer branches write into it and finishSurvey applies it to the profile.
   */
  public SurveyModel surveyModel;

  /**
   * Set when the survey needs the user to pick the main earner; while it or the shopper flag is
   * set, IndividualSelectedEvent ignores its request code and records a survey pick instead.
   */
  public boolean selectingMainEarner;
  /**
   * Second stage of the two-pick sequence: set after the main earner is chosen and cleared when
   * the shopper is chosen, which then opens the alternate survey screen.
   */
  public boolean selectingMainShopper;

  public RefreshDemographicPresenter(ProfileApiService dataSource) {
    super();
    this.dataSource = dataSource;
  }

  /**
   * Progress is shown on subscribe and hidden on the first emission or on error; on error the
   * profile keeps its previous value, null on a first call, and no step is opened.
   */
  public void loadProfile() {
    addSubscription(
        ((DataLoader) dataSource)
            .getProfile()
            .compose(DefaultRxSchedulersApplier.applySchedulers())
            .doOnSubscribe(disposable -> ((BaseActivity) getView()).showProgressDialog())
            .doOnNext(result -> ((BaseActivity) getView()).hideProgressDialog())
            .subscribe(
                profile -> {
                  // Stored before showStep because showStep reads this.profile when building the
                  // step's arguments. The first step passes null as its back stack name, while
                  // later steps pass their class names.
                  this.profile = profile;
                  // The refresh starts with the member's own details.
                  showStep(new RefreshUserDetailFragment(), null);
                },
                error -> ((BaseActivity) getView()).hideProgressDialog()));
  }

  /** Shows the next step of the refresh with the profile as its argument. */
  private void showStep(Fragment step, String backStackName) {
    // A fresh Bundle per step, holding the profile under the key that
    // RefreshMainEarnerShopperFragment is also given in the AnswerEvent branch.
    Bundle arguments = new Bundle();
    arguments.putParcelable("com.shoppix.profile", profile);
    ((RefreshProfileActivity) getView()).showStep(step, arguments, backStackName);
  }

  /**
   * Sends the refreshed profile (PUT api/profiles/me); the server credits the bonus and the
   * summary shows it. Refused answers come back as validation codes (ErrorHandler type 16).
   */
  public void saveProfile() {
    // Both casts fail at once if the service or view is of another type, before any request is
    // built.
    DataLoader loader = (DataLoader) dataSource;
    RefreshProfileActivity activity = (RefreshProfileActivity) getView();
    // An outdated access token is refreshed and the update sent again, as DataLoader's calls do.
    @SuppressWarnings("unchecked")
    Observable<Void> update = loader.api.updateProfile(loader.getAccessToken(), loader.getAPIMSubscriptionKey(), profile)
        .onErrorResumeNext(new ApiCallMapper(loader, new ApiRequest(loader, profile, 9), 2));
    // onNext does nothing because the update emits Void; only completion matters. On completion
    // the dialog is hidden and the summary pushed; errors go to ErrorHandler instead of reaching
    // the summary.
    addSubscription(
        update
            .compose(DefaultRxSchedulersApplier.applySchedulers())
            .doOnSubscribe(disposable -> activity.showProgressDialog())
            .subscribe(
                ignored -> { },
                error -> new ErrorHandler(this, 16).handleError(error),
                () -> {
                  // The dialog opened in doOnSubscribe is closed here, before the summary step
                  // replaces the current screen.
                  activity.hideProgressDialog();
                  Bundle arguments = new Bundle();
                  // The bonus comes from the intent that launched the activity; when that extra is
                  // absent the summary receives 0.
                  arguments.putInt("com.shoppix.bonus", activity.getIntent().getIntExtra("com.shoppix.bonus", 0));
                  // Pushed with its own back stack name, unlike the survey screens which all share
                  // the SingleChoiceFragment name.
                  activity.showStep(new RefreshProfileSummaryFragment(), arguments, "RefreshProfileSummaryFragment");
                }));
  }

  /**
   * One if/else chain on the event's class: the first matching branch runs and unknown events are
   * ignored. finishSurvey re-enters this method with AnswerEvent(true), so the chain must keep
   * handling that case without a survey model check.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void onEventReceived(Object event) {

    // POSTCODE //

    if (event instanceof PostcodeLookupEvent) {
      // The details typed so far are applied to the profile before leaving the screen, so they are
      // kept when the user comes back from the lookup.
      PostcodeLookupEvent lookupEvent = (PostcodeLookupEvent) event;
      lookupEvent.userDetails.apply(this.profile);

      FragmentTransaction transaction =
          BundleBuilder.beginTransaction((RefreshProfileActivity) getView());
      Bundle arguments = new Bundle();
      // The lookup path from the event is handed to the fragment under the postcode key; the
      // second string argument is passed as given.
      arguments.putString("com.shoppix.postcode", lookupEvent.path);
      arguments.putString("com.shoppix.lockUpType", "");
      Fragment fragment = new PostcodeLookupFragment(0);
      fragment.setArguments(arguments);

      // Named PostcodeLookupFragment on the back stack so the address event's back press returns
      // to the details screen.
      transaction
          .replace(
              R.id.refresh_demographic_container,
              fragment)
          .addToBackStack("PostcodeLookupFragment")
          .commit();

    } else if (event instanceof AddressSelectedEvent) {
      // The lookup is dismissed first in every case, so even a cancelled lookup returns to the
      // previous step.
      FullAddress address = ((AddressSelectedEvent) event).address;

      getActivity().onBackPressed(); // return from postcode lookup
      // A null address leaves the profile unchanged; otherwise the new address is written and the
      // visible fragment is refreshed through showProfile.
      if (address != null) {
        profile.updateAddress(address);
        showProfile(profile);
      }

    } else if (event instanceof ProfileUpdatedEvent) {
      // POSTBACK //
      ProfileUpdatedEvent updatedEvent = (ProfileUpdatedEvent) event;
      // The member's edits are merged into the profile before the household question is pushed, so
      // that step starts with them.
      updatedEvent.updatedDetails.apply(profile);
      showStep(new RefreshHouseholdQuestionFragment(), "RefreshHouseholdQuestionFragment");

    } else if (event instanceof IndividualSaveEvent) {
      // DEMOGRAPHIC DATA //
      IndividualSaveEvent saveEvent = (IndividualSaveEvent) event;

      // Each model is applied in list order; if several are flagged, the last one wins. For
      // example, with A and B both flagged as main earner, the chief income earner ends up as B's
      // id. The unchecked cast requires an ArrayList of IndividualDetailModel.
      for (IndividualDetailModel detailModel : (ArrayList<IndividualDetailModel>) saveEvent.individuals) {
        detailModel.apply(profile);

        if (detailModel.isMainEarner) {
          profile.setChiefIncomeEarner(detailModel.id);
        }
        if (detailModel.isMainShopper) {
          profile.setMainShopper(detailModel.id);
        }
      }

      // The two household flags are copied after every individual is applied, then the employment
      // step follows.
      profile.setEveryonePartOfTheFamily(saveEvent.everyonePartOfTheFamily);
      profile.setShareFoodWithOthers(saveEvent.shareFoodWithOthers);
      showStep(new RefreshProfileEmploymentLayoutFragment(), "RefreshProfileEmploymentLayoutFragment");

    } else if (event instanceof IndividualDeleteEvent) {
      // Three outcomes: everyone-left marks all others as gone and moves on, a confirmed delete
      // marks one individual, and an unconfirmed delete opens a confirmation dialog instead of
      // changing anything.
      IndividualDeleteEvent deleteEvent = (IndividualDeleteEvent) event;
      IndividualDetailModel model = deleteEvent.individual;

      // Clearing both household flags matches the state where only the app user remains.
      if (deleteEvent.allLeftHousehold) {
        profile.setEveryonePartOfTheFamily(false);
        profile.setShareFoodWithOthers(false);

        for (Individual individual : profile.getIndividuals()) {
          // The app user is matched by id and keeps their place; each other individual is marked
          // as left with the current time.
          if (!profile.getAppUser().equals(individual.getId())) {
            individual.setLeftHousehold(true);
            individual.setLeftHouseholdDate(new DateTime());
          }
        }
        showStep(new RefreshProfileEmploymentLayoutFragment(), "RefreshProfileEmploymentLayoutFragment");

      } else if (deleteEvent.confirmed) {
        // The model is stamped with the current time and applied, so the removal lands in the
        // profile; no navigation follows and the current step stays on screen.
        model.leftHousehold = true;
        model.leftHouseholdDate = new DateTime();
        model.apply(profile);
      } else {
        // ask for confirmation before removing the individual
        RefreshProfileActivity activity = (RefreshProfileActivity) getView();
        // The dialog gets the activity's event bus and a prebuilt delete event for the same model,
        // so confirming can come back through this method in the confirmed branch.
        new ConfirmIndividualDeleteDialog(
            activity.getEventBus(),
            new IndividualDeleteEvent(model, true, false),
            0)
            .show(activity.getFragmentManager(), "confirm_individual_delete_dialog");
      }

    } else if (event instanceof AnswerEvent) {
      // True only for the AnswerEvent built by finishSurvey; a false value starts the survey
      // instead.
      if (((AnswerEvent) event).showMainEarnerShopper) {
        RefreshProfileActivity activity = (RefreshProfileActivity) getView();
        ViewUtils.hideKeyboard(activity);
        Fragment fragment = activity.getFragmentManager()
            .findFragmentById(R.id.refresh_demographic_container);

        // If the earner and shopper screen is already showing, it is given the current profile and
        // refreshed in place instead of being pushed again.
        if (fragment instanceof RefreshMainEarnerShopperFragment) {
          RefreshMainEarnerShopperFragment mainEarnerShopperFragment =
              (RefreshMainEarnerShopperFragment) fragment;
          mainEarnerShopperFragment.profile = profile;
          mainEarnerShopperFragment.updateMainEarnerAndShopper();
        } else {
          // The survey screens were all pushed under the SingleChoiceFragment name; popping
          // inclusively removes them so back from the new screen does not return to answered
          // questions.
          activity.getFragmentManager().popBackStackImmediate(
              "SingleChoiceFragment",
              FragmentManager.POP_BACK_STACK_INCLUSIVE);
          FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
          Bundle arguments = new Bundle();
          arguments.putParcelable("com.shoppix.profile", profile);
          // Pushed under the same SingleChoiceFragment name, so a later inclusive pop with that
          // name also removes it.
          Fragment mainEarnerShopper = new RefreshMainEarnerShopperFragment(0);
          mainEarnerShopper.setArguments(arguments);

          transaction
              .replace(
                  R.id.refresh_demographic_container,
                  mainEarnerShopper)
              .addToBackStack("SingleChoiceFragment")
              .commit();
        }
      } else {
        // launch survey for main earner / shopper
        if (this.profile.isProfileCompleted()) {
          // With a completed profile, the survey is asked about the stored chief income earner and
          // main shopper.
          this.surveyModel = new SurveyModel(
              this.profile,
              this.profile.getChiefIncomeEarner(),
              this.profile.getMainShopper());
          ((RefreshProfileActivity) this.getView()).showSingleChoiceFragment();

        } else if (this.profile.hasSingleIndividualOfLegalAge()) {

          // With a single adult in the household, the app user is both main earner and main
          // shopper, so no picker is needed.
          this.surveyModel = new SurveyModel(
              this.profile,
              this.profile.getAppUser(),
              this.profile.getAppUser());

          ((RefreshProfileActivity) this.getView()).showSingleChoiceFragment();

        } else {

          // Otherwise an empty model is created and the picker opens with request 200; the flag
          // makes the next IndividualSelectedEvent record the main earner instead of using that
          // request code.
          this.surveyModel = new SurveyModel();

          this.selectingMainEarner = true;

          ((RefreshProfileActivity) this.getView()).showIndividualPicker(
              this.profile,
              200);

        }
      }

    } else if (event instanceof SingleChoiceAnswerEvent) {
      // Single-choice answers arrive as a question id and an answer string resource id; the
      // resource id is both stored in the model and used to choose the next question.
      SingleChoiceAnswerEvent answerEvent = (SingleChoiceAnswerEvent) event;

      int id = answerEvent.questionId;
      int answerId = answerEvent.answer;

      // The occupation entry is only read by questions 2019 and 2020, which are reached after
      // OccupationSelectedEvent has set it.
      SurveyModel surveyModel     = this.surveyModel;
      OccupationSearchEntry entry = surveyModel != null ? surveyModel.occupation : null;

      // Unlisted question ids fall through the switch and change nothing.
      switch (id) {

        // Each answer clears every later field of its branch, so going back and changing an answer
        // cannot leave stale answers for finishSurvey to apply. For example, switching from
        // retired to full time drops the earlier retiredIncome.
        case 2001:

          surveyModel.employmentStatus = answerId;
          surveyModel.outOfEmployment6Months = null;
          surveyModel.retiredIncome = null;
          surveyModel.selfEmployedInFinalOcc = null;
          surveyModel.numberOfEmployees = null;
          surveyModel.typeOfBusiness = null;
          surveyModel.organisation = null;
          surveyModel.militaryRank = null;
          surveyModel.civilServiceRank = null;
          surveyModel.occupation = null;
          surveyModel.manual = null;
          surveyModel.anyQualification = null;
          surveyModel.qualificationHeld = null;
          surveyModel.partnerOrDirector = null;
          surveyModel.staffResponsibleFor = null;
          surveyModel.workforceSize = null;
          surveyModel.managementSector = null;
          surveyModel.managementLevel = null;

          // The case labels are string resource ids. Retired leads to the income list, not working
          // or low part time to the six-month question, studying ends the survey, self-employed to
          // the employee count, and any other status to the organisation question.
          switch (answerId) {
            case R.string.survey_employment_status_answer_retired:

              // Retired income allows several answers, so it uses MultiChoiceFragment with model
              // and title arguments; its answers return as AnswerSelectedEvent with question id
              // 2002.
              ChoiceListModel retired = new ChoiceListModel(
                  2002,
                  R.string.survey_retired_income_question_me);

              retired.addChoiceAnswer(R.string.survey_retired_income_answer_state_pension);
              retired.addChoiceAnswer(R.string.survey_retired_income_answer_private_pension);
              retired.addChoiceAnswer(R.string.survey_retired_income_answer_other_income);

              Bundle retiredArguments = new Bundle();
              retiredArguments.putParcelable("com.shoppix.model", retired);
              retiredArguments.putInt("com.shoppix.title", R.string.app_title_employment);
              Fragment retiredFragment = new MultiChoiceFragment(0);
              retiredFragment.setArguments(retiredArguments);

              // Every survey screen shares the SingleChoiceFragment back stack name, which is what
              // the inclusive pop in the AnswerEvent branch relies on.
              BundleBuilder.beginTransaction((RefreshProfileActivity) getView())
                  .replace(
                      R.id.refresh_demographic_container,
                      retiredFragment)
                  .addToBackStack("SingleChoiceFragment")
                  .commit();
              break;

            case R.string.survey_employment_status_answer_not_working:
            case R.string.survey_employment_status_answer_part_time_low:

              // A yes/no question whose answer comes back under id 2003.
              ChoiceListModel outOfEmployment = new ChoiceListModel(
                  2003,
                  R.string.survey_out_of_employment_question_me);

              outOfEmployment.addChoiceAnswer(R.string.survey_answer_common_yes);
              outOfEmployment.addChoiceAnswer(R.string.survey_answer_common_no);

              BundleBuilder.beginTransaction((RefreshProfileActivity) getView())
                  .replace(
                      R.id.refresh_demographic_container,
                      SingleChoiceFragment.newInstance(outOfEmployment))
                  .addToBackStack("SingleChoiceFragment")
                  .commit();
              break;

            case R.string.survey_employment_status_answer_studying:
              // Studying needs no further employment detail, so the collected answers are applied
              // at once.
              this.finishSurvey();
              break;

            case R.string.survey_employment_status_answer_self_employed:
              ((RefreshProfileActivity) this.getView()).showSelfEmployeesCountQuestion();
              break;

            default:
              ((RefreshProfileActivity) this.getView()).showOrganisationQuestion();
          }
          break;

        // Stores the income, then asks employment status as question 2001.
        case 2000:
          surveyModel.income = answerId;

          ChoiceListModel empStatus = new ChoiceListModel(
              2001,
              R.string.survey_employment_status_question_me);

          empStatus.addChoiceAnswer(R.string.survey_employment_status_answer_full_time);
          empStatus.addChoiceAnswer(R.string.survey_employment_status_answer_part_time_high);
          empStatus.addChoiceAnswer(R.string.survey_employment_status_answer_self_employed);

          BundleBuilder.addChoiceAnswers(empStatus,
              R.string.survey_employment_status_answer_studying,
              R.string.survey_employment_status_answer_retired,
              R.string.survey_employment_status_answer_not_working,
              R.string.survey_employment_status_answer_stayed_home_parent);

          RefreshProfileActivity activity = (RefreshProfileActivity) getView();
          // The keyboard is hidden before the list screen replaces the income screen.
          ViewUtils.hideKeyboard(activity);
          // addToBackStack is called before replace here; calls on a FragmentTransaction only take
          // effect at commit, so the order does not matter.
          activity.getFragmentManager().beginTransaction()
              .addToBackStack("SingleChoiceFragment")
              .replace(
                  R.id.refresh_demographic_container,
                  SingleChoiceFragment.newInstance(empStatus))
              .commit();
          break;

        // Yes ends the survey; no goes to the organisation question. Any other answer id stores
        // the value but navigates nowhere.
        case 2003:
          surveyModel.outOfEmployment6Months = answerId;
          surveyModel.retiredIncome = null;
          surveyModel.selfEmployedInFinalOcc = null;
          surveyModel.numberOfEmployees = null;
          surveyModel.typeOfBusiness = null;
          surveyModel.organisation = null;
          surveyModel.militaryRank = null;
          surveyModel.civilServiceRank = null;
          surveyModel.occupation = null;
          surveyModel.manual = null;
          surveyModel.anyQualification = null;
          surveyModel.qualificationHeld = null;
          surveyModel.partnerOrDirector = null;
          surveyModel.staffResponsibleFor = null;
          surveyModel.workforceSize = null;
          surveyModel.managementSector = null;
          surveyModel.managementLevel = null;

          switch (answerId) {

            case R.string.survey_answer_common_yes:
              this.finishSurvey();
              break;

            case R.string.survey_answer_common_no:
              ((RefreshProfileActivity) this.getView()).showOrganisationQuestion();
              break;
          }

          break;

        // Yes leads to the employee count question and no to the organisation question; both
        // answers first clear everything after this one.
        case 2004:
          surveyModel.selfEmployedInFinalOcc = answerId;
          surveyModel.numberOfEmployees = null;
          surveyModel.typeOfBusiness = null;
          surveyModel.organisation = null;
          surveyModel.militaryRank = null;
          surveyModel.civilServiceRank = null;
          surveyModel.occupation = null;
          surveyModel.manual = null;
          surveyModel.anyQualification = null;
          surveyModel.qualificationHeld = null;
          surveyModel.partnerOrDirector = null;
          surveyModel.staffResponsibleFor = null;
          surveyModel.workforceSize = null;
          surveyModel.managementSector = null;
          surveyModel.managementLevel = null;

          switch (answerId) {

            case R.string.survey_answer_common_yes:
              ((RefreshProfileActivity) this.getView()).showSelfEmployeesCountQuestion();
              break;

            case R.string.survey_answer_common_no:
              ((RefreshProfileActivity) this.getView()).showOrganisationQuestion();
              break;
          }
          break;

        // Only typeOfBusiness is cleared, since it is the only later field on the self-employed
        // path.
        case 2005:
          surveyModel.numberOfEmployees = answerId;
          surveyModel.typeOfBusiness = null;

          ChoiceListModel typeOfBusiness = new ChoiceListModel(
              2006,
              R.string.survey_self_type_of_business_question);

          typeOfBusiness.addChoiceAnswer(R.string.survey_self_type_of_business_answer_manual_trade_unskilled);
          typeOfBusiness.addChoiceAnswer(R.string.survey_self_type_of_business_answer_manual_trade_trained);
          typeOfBusiness.addChoiceAnswer(R.string.survey_self_type_of_business_answer_not_manual_trade_unskilled);
          typeOfBusiness.addChoiceAnswer(R.string.survey_self_type_of_business_answer_not_manual_trade_trained);

          BundleBuilder.beginTransaction((RefreshProfileActivity) getView())
              .replace(
                  R.id.refresh_demographic_container,
                  SingleChoiceFragment.newInstance(typeOfBusiness))
              .addToBackStack("SingleChoiceFragment")
              .commit();
          break;

        case 2006:
          // Type of business is the last self-employed question, so the survey ends here.
          surveyModel.typeOfBusiness = answerId;
          this.finishSurvey();
          break;

        // Each organisation maps to its own list id: army 2008, RAF 2009, Royal Navy 2010,
        // merchant navy 2011, then police to civil service 2012 to 2016. The rank ids are not in
        // the order of these cases, but the handlers group them, so the mismatch does not matter.
        case 2007:
          surveyModel.organisation = answerId;
          surveyModel.militaryRank = null;
          surveyModel.civilServiceRank = null;
          surveyModel.occupation = null;
          surveyModel.manual = null;
          surveyModel.anyQualification = null;
          surveyModel.qualificationHeld = null;
          surveyModel.partnerOrDirector = null;
          surveyModel.staffResponsibleFor = null;
          surveyModel.workforceSize = null;
          surveyModel.managementSector = null;
          surveyModel.managementLevel = null;

          switch (answerId) {
            case R.string.survey_organisation_answer_army:

              // Army ranks use resources answer_0 through answer_17, added singly and in groups;
              // the selected rank returns as question 2008.
              ChoiceListModel armyRanks = new ChoiceListModel(
                  2008,
                  R.string.survey_select_rank_question_me);

              armyRanks.addChoiceAnswer(R.string.survey_select_rank_army_answer_0);
              armyRanks.addChoiceAnswer(R.string.survey_select_rank_army_answer_1);
              armyRanks.addChoiceAnswer(R.string.survey_select_rank_army_answer_2);
              BundleBuilder.addChoiceAnswers(armyRanks,
                  R.string.survey_select_rank_army_answer_3,
                  R.string.survey_select_rank_army_answer_4,
                  R.string.survey_select_rank_army_answer_5,
                  R.string.survey_select_rank_army_answer_6);
              BundleBuilder.addChoiceAnswers(armyRanks,
                  R.string.survey_select_rank_army_answer_7,
                  R.string.survey_select_rank_army_answer_8,
                  R.string.survey_select_rank_army_answer_9,
                  R.string.survey_select_rank_army_answer_10);
              BundleBuilder.addChoiceAnswers(armyRanks,
                  R.string.survey_select_rank_army_answer_11,
                  R.string.survey_select_rank_army_answer_12,
                  R.string.survey_select_rank_army_answer_13,
                  R.string.survey_select_rank_army_answer_14);
              armyRanks.addChoiceAnswer(R.string.survey_select_rank_army_answer_15);
              armyRanks.addChoiceAnswer(R.string.survey_select_rank_army_answer_16);
              armyRanks.addChoiceAnswer(R.string.survey_select_rank_army_answer_17);

              BundleBuilder.beginTransaction((RefreshProfileActivity) getView())
                  .replace(
                      R.id.refresh_demographic_container,
                      SingleChoiceFragment.newInstance(armyRanks))
                  .addToBackStack("SingleChoiceFragment")
                  .commit();
              break;

            case R.string.survey_organisation_answer_royal_navy:

              // Royal Navy ranks are asked as question 2010, although RAF, which comes after it
              // here, uses 2009.
              ChoiceListModel royalRanks = new ChoiceListModel(
                  2010,
                  R.string.survey_select_rank_question_me);

              royalRanks.addChoiceAnswer(R.string.survey_select_rank_royal_navy_answer_0);
              royalRanks.addChoiceAnswer(R.string.survey_select_rank_royal_navy_answer_1);
              royalRanks.addChoiceAnswer(R.string.survey_select_rank_royal_navy_answer_2);
              BundleBuilder.addChoiceAnswers(royalRanks,
                  R.string.survey_select_rank_royal_navy_answer_3,
                  R.string.survey_select_rank_royal_navy_answer_4,
                  R.string.survey_select_rank_royal_navy_answer_5,
                  R.string.survey_select_rank_royal_navy_answer_6);
              BundleBuilder.addChoiceAnswers(royalRanks,
                  R.string.survey_select_rank_royal_navy_answer_7,
                  R.string.survey_select_rank_royal_navy_answer_8,
                  R.string.survey_select_rank_royal_navy_answer_9,
                  R.string.survey_select_rank_royal_navy_answer_10);
              BundleBuilder.addChoiceAnswers(royalRanks,
                  R.string.survey_select_rank_royal_navy_answer_11,
                  R.string.survey_select_rank_royal_navy_answer_12,
                  R.string.survey_select_rank_royal_navy_answer_13,
                  R.string.survey_select_rank_royal_navy_answer_14);
              royalRanks.addChoiceAnswer(R.string.survey_select_rank_royal_navy_answer_15);
              royalRanks.addChoiceAnswer(R.string.survey_select_rank_royal_navy_answer_16);
              royalRanks.addChoiceAnswer(R.string.survey_select_rank_royal_navy_answer_17);

              BundleBuilder.beginTransaction((RefreshProfileActivity) getView())
                  .replace(
                      R.id.refresh_demographic_container,
                      SingleChoiceFragment.newInstance(royalRanks))
                  .addToBackStack("SingleChoiceFragment")
                  .commit();
              break;

            case R.string.survey_organisation_answer_merchant_navy:

              // Merchant navy ranks run from answer_0 to answer_18, one more than the army and
              // navy lists.
              ChoiceListModel merchantNavyRanks = new ChoiceListModel(
                  2011,
                  R.string.survey_select_rank_question_me);

              merchantNavyRanks.addChoiceAnswer(R.string.survey_select_rank_merchant_navy_answer_0);
              merchantNavyRanks.addChoiceAnswer(R.string.survey_select_rank_merchant_navy_answer_1);
              merchantNavyRanks.addChoiceAnswer(R.string.survey_select_rank_merchant_navy_answer_2);
              BundleBuilder.addChoiceAnswers(merchantNavyRanks,
                  R.string.survey_select_rank_merchant_navy_answer_3,
                  R.string.survey_select_rank_merchant_navy_answer_4,
                  R.string.survey_select_rank_merchant_navy_answer_5,
                  R.string.survey_select_rank_merchant_navy_answer_6);
              BundleBuilder.addChoiceAnswers(merchantNavyRanks,
                  R.string.survey_select_rank_merchant_navy_answer_7,
                  R.string.survey_select_rank_merchant_navy_answer_8,
                  R.string.survey_select_rank_merchant_navy_answer_9,
                  R.string.survey_select_rank_merchant_navy_answer_10);
              BundleBuilder.addChoiceAnswers(merchantNavyRanks,
                  R.string.survey_select_rank_merchant_navy_answer_11,
                  R.string.survey_select_rank_merchant_navy_answer_12,
                  R.string.survey_select_rank_merchant_navy_answer_13,
                  R.string.survey_select_rank_merchant_navy_answer_14);
              BundleBuilder.addChoiceAnswers(merchantNavyRanks,
                  R.string.survey_select_rank_merchant_navy_answer_15,
                  R.string.survey_select_rank_merchant_navy_answer_16,
                  R.string.survey_select_rank_merchant_navy_answer_17,
                  R.string.survey_select_rank_merchant_navy_answer_18);

              BundleBuilder.beginTransaction((RefreshProfileActivity) getView())
                  .replace(
                      R.id.refresh_demographic_container,
                      SingleChoiceFragment.newInstance(merchantNavyRanks))
                  .addToBackStack("SingleChoiceFragment")
                  .commit();
              break;

            case R.string.survey_organisation_answer_raf:

              // RAF ranks run from answer_0 to answer_19 and return as question 2009.
              ChoiceListModel rafRanks = new ChoiceListModel(
                  2009,
                  R.string.survey_select_rank_question_me);

              rafRanks.addChoiceAnswer(R.string.survey_select_rank_raf_answer_0);
              rafRanks.addChoiceAnswer(R.string.survey_select_rank_raf_answer_1);
              rafRanks.addChoiceAnswer(R.string.survey_select_rank_raf_answer_2);
              BundleBuilder.addChoiceAnswers(rafRanks,
                  R.string.survey_select_rank_raf_answer_3,
                  R.string.survey_select_rank_raf_answer_4,
                  R.string.survey_select_rank_raf_answer_5,
                  R.string.survey_select_rank_raf_answer_6);
              BundleBuilder.addChoiceAnswers(rafRanks,
                  R.string.survey_select_rank_raf_answer_7,
                  R.string.survey_select_rank_raf_answer_8,
                  R.string.survey_select_rank_raf_answer_9,
                  R.string.survey_select_rank_raf_answer_10);
              BundleBuilder.addChoiceAnswers(rafRanks,
                  R.string.survey_select_rank_raf_answer_11,
                  R.string.survey_select_rank_raf_answer_12,
                  R.string.survey_select_rank_raf_answer_13,
                  R.string.survey_select_rank_raf_answer_14);
              BundleBuilder.addChoiceAnswers(rafRanks,
                  R.string.survey_select_rank_raf_answer_15,
                  R.string.survey_select_rank_raf_answer_16,
                  R.string.survey_select_rank_raf_answer_17,
                  R.string.survey_select_rank_raf_answer_18);
              rafRanks.addChoiceAnswer(R.string.survey_select_rank_raf_answer_19);

              BundleBuilder.beginTransaction((RefreshProfileActivity) getView())
                  .replace(
                      R.id.refresh_demographic_container,
                      SingleChoiceFragment.newInstance(rafRanks))
                  .addToBackStack("SingleChoiceFragment")
                  .commit();
              break;

            case R.string.survey_organisation_answer_police:

              // The police list asks an occupation question, but its answer is stored in
              // civilServiceRank like the other non-military lists.
              ChoiceListModel policeOccupation = new ChoiceListModel(
                  2012,
                  R.string.survey_select_occupation_question);

              policeOccupation.addChoiceAnswer(R.string.survey_select_occupation_police_answer_0);
              policeOccupation.addChoiceAnswer(R.string.survey_select_occupation_police_answer_1);
              policeOccupation.addChoiceAnswer(R.string.survey_select_occupation_police_answer_2);
              BundleBuilder.addChoiceAnswers(policeOccupation,
                  R.string.survey_select_occupation_police_answer_3,
                  R.string.survey_select_occupation_police_answer_4,
                  R.string.survey_select_occupation_police_answer_5,
                  R.string.survey_select_occupation_police_answer_6);
              BundleBuilder.addChoiceAnswers(policeOccupation,
                  R.string.survey_select_occupation_police_answer_7,
                  R.string.survey_select_occupation_police_answer_8,
                  R.string.survey_select_occupation_police_answer_9,
                  R.string.survey_select_occupation_police_answer_10);

              BundleBuilder.beginTransaction((RefreshProfileActivity) getView())
                  .replace(
                      R.id.refresh_demographic_container,
                      SingleChoiceFragment.newInstance(policeOccupation))
                  .addToBackStack("SingleChoiceFragment")
                  .commit();
              break;

            case R.string.survey_organisation_answer_fire:

              ChoiceListModel fireOccupation = new ChoiceListModel(
                  2013,
                  R.string.survey_select_occupation_question);

              fireOccupation.addChoiceAnswer(R.string.survey_select_occupation_fire_answer_0);
              fireOccupation.addChoiceAnswer(R.string.survey_select_occupation_fire_answer_1);
              fireOccupation.addChoiceAnswer(R.string.survey_select_occupation_fire_answer_2);
              BundleBuilder.addChoiceAnswers(fireOccupation,
                  R.string.survey_select_occupation_fire_answer_3,
                  R.string.survey_select_occupation_fire_answer_4,
                  R.string.survey_select_occupation_fire_answer_5,
                  R.string.survey_select_occupation_fire_answer_6);

              BundleBuilder.beginTransaction((RefreshProfileActivity) getView())
                  .replace(
                      R.id.refresh_demographic_container,
                      SingleChoiceFragment.newInstance(fireOccupation))
                  .addToBackStack("SingleChoiceFragment")
                  .commit();
              break;

            case R.string.survey_organisation_answer_prison:

              ChoiceListModel prisonOccupation = new ChoiceListModel(
                  2014,
                  R.string.survey_select_occupation_question);

              prisonOccupation.addChoiceAnswer(R.string.survey_select_occupation_prison_answer_0);
              prisonOccupation.addChoiceAnswer(R.string.survey_select_occupation_prison_answer_1);
              prisonOccupation.addChoiceAnswer(R.string.survey_select_occupation_prison_answer_2);
              BundleBuilder.addChoiceAnswers(prisonOccupation,
                  R.string.survey_select_occupation_prison_answer_3,
                  R.string.survey_select_occupation_prison_answer_4,
                  R.string.survey_select_occupation_prison_answer_5,
                  R.string.survey_select_occupation_prison_answer_6);

              BundleBuilder.beginTransaction((RefreshProfileActivity) getView())
                  .replace(
                      R.id.refresh_demographic_container,
                      SingleChoiceFragment.newInstance(prisonOccupation))
                  .addToBackStack("SingleChoiceFragment")
                  .commit();
              break;

            case R.string.survey_organisation_answer_local_govt:

              ChoiceListModel localGovtOccupation = new ChoiceListModel(
                  2015,
                  R.string.survey_select_occupation_question);

              localGovtOccupation.addChoiceAnswer(R.string.survey_select_occupation_local_govt_answer_0);
              localGovtOccupation.addChoiceAnswer(R.string.survey_select_occupation_local_govt_answer_1);
              localGovtOccupation.addChoiceAnswer(R.string.survey_select_occupation_local_govt_answer_2);
              BundleBuilder.addChoiceAnswers(localGovtOccupation,
                  R.string.survey_select_occupation_local_govt_answer_3,
                  R.string.survey_select_occupation_local_govt_answer_4,
                  R.string.survey_select_occupation_local_govt_answer_5,
                  R.string.survey_select_occupation_local_govt_answer_6);
              BundleBuilder.addChoiceAnswers(localGovtOccupation,
                  R.string.survey_select_occupation_local_govt_answer_7,
                  R.string.survey_select_occupation_local_govt_answer_8,
                  R.string.survey_select_occupation_local_govt_answer_9,
                  R.string.survey_select_occupation_local_govt_answer_10);
              BundleBuilder.addChoiceAnswers(localGovtOccupation,
                  R.string.survey_select_occupation_local_govt_answer_11,
                  R.string.survey_select_occupation_local_govt_answer_12,
                  R.string.survey_select_occupation_local_govt_answer_13,
                  R.string.survey_select_occupation_local_govt_answer_14);
              localGovtOccupation.addChoiceAnswer(R.string.survey_select_occupation_local_govt_answer_15);
              localGovtOccupation.addChoiceAnswer(R.string.survey_select_occupation_local_govt_answer_16);
              localGovtOccupation.addChoiceAnswer(R.string.survey_select_occupation_local_govt_answer_17);

              BundleBuilder.beginTransaction((RefreshProfileActivity) getView())
                  .replace(
                      R.id.refresh_demographic_container,
                      SingleChoiceFragment.newInstance(localGovtOccupation))
                  .addToBackStack("SingleChoiceFragment")
                  .commit();
              break;

            case R.string.survey_organisation_answer_civil:

              ChoiceListModel civilOccupation = new ChoiceListModel(
                  2016,
                  R.string.survey_select_occupation_question);

              civilOccupation.addChoiceAnswer(R.string.survey_select_occupation_civil_answer_0);
              civilOccupation.addChoiceAnswer(R.string.survey_select_occupation_civil_answer_1);
              civilOccupation.addChoiceAnswer(R.string.survey_select_occupation_civil_answer_2);
              BundleBuilder.addChoiceAnswers(civilOccupation,
                  R.string.survey_select_occupation_civil_answer_3,
                  R.string.survey_select_occupation_civil_answer_4,
                  R.string.survey_select_occupation_civil_answer_5,
                  R.string.survey_select_occupation_civil_answer_6);
              BundleBuilder.addChoiceAnswers(civilOccupation,
                  R.string.survey_select_occupation_civil_answer_7,
                  R.string.survey_select_occupation_civil_answer_8,
                  R.string.survey_select_occupation_civil_answer_9,
                  R.string.survey_select_occupation_civil_answer_10);
              BundleBuilder.addChoiceAnswers(civilOccupation,
                  R.string.survey_select_occupation_civil_answer_11,
                  R.string.survey_select_occupation_civil_answer_12,
                  R.string.survey_select_occupation_civil_answer_13,
                  R.string.survey_select_occupation_civil_answer_14);
              BundleBuilder.addChoiceAnswers(civilOccupation,
                  R.string.survey_select_occupation_civil_answer_15,
                  R.string.survey_select_occupation_civil_answer_16,
                  R.string.survey_select_occupation_civil_answer_17,
                  R.string.survey_select_occupation_civil_answer_18);
              BundleBuilder.addChoiceAnswers(civilOccupation,
                  R.string.survey_select_occupation_civil_answer_19,
                  R.string.survey_select_occupation_civil_answer_20,
                  R.string.survey_select_occupation_civil_answer_21,
                  R.string.survey_select_occupation_civil_answer_22);
              BundleBuilder.addChoiceAnswers(civilOccupation,
                  R.string.survey_select_occupation_civil_answer_23,
                  R.string.survey_select_occupation_civil_answer_24,
                  R.string.survey_select_occupation_civil_answer_25,
                  R.string.survey_select_occupation_civil_answer_26);
              BundleBuilder.addChoiceAnswers(civilOccupation,
                  R.string.survey_select_occupation_civil_answer_27,
                  R.string.survey_select_occupation_civil_answer_28,
                  R.string.survey_select_occupation_civil_answer_29,
                  R.string.survey_select_occupation_civil_answer_30);
              civilOccupation.addChoiceAnswer(R.string.survey_select_occupation_civil_answer_31);
              civilOccupation.addChoiceAnswer(R.string.survey_select_occupation_civil_answer_32);

              BundleBuilder.beginTransaction((RefreshProfileActivity) getView())
                  .replace(
                      R.id.refresh_demographic_container,
                      SingleChoiceFragment.newInstance(civilOccupation))
                  .addToBackStack("SingleChoiceFragment")
                  .commit();
              break;

            // With no listed organisation the user searches for an occupation instead.
            // surveyModel.occupation is set only in the OccupationSelectedEvent branch below.
            case R.string.survey_organisation_answer_none:

              // The occupation search gets an empty argument bundle rather than none.
              Bundle arguments = new Bundle();
              Fragment occupationSearch = new OccupationSearchFragment();
              occupationSearch.setArguments(arguments);

              // Pushed under its own back stack name; the chosen occupation returns as
              // OccupationSelectedEvent.
              BundleBuilder.beginTransaction((RefreshProfileActivity) getView())
                  .replace(R.id.refresh_demographic_container,
                      occupationSearch)
                  .addToBackStack("OccupationSearchFragment")
                  .commit();
              break;

            // Any unlisted organisation stores the answer but opens no further question.
            default:
              break;
          }

          break;

        // All four military rank lists store into the same field and end the survey.
        case 2008:
        case 2009:
        case 2010:
        case 2011:
          surveyModel.militaryRank = answerId;
          this.finishSurvey();
          break;

        // Police, fire, prison, local government and civil lists all store into civilServiceRank
        // and end the survey.
        case 2012:
        case 2013:
        case 2014:
        case 2015:
        case 2016:
          surveyModel.civilServiceRank = answerId;
          this.finishSurvey();
          break;

        // After the manual question, the same flag order as OccupationSelectedEvent decides the
        // next step: qualification first, then partner or director, then staff responsibility.
        case 2019:
          surveyModel.manual = answerId;
          surveyModel.anyQualification = null;
          surveyModel.qualificationHeld = null;
          surveyModel.partnerOrDirector = null;
          surveyModel.staffResponsibleFor = null;
          surveyModel.workforceSize = null;
          surveyModel.managementSector = null;
          surveyModel.managementLevel = null;

          if (entry.isQualification()) {
            ((RefreshProfileActivity) this.getView()).showOccupationQualificationQuestion();
          } else if (entry.isPartnerDirector()) {
            ((RefreshProfileActivity) this.getView()).showSurveyDirectorPartnerQuestion();
          } else {
            ((RefreshProfileActivity) this.getView()).showStaffResponsibleQuestion();
          }

          break;

        // Yes opens the qualification list; no skips it and goes to the director or staff question
        // depending on the occupation entry.
        case 2020:
          surveyModel.anyQualification = answerId;
          surveyModel.qualificationHeld = null;
          surveyModel.partnerOrDirector = null;
          surveyModel.staffResponsibleFor = null;
          surveyModel.workforceSize = null;
          surveyModel.managementSector = null;
          surveyModel.managementLevel = null;

          switch (answerId) {
            case R.string.survey_answer_common_yes:

              ChoiceListModel qualificationHeld = new ChoiceListModel(
                  2021,
                  R.string.survey_select_qualification_question);

              // The list carries an error message resource for the multi-choice fragment to use.
              qualificationHeld.errorMessage = R.string.survey_error_select_required_qualification;

              BundleBuilder.addChoiceAnswers(qualificationHeld,
                  R.string.survey_select_qualification_answer_0,
                  R.string.survey_select_qualification_answer_1,
                  R.string.survey_select_qualification_answer_2,
                  R.string.survey_select_qualification_answer_3);
              BundleBuilder.addChoiceAnswers(qualificationHeld,
                  R.string.survey_select_qualification_answer_4,
                  R.string.survey_select_qualification_answer_5,
                  R.string.survey_select_qualification_answer_6,
                  R.string.survey_select_qualification_answer_7);
              BundleBuilder.addChoiceAnswers(qualificationHeld,
                  R.string.survey_select_qualification_answer_8,
                  R.string.survey_select_qualification_answer_9,
                  R.string.survey_select_qualification_answer_10,
                  R.string.survey_select_qualification_answer_11);
              BundleBuilder.addChoiceAnswers(qualificationHeld,
                  R.string.survey_select_qualification_answer_12,
                  R.string.survey_select_qualification_answer_13,
                  R.string.survey_select_qualification_answer_14,
                  R.string.survey_select_qualification_answer_15);
              qualificationHeld.addChoiceAnswer(R.string.survey_select_qualification_answer_16);
              qualificationHeld.addChoiceAnswer(R.string.survey_select_qualification_answer_17);

              // Like retired income, qualifications allow several answers and return as
              // AnswerSelectedEvent with id 2021.
              Bundle qualificationArguments = new Bundle();
              qualificationArguments.putParcelable("com.shoppix.model", qualificationHeld);
              qualificationArguments.putInt("com.shoppix.title", R.string.app_title_employment);
              Fragment qualificationFragment = new MultiChoiceFragment(0);
              qualificationFragment.setArguments(qualificationArguments);

              BundleBuilder.beginTransaction((RefreshProfileActivity) getView())
                  .replace(
                      R.id.refresh_demographic_container,
                      qualificationFragment)
                  .addToBackStack("SingleChoiceFragment")
                  .commit();
              break;

            case R.string.survey_answer_common_no:
              if (entry.isPartnerDirector()) {
                ((RefreshProfileActivity) this.getView()).showSurveyDirectorPartnerQuestion();
              } else {
                ((RefreshProfileActivity) this.getView()).showStaffResponsibleQuestion();
              }
              break;
          }

          break;

        // Partner or director is always followed by the staff responsibility question, whatever
        // the answer.
        case 2022:
          surveyModel.partnerOrDirector = answerId;
          surveyModel.staffResponsibleFor = null;
          surveyModel.workforceSize = null;
          surveyModel.managementSector = null;
          surveyModel.managementLevel = null;

          ((RefreshProfileActivity) this.getView()).showStaffResponsibleQuestion();
          break;

        // answer_0 ends the survey; any other answer leads to the workforce size question 2024.
        case 2023:
          surveyModel.staffResponsibleFor = answerId;
          surveyModel.workforceSize = null;
          surveyModel.managementSector = null;
          surveyModel.managementLevel = null;

          switch (answerId) {
            case R.string.survey_staff_responsible_for_answer_0:
              this.finishSurvey();
              break;

            default:

              ChoiceListModel model = new ChoiceListModel(
                  2024,
                  R.string.survey_workforce_size_question);

              model.addChoiceAnswer(R.string.survey_workforce_size_answer_1_24);
              model.addChoiceAnswer(R.string.survey_workforce_size_answer_25_199);
              model.addChoiceAnswer(R.string.survey_workforce_size_answer_200_plus);

              BundleBuilder.beginTransaction((RefreshProfileActivity) getView())
                  .replace(
                      R.id.refresh_demographic_container,
                      SingleChoiceFragment.newInstance(model))
                  .addToBackStack("SingleChoiceFragment")
                  .commit();
          }

          break;

        // Workforce size is followed by the management sector question 2025.
        case 2024:
          surveyModel.workforceSize = answerId;
          surveyModel.managementSector = null;
          surveyModel.managementLevel = null;

          ChoiceListModel model = new ChoiceListModel(
              2025,
              R.string.survey_management_sector_question);

          model.addChoiceAnswer(R.string.survey_management_sector_answer_finance);
          model.addChoiceAnswer(R.string.survey_management_sector_answer_service);
          model.addChoiceAnswer(R.string.survey_management_sector_answer_other);
          // none
          model.addChoiceAnswer(R.string.survey_management_sector_answer_none);

          BundleBuilder.beginTransaction((RefreshProfileActivity) getView())
              .replace(
                  R.id.refresh_demographic_container,
                  SingleChoiceFragment.newInstance(model))
              .addToBackStack("SingleChoiceFragment")
              .commit();

          break;

        // The none sector ends the survey without asking management level; any other sector asks
        // level as 2026.
        case 2025:
          surveyModel.managementSector = answerId;
          surveyModel.managementLevel = null;

          switch (answerId) {
            case R.string.survey_management_sector_answer_none:
              this.finishSurvey();
              break;

            default:

              ChoiceListModel levels = new ChoiceListModel(
                  2026,
                  R.string.survey_management_level_question);

              levels.addChoiceAnswer(R.string.survey_management_level_answer_0);
              levels.addChoiceAnswer(R.string.survey_management_level_answer_1);
              levels.addChoiceAnswer(R.string.survey_management_level_answer_2);
              BundleBuilder.addChoiceAnswers(levels,
                  R.string.survey_management_level_answer_3,
                  R.string.survey_management_level_answer_4,
                  R.string.survey_management_level_answer_5,
                  R.string.survey_management_level_answer_6);
              levels.addChoiceAnswer(R.string.survey_management_level_answer_7);
              levels.addChoiceAnswer(R.string.survey_management_level_answer_8);

              BundleBuilder.beginTransaction((RefreshProfileActivity) getView())
                  .replace(
                      R.id.refresh_demographic_container,
                      SingleChoiceFragment.newInstance(levels))
                  .addToBackStack("SingleChoiceFragment")
                  .commit();
              break;
          }

          break;

        // Management level is the last question of the employee path.
        case 2026:
          surveyModel.managementLevel = answerId;
          this.finishSurvey();
          break;
      }
    } else if (event instanceof AnswerSelectedEvent) {
      // Multi-choice answers arrive as a list of answer resource ids for the question.
      AnswerSelectedEvent answerEvent = (AnswerSelectedEvent) event;

      int id = answerEvent.questionId;
      ArrayList<Integer> answerIds = answerEvent.answerIds;

      SurveyModel surveyModel     = this.surveyModel;
      OccupationSearchEntry entry = surveyModel != null ? surveyModel.occupation : null;

      switch (id) {

        // The selected qualifications are stored as given; the next step depends only on the
        // occupation entry's partner or director flag.
        case 2021:
          surveyModel.qualificationHeld = answerIds;
          surveyModel.partnerOrDirector = null;
          surveyModel.staffResponsibleFor = null;
          surveyModel.workforceSize = null;
          surveyModel.managementSector = null;
          surveyModel.managementLevel = null;

          if (entry.isPartnerDirector()) {
            ((RefreshProfileActivity) this.getView()).showSurveyDirectorPartnerQuestion();
          } else {
            ((RefreshProfileActivity) this.getView()).showStaffResponsibleQuestion();
          }

          break;

        // Retired income clears every field after it, including the occupation and management
        // answers from any earlier path.
        case 2002:
          surveyModel.retiredIncome = answerIds;
          surveyModel.selfEmployedInFinalOcc = null;
          surveyModel.numberOfEmployees = null;
          surveyModel.typeOfBusiness = null;
          surveyModel.organisation = null;
          surveyModel.militaryRank = null;
          surveyModel.civilServiceRank = null;
          surveyModel.occupation = null;
          surveyModel.manual = null;
          surveyModel.anyQualification = null;
          surveyModel.qualificationHeld = null;
          surveyModel.partnerOrDirector = null;
          surveyModel.staffResponsibleFor = null;
          surveyModel.workforceSize = null;
          surveyModel.managementSector = null;
          surveyModel.managementLevel = null;

          // Duplicates are collapsed before checking. For example, [state, state] gives a set of
          // size 1 and ends the survey; [state, private] gives size 2 and asks question 2004, and
          // an empty list also asks 2004.
          HashSet<Integer> distinctAnswers = new HashSet<>(answerIds);
          if (distinctAnswers.size() == 1 &&
              distinctAnswers.contains(R.string.survey_retired_income_answer_state_pension)) {
            this.finishSurvey();
          } else {

            ChoiceListModel selfEmployed = new ChoiceListModel(
                2004,
                R.string.survey_final_occupation_question_me);

            selfEmployed.addChoiceAnswer(R.string.survey_answer_common_yes);
            selfEmployed.addChoiceAnswer(R.string.survey_answer_common_no);

            BundleBuilder.beginTransaction((RefreshProfileActivity) getView())
                .replace(
                    R.id.refresh_demographic_container,
                    SingleChoiceFragment.newInstance(selfEmployed))
                .addToBackStack("SingleChoiceFragment")
                .commit();
          }

          break;
      }

    } else if (event instanceof OccupationSelectedEvent) {
      // The chosen occupation replaces any earlier one and clears every answer that depends on it.
      OccupationSearchEntry entry = ((OccupationSelectedEvent) event).occupation;

      surveyModel.occupation = entry;
      surveyModel.manual = null;
      surveyModel.anyQualification = null;
      surveyModel.qualificationHeld = null;
      surveyModel.partnerOrDirector = null;
      surveyModel.staffResponsibleFor = null;
      surveyModel.workforceSize = null;
      surveyModel.managementSector = null;
      surveyModel.managementLevel = null;

      // The first true flag decides the next screen, in the order manual, qualification, partner
      // or director, staff. An entry that is both manual and qualification asks the manual
      // question first, and its answer then leads to the qualification question.
      if (entry.isManual()) {

        ChoiceListModel model = new ChoiceListModel(
            2019,
            R.string.survey_occupation_type_question);

        model.addChoiceAnswer(R.string.survey_occupation_type_manual);
        model.addChoiceAnswer(R.string.survey_occupation_type_non_manual);

        BundleBuilder.beginTransaction((RefreshProfileActivity) getView())
            .replace(
                R.id.refresh_demographic_container,
                SingleChoiceFragment.newInstance(model))
            .addToBackStack("SingleChoiceFragment")
            .commit();

      } else if (entry.isQualification()) {
        ((RefreshProfileActivity) this.getView()).showOccupationQualificationQuestion();
      } else if (entry.isPartnerDirector()) {
        ((RefreshProfileActivity) this.getView()).showSurveyDirectorPartnerQuestion();
      } else {
        ((RefreshProfileActivity) this.getView()).showStaffResponsibleQuestion();
      }

    } else if (event instanceof OpenVideoTutorialEvent) {

      ((RefreshProfileActivity) this.getView()).showIndividualPicker(
          this.profile,
          100);

    } else if (event instanceof OpenWebPageEvent) {
      ((RefreshProfileActivity) this.getView()).showIndividualPicker(
          this.profile,
          200);

    } else if (event instanceof IndividualSelectedEvent) {
      // The picker returns the chosen individual's id together with the request code it was opened
      // with.
      IndividualSelectedEvent individualEvent = (IndividualSelectedEvent) event;

      int requestCode         = individualEvent.requestCode;
      String chosenIndividual = individualEvent.individualId;

      logTag();
      logTag();
      this.profile.getChiefIncomeEarner();
      logTag();
      this.profile.getMainShopper();

      // First pick of the survey launch: records the main earner and arms the shopper stage, then
      // backs out of the picker.
      if (selectingMainEarner) {
        selectingMainEarner = false;
        selectingMainShopper = true;

        // The individual is looked up by id, and the app-user flag is set by comparing that id
        // with the profile's app user.
        this.surveyModel.mainEarnerIndividual = this.profile.findIndividual(chosenIndividual);
        this.surveyModel.isMainEarnerAppUser =
            this.profile.getAppUser().equals(chosenIndividual);

        this.getActivity().onBackPressed();

      } else if (selectingMainShopper) {
        // Second pick: the shopper is recorded, the sequence ends and the alternate survey screen
        // opens.
        selectingMainShopper = false;

        this.surveyModel.mainShopperIndividual = this.profile.findIndividual(chosenIndividual);
        this.surveyModel.isMainShopperAppUser =
            this.profile.getAppUser().equals(chosenIndividual);

        ((RefreshProfileActivity) this.getView()).showSingleChoiceFragmentAlt();

      } else {

        // Reached only when no survey pick is pending. 100 and 200 are the codes passed to
        // showIndividualPicker by the tutorial and web-page events and by the survey launch.
        switch (requestCode) {
          // Request 100 sets the main shopper directly without starting a survey.
          case 100:
            this.profile.setMainShopper(chosenIndividual);
            break;

          // Request 200 with the current chief income earner just backs out. Any other id starts a
          // new survey with that individual as earner and the current shopper kept; with earner A,
          // picking A backs out and picking B surveys B.
          case 200:
            if (this.profile.getChiefIncomeEarner().equals(chosenIndividual)) {
              this.getActivity().onBackPressed();
            } else {

              this.surveyModel = new SurveyModel(
                  this.profile,
                  chosenIndividual,
                  this.profile.getMainShopper());

              ((RefreshProfileActivity) this.getView()).showSingleChoiceFragmentAlt();
            }

            break;
        }
      }

    } else if (event instanceof DemographicsUpdatedEvent) {
      // Only the flag on the profile changes; the screen is not refreshed.
      this.profile.setmDemographicsUpdated(true);
    } else if (event instanceof ProfileRefreshedEvent) {
      // Re-sends the current profile to the visible fragment.
      showProfile(this.profile);
    } else if (event instanceof MainEarnerDoneEvent) {
      // The earner and shopper screen is the last step, so finishing it sends the profile.
      saveProfile();
    }
  }

  // Hands the profile to the fragment currently shown in the container, if it can display it.
  private void showProfile(Profile profile) {
    // When the container holds a ProfileView, it is given the profile; an empty container or
    // another kind of fragment only has the keyboard hidden.
    RefreshProfileActivity activity = (RefreshProfileActivity) getView();
    Fragment fragment = activity.getFragmentManager()
        .findFragmentById(R.id.refresh_demographic_container);
    if (fragment != null) {
      ViewUtils.hideKeyboard(activity);
      if (fragment instanceof ProfileView) {
        ((ProfileView) fragment).showProfile(profile);
        return;
      }
    }
    ViewUtils.hideKeyboard(activity);
  }

  /**
   * Needs a survey model; it is applied to the profile together with the activity. The
   * AnswerEvent(true) is handled synchronously inside the current answer handler, so the survey
   * screens are popped before that handler returns.
   */
  public void finishSurvey() {
    this.surveyModel.apply(this.getActivity(), this.profile);
    // The main earner and shopper screen follows the finished survey.
    onEventReceived(new AnswerEvent(true));
  }

}
