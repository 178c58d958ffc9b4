/*
 * Hosts the profile refresh flow: a toolbar, an offline error view, bottom navigation buttons and
 * one container that holds the current step or question fragment. onViewReady sets up the toolbar
 * and buttons, then asks the presenter to load the profile. Each show method builds its fragment,
 * often from a ChoiceListModel holding a question id, question text and answer strings, and swaps
 * it into the container. Most add a back-stack entry so back returns to the previous screen.
 * finishWithResult and an OK result for request 1004 both close the activity with RESULT_OK.
 */
package com.valbelio.kantar.feature.refreshprofile;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.valbelio.kantar.feature.demographic.household.HouseholdFragment;
import com.valbelio.kantar.feature.demographic.individualpicker.IndividualPickerFragment;
import com.valbelio.kantar.feature.demographic.model.ChoiceListModel;
import com.valbelio.kantar.feature.demographic.survey.singlechoice.SingleChoiceFragment;
import com.valbelio.kantar.shared.android.BaseActivity;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.kantarworldpanel.shoppix.R;

import app.refreshprofile.demographic.AddressSearchListener;
import app.refreshprofile.demographic.BaseView;
import app.refreshprofile.demographic.OfflineButtonClickListener;
import app.refreshprofile.demographic.RefreshDemographicPresenter;
import app.refreshprofile.RefreshProfileModule;

import events.NavigateBackEvent;

public class RefreshProfileActivity extends BaseActivity implements BaseView {

    @BindView(R.id.demo_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.connection_error_view)
    public ViewGroup mConnectionErrorView;

    @BindView(R.id.refresh_demographic_container)
    public ViewGroup mFragmentContainer;

    @BindView(R.id.main_button_action_receipt_layout)
    LinearLayout buttonActionReceipt;

    @BindView(R.id.main_button_action_rewards_layout)
    LinearLayout buttonActionReward;

    @BindView(R.id.main_button_action_survey_layout)
    LinearLayout buttonActionSurvey;

    @BindView(R.id.main_button_camera_scanner)
    ImageView buttonActionCamera;

    @BindView(R.id.demographic_toolbar_text)
    TextView textToolbar;

    @Override
    public final int getContentViewId() {
        return R.layout.activity_refresh_profile;
    }

    @Override
    public final Object createInjector() {
        // Builds this screen's injector by extending the app component with a
        // RefreshProfileModule.
        return getAppComponent().plus(new RefreshProfileModule());
    }
    public final void showErrorMessage(int errorMessage){
        // errorMessage is a string resource id, turned into text here before the dialog is built;
        // the button uses the date picker's OK label.
        showGenericMessageDialog(null, getString(errorMessage), getString(R.string.date_picker_ok_button), null, null);
    }

    @Override
    public final void onViewReady(Bundle savedInstanceState) {
        // The toolbar must become the action bar before getSupportActionBar() is called on the
        // next line.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Each bottom button gets its own index: 0 receipt, 1 camera, 2 rewards, 3 surveys.
        buttonActionReceipt.setOnClickListener(new OfflineButtonClickListener(this, 0));
        buttonActionCamera.setOnClickListener(new OfflineButtonClickListener(this, 1));
        buttonActionReward.setOnClickListener(new OfflineButtonClickListener(this, 2));
        buttonActionSurvey.setOnClickListener(new OfflineButtonClickListener(this, 3));
        ((RefreshDemographicPresenter) presenter).loadProfile();
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        logTag();
        // Only an OK result for request 1004 passes straight through: its data becomes this
        // activity's result and the activity closes. All results still reach super.
        if (resultCode == RESULT_OK && requestCode == 1004) {
            setResult(RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public final void onBackPressed() {
        Fragment fragment = getFragmentManager().findFragmentById(R.id
                .refresh_demographic_container);
        if(fragment instanceof AddressSearchListener)
            ((AddressSearchListener)fragment).getClass();
        // Back always ends in the default handling, which pops a fragment back-stack entry if
        // there is one and otherwise finishes the activity.
        super.onBackPressed();
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // A HouseholdFragment in demographic_container turns Up into a NavigateBackEvent
                // on the bus instead of a back press.
                Fragment f = getFragmentManager().findFragmentById(R.id.demographic_container);
                if (f != null && f instanceof HouseholdFragment) {
                    getEventBus().post(new NavigateBackEvent());
                }else {
                    // For any other screen, hide the soft keyboard first so it does not stay open
                    // over the previous step, then act like the back key.
                    Activity activity = this;
                    View view = activity.getWindow().getDecorView();
                    IBinder windowBinder = view.getWindowToken();
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(windowBinder, 0);
                    onBackPressed();
                }
                // Up is consumed in both branches, so the framework does not handle it again.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Hidden on every resume, so the toolbar text is reset whenever the activity comes back to
        // the front.
        textToolbar.setVisibility(View.GONE);
    }
    public final void showIndividualPicker(Profile profile, int totalNumberOfIndividual) {
        // Replaces the current step with the individual picker; back returns to the step it
        // replaced.
        bundle.BundleBuilder.beginTransaction(this)
                .replace(R.id.refresh_demographic_container,
                        IndividualPickerFragment.newInstance(profile, totalNumberOfIndividual, 1))
                .addToBackStack("SingleChoiceFragment")
                .commit();
    }

    public final void showSingleChoiceFragment() {
        bundle.BundleBuilder.beginTransaction(this)
                .replace(R.id.refresh_demographic_container,
                        SingleChoiceFragment.newInstance(employmentStatusQuestion()))
                .addToBackStack("SingleChoiceFragment")
                .commit();
    }

    public final void showSurveyDirectorPartnerQuestion() {
        FragmentTransaction transaction = bundle.BundleBuilder.beginTransaction(this);
        // Question 2022 gets two answers, yes added before no.
        ChoiceListModel answers = new ChoiceListModel(2022,
                R.string.survey_director_partner_question);
        answers.addChoiceAnswer(R.string.survey_answer_common_yes);
        answers.addChoiceAnswer(R.string.survey_answer_common_no);
        transaction
                .replace(R.id.refresh_demographic_container, SingleChoiceFragment.newInstance(answers))
                .addToBackStack("SingleChoiceFragment")
                .commit();

    }

    public final void showSingleChoiceFragmentAlt() {
        bundle.BundleBuilder.beginTransaction(this)
                .replace(R.id.refresh_demographic_container,
                        SingleChoiceFragment.newInstance(employmentStatusQuestion()))
                .addToBackStack("SingleChoiceFragment")
                .commit();
    }

    public final void showOccupationQualificationQuestion() {
        FragmentTransaction transaction = bundle.BundleBuilder.beginTransaction(this);
        ChoiceListModel answers = new ChoiceListModel(2020,
                R.string.survey_occupation_qualification_question);
        answers.addChoiceAnswer(R.string.survey_answer_common_yes);
        answers.addChoiceAnswer(R.string.survey_answer_common_no);
        transaction
                .replace(R.id.refresh_demographic_container, SingleChoiceFragment.newInstance(answers))
                .addToBackStack("SingleChoiceFragment")
                .commit();
    }

    public final void showOrganisationQuestion() {
        logTag();
        // Here the transaction comes straight from the fragment manager, and the back-stack entry
        // is requested before the replace. Both are applied together at commit, so the result is
        // still one entry.
        FragmentTransaction transaction = getFragmentManager().beginTransaction()
                .addToBackStack("SingleChoiceFragment");
        ChoiceListModel editList = new ChoiceListModel(2007,
                R.string.survey_organisation_question_me);
        editList.addChoiceAnswer(R.string.survey_organisation_answer_army);
        editList.addChoiceAnswer(R.string.survey_organisation_answer_raf);
        editList.addChoiceAnswer(R.string.survey_organisation_answer_royal_navy);
        // The four answers passed here come between royal navy and local government in call order,
        // for ten answers in all.
        bundle.BundleBuilder.addChoiceAnswers(editList, R.string.survey_organisation_answer_merchant_navy,
                R.string.survey_organisation_answer_police,
                R.string.survey_organisation_answer_fire,
                R.string.survey_organisation_answer_prison);
        editList.addChoiceAnswer(R.string.survey_organisation_answer_local_govt);
        editList.addChoiceAnswer(R.string.survey_organisation_answer_civil);
        editList.addChoiceAnswer(R.string.survey_organisation_answer_none);
        transaction.replace(R.id.refresh_demographic_container, SingleChoiceFragment.newInstance(editList));
        transaction.commit();
    }

    public final void showSelfEmployeesCountQuestion() {
        FragmentTransaction transaction = bundle.BundleBuilder.beginTransaction(this);
        ChoiceListModel choices = new ChoiceListModel(2005,
                R.string.survey_self_employees_count_question_me);
        choices.addChoiceAnswer(R.string.survey_self_employees_count_answer_0);
        choices.addChoiceAnswer(R.string.survey_self_employees_count_answer_1_4);
        choices.addChoiceAnswer(R.string.survey_self_employees_count_answer_5_24);
        choices.addChoiceAnswer(R.string.survey_self_employees_count_answer_25_plus);
        transaction
                .replace(R.id.refresh_demographic_container, SingleChoiceFragment.newInstance(choices))
                .addToBackStack("SingleChoiceFragment")
                .commit();
    }

    public final void showStaffResponsibleQuestion() {
        FragmentTransaction transaction = bundle.BundleBuilder.beginTransaction(this);
        // Question 2023 gets five staff bands, added from 0 up to 200 plus.
        ChoiceListModel choices = new ChoiceListModel(2023,
                R.string.survey_staff_responsible_for_question);
        choices.addChoiceAnswer(R.string.survey_staff_responsible_for_answer_0);
        choices.addChoiceAnswer(R.string.survey_staff_responsible_for_answer_1_4);
        choices.addChoiceAnswer(R.string.survey_staff_responsible_for_answer_5_24);
        choices.addChoiceAnswer(R.string.survey_staff_responsible_for_answer_25_199);
        choices.addChoiceAnswer(R.string.survey_staff_responsible_for_answer_200_plus);
        transaction
                .replace(R.id.refresh_demographic_container, SingleChoiceFragment.newInstance(choices))
                .addToBackStack("SingleChoiceFragment")
                .commit();
    }

    /**
     * Shows a step of the refresh (your details, household, employment, summary) with the profile
     * or bonus in its arguments. The first step takes no back-stack entry, so back from it leaves.
     */
    public final void showStep(Fragment step, Bundle arguments, String backStackName) {
        // Arguments are attached before the commit, so the step can read its profile or bonus when
        // it is created.
        step.setArguments(arguments);
        FragmentTransaction transaction = bundle.BundleBuilder.beginTransaction(this)
                .replace(R.id.refresh_demographic_container, step);
        // A non-null name records the replace, so back restores the step shown before this one.
        if (backStackName != null) {
            transaction.addToBackStack(backStackName);
        }
        transaction.commit();
    }

    public final void finishWithResult(Class<?> sourceEvent) {
        Intent intent = new Intent();
        // Class is Serializable, so it fits the putExtra(String, Serializable) overload.
        intent.putExtra("com.shoppix.source_event_type", sourceEvent);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The first question of the employment survey: the employment status (question 2001).
     */
    public static ChoiceListModel employmentStatusQuestion() {
        // Static, so it can be built without an activity. Seven answers in call order: full time,
        // part time, self-employed, then studying, retired, not working and stay-at-home parent
        // through addChoiceAnswers.
        ChoiceListModel empStatus = new ChoiceListModel(2001,
                R.string.survey_employment_status_question_me);
        empStatus.addChoiceAnswer(R.string.survey_employment_status_answer_full_time);
        empStatus.addChoiceAnswer(R.string.survey_employment_status_answer_part_time_high);
        empStatus.addChoiceAnswer(R.string.survey_employment_status_answer_self_employed);
        bundle.BundleBuilder.addChoiceAnswers(empStatus,
                R.string.survey_employment_status_answer_studying,
                R.string.survey_employment_status_answer_retired,
                R.string.survey_employment_status_answer_not_working,
                R.string.survey_employment_status_answer_stayed_home_parent);
        return empStatus;
    }
}
