/*
 * Tests the profile refresh. The flow goes from the home card through TutorialCompletedActivity
 * and a password confirmation into RefreshProfileActivity, whose steps (details, household,
 * employment, main earner and shopper, summary) replace each other in one container. Each test
 * logs in a different seeded member, so the household shapes differ and each test's server writes
 * land on its own member. Robolectric does not chain activities, so openRefresh carries each
 * started intent and activity result across by hand. Answers are checked on the screens and then
 * in the member's record on ApiServer after the final Done.
 */
package com.valbelio.kantar.feature.refreshprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.MainActivityTest;
import com.valbelio.kantar.feature.refreshprofile.employmentsurvey.RefreshProfileEmploymentLayoutFragment;
import com.valbelio.kantar.feature.refreshprofile.householdnew.RefreshHouseholdQuestionFragment;
import com.valbelio.kantar.feature.refreshprofile.mainernershopper.RefreshMainEarnerShopperFragment;
import com.valbelio.kantar.feature.refreshprofile.summary.RefreshProfileSummaryFragment;
import com.valbelio.kantar.feature.tutorial.welcome.completed.TutorialCompletedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import host.AppTest;
import host.Device;
import webapistub.ApiServer;

/**
 * The profile refresh, entered from home's refresh-profile card through the
 * tutorial-completed screen's launch and the password; one member of the seed per test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class RefreshProfileActivityTest extends AppTest {

    /** The member's main screen: the refresh card, its launch screen, the password, the refresh. */
    static RefreshProfileActivity openRefresh(MainActivity main) {
        // The card is further down the home page.
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.recycler_view);
        // Scrolling to the last adapter position brings the card into the view tree, since the
        // button search below only sees views that are laid out.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Device.idle(500);
        // The card is found by its button label, taken from the app's string, anywhere in the
        // window.
        Button card = button(main.getWindow().getDecorView(), main.getString(R.string.home_item_refresh_profile_action));
        card.performClick();
        Device.idle(500);
        Intent launch = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(TutorialCompletedActivity.class.getName(), launch.getComponent().getClassName());
        // The intent the card started is built into TutorialCompletedActivity, which shows 30
        // before asking for the password.
        TutorialCompletedActivity completed = Robolectric.buildActivity(TutorialCompletedActivity.class, launch).setup().get();
        Device.idle(500);
        assertEquals("30", text(completed, R.id.token_amount));
        completed.findViewById(R.id.btn_continue).performClick();
        Device.idle(500);
        ((EditText) completed.findViewById(R.id.confirm_password_edit_text_password)).setText("Refresh1");
        completed.findViewById(R.id.confirm_password_action_button).performClick();
        // Polls up to 40 times until the confirmation activity finishes, the point at which its
        // result has been set.
        for (int i = 0; i < 40 && !completed.isFinishing(); i++) {
            Device.idle(250);
        }
        // The completed activity's result code and intent are delivered to MainActivity by hand,
        // as onActivityResult would receive them; MainActivity then starts RefreshProfileActivity,
        // which is built from that intent.
        Shadows.shadowOf(main).receiveResult(launch, Shadows.shadowOf(completed).getResultCode(),
                Shadows.shadowOf(completed).getResultIntent());
        Device.idle(300);
        Intent refresh = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(RefreshProfileActivity.class.getName(), refresh.getComponent().getClassName());
        RefreshProfileActivity activity = Robolectric.buildActivity(RefreshProfileActivity.class, refresh).setup().get();
        Device.idle(2000);
        return activity;
    }

    static Button button(View view, String text) {
        // Depth-first search that returns the first visible Button whose text equals the label.
        // Only the button's own visibility is checked, not its parents'. The result is null when
        // nothing matches, which the summary test uses to show the card is gone.
        if (view instanceof Button && text.contentEquals(((Button) view).getText()) && view.getVisibility() == View.VISIBLE) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Fragment step(RefreshProfileActivity activity) {
        // The current step is whatever fragment fills the refresh container.
        return activity.getFragmentManager().findFragmentById(R.id.refresh_demographic_container);
    }

    static void click(RefreshProfileActivity activity, int id) {
        activity.findViewById(id).performClick();
        Device.idle(800);
    }

    /** The message of the dialog on screen, closed with its first button. */
    static String dialogMessage(Activity activity) {
        // Reads the message of the dialog fragment tagged generic_message_dialog and closes it
        // with button1, so callers check and dismiss in one call; a missing dialog throws a
        // NullPointerException.
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("generic_message_dialog");
        String message = ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString();
        dialog.getDialog().findViewById(android.R.id.button1).performClick();
        Device.idle(300);
        return message;
    }

    /** The n-th (from 0) view with this id in the household's list of people. */
    static View person(RefreshProfileActivity activity, int n, int id) {
        // The children of the root view are the household's people in order, and index 0 is the
        // logged-in member in these tests.
        return ((ViewGroup) activity.findViewById(R.id.root)).getChildAt(n).findViewById(id);
    }

    /** From the household on: the answers kept, employment still right, main roles done. */
    static void finishFromHousehold(RefreshProfileActivity activity) {
        // Used when nothing after the household changes: next on the household, yes to keep the
        // employment, then done on the main roles.
        click(activity, R.id.household_next);
        click(activity, R.id.button_yes);
        click(activity, R.id.button_done);
        Device.idle(1500);
    }

    /**
     * Opens the DATE_PICKER dialog and sets it with updateDate, whose month is zero-based, so
     * (1983, 6, 9) means 9 July 1983, stored as 1983-07-09.
     */
    static void pickDate(RefreshProfileActivity activity, int year, int month, int day) {
        click(activity, R.id.user_detail_text_dob);
        DialogFragment picker = (DialogFragment) activity.getFragmentManager().findFragmentByTag("DATE_PICKER");
        ((DatePicker) picker.getDialog().findViewById(R.id.dpDate)).updateDate(year, month, day);
        ((android.app.AlertDialog) picker.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle(300);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> individual(Map<String, Object> member, String id) {
        // Finds the entry of the member's individuals list with this id, or returns null when
        // there is none.
        for (Map<String, Object> individual : (List<Map<String, Object>>) member.get("individuals")) {
            if (id.equals(individual.get("id"))) {
                return individual;
            }
        }
        return null;
    }

    @Test
    public void yourDetailsAreConfirmedOrChanged() {
        RefreshProfileActivity activity = openRefresh(MainActivityTest.logInToMain("iris.hart@example.com", "Refresh1"));
        assertEquals("Iris", text(activity, R.id.user_detail_edit_text_firstname));
        assertEquals("12 Orchard Road", text(activity, R.id.user_detail_edit_text_address_1));

        // No first name: Continue is off until one is given.
        ((EditText) activity.findViewById(R.id.user_detail_edit_text_firstname)).setText("");
        Device.idle(300);
        // An empty first name disables Continue; refilling it, together with the new phone and
        // second address line, enables it again.
        assertFalse(activity.findViewById(R.id.action_continue).isEnabled());
        ((EditText) activity.findViewById(R.id.user_detail_edit_text_firstname)).setText("Iris");
        ((EditText) activity.findViewById(R.id.user_detail_edit_text_mobile_phone)).setText("07700900222");
        ((EditText) activity.findViewById(R.id.user_detail_edit_text_address_2)).setText("Flat 3");
        Device.idle(300);
        assertTrue(activity.findViewById(R.id.action_continue).isEnabled());

        // A date of birth under 16 is refused; a real one goes on to the household.
        pickDate(activity, 2015, 5, 1);
        // The 2015 date is under the minimum age, so Continue shows the min-age error and the
        // details step stays.
        click(activity, R.id.action_continue);
        assertEquals(activity.getString(R.string.error_profile_min_age), dialogMessage(activity));
        pickDate(activity, 1983, 6, 9);
        click(activity, R.id.action_continue);
        assertTrue(step(activity) instanceof RefreshHouseholdQuestionFragment);

        finishFromHousehold(activity);
        Map<String, Object> iris = ApiServer.state().memberByEmail("iris.hart@example.com");
        assertEquals("07700900222", iris.get("phoneNumberMobile"));
        assertEquals("Flat 3", iris.get("addressLine2"));
        // The server holds the new phone, the second address line and the birth date, with
        // zero-based month 6 stored as 07.
        assertTrue(String.valueOf(individual(iris, "iris-me").get("dateOfBirth")).startsWith("1983-07-09"));
    }

    @Test
    public void householdLosesAPersonAndGetsANewMainEarner() {
        RefreshProfileActivity activity = openRefresh(MainActivityTest.logInToMain("hana.hart@example.com", "Refresh1"));
        click(activity, R.id.action_continue);
        assertTrue(step(activity) instanceof RefreshHouseholdQuestionFragment);
        // Four people are listed in this household.
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.root)).getChildCount());

        // Owen, the main earner, can't simply leave.
        person(activity, 1, R.id.remove_tick).performClick();
        // Removing person 1 and going on is refused with the delete error, and the second tap on
        // the tick undoes the removal.
        click(activity, R.id.household_next);
        assertEquals(activity.getString(R.string.error_refresh_profile_household_delete_main_shopper_error), dialogMessage(activity));
        person(activity, 1, R.id.remove_tick).performClick();

        // Max moves out; Hana becomes the main earner (confirmed).
        person(activity, 2, R.id.remove_tick).performClick();
        // Ticking person 0 as main earner opens a confirmation, which dialogMessage closes without
        // checking its text.
        person(activity, 0, R.id.main_earner_tick).performClick();
        Device.idle(300);
        dialogMessage(activity);
        click(activity, R.id.household_next);
        // Next then reports the removal with the remove_1 message before the employment step
        // shows.
        assertEquals(activity.getString(R.string.refresh_profile_household_remove_1), dialogMessage(activity));
        Device.idle(500);
        assertTrue(step(activity) instanceof RefreshProfileEmploymentLayoutFragment);

        click(activity, R.id.button_yes);
        click(activity, R.id.button_done);
        Device.idle(1500);
        Map<String, Object> hana = ApiServer.state().memberByEmail("hana.hart@example.com");
        // The server names the member's own individual as chief income earner and marks only the
        // removed person as having left.
        assertEquals("hana-me", hana.get("chiefIncomeEarner"));
        assertEquals(Boolean.TRUE, individual(hana, "hana-son").get("leftHousehold"));
        assertFalse(Boolean.TRUE.equals(individual(hana, "hana-partner").get("leftHousehold")));
    }

    @Test
    public void mainEarnerAndShopperFollowTheHousehold() {
        // June's stored main shopper is Lily, 11: the server refuses the profile as it stands.
        RefreshProfileActivity activity = openRefresh(MainActivityTest.logInToMain("june.hart@example.com", "Refresh1"));
        click(activity, R.id.action_continue);
        finishFromHousehold(activity);
        // Coming from the household, the main roles step loads the stored shopper and reports the
        // shopper's age error at once.
        assertTrue(step(activity) instanceof RefreshMainEarnerShopperFragment);
        assertEquals("Lily", text(activity, R.id.main_shopper));
        assertEquals(activity.getString(R.string.error_main_shopper_age), dialogMessage(activity));

        // Back to the household: Owen takes over the shopping, June the earning.
        activity.onBackPressed();
        activity.onBackPressed();
        Device.idle(800);
        assertTrue(step(activity) instanceof RefreshHouseholdQuestionFragment);
        // The people's restored answers ask again who earns: closed.
        for (int i = 0; i < 5 && activity.getFragmentManager().findFragmentByTag("generic_message_dialog") != null; i++) {
            dialogMessage(activity);
        }
        // Each tick opens a confirmation that is closed before the next tick.
        person(activity, 1, R.id.main_shopper_tick).performClick();
        Device.idle(300);
        dialogMessage(activity);
        person(activity, 0, R.id.main_earner_tick).performClick();
        Device.idle(300);
        dialogMessage(activity);
        click(activity, R.id.household_next);
        click(activity, R.id.button_yes);

        // The member's own entry is shown as Me.
        assertEquals("Me", text(activity, R.id.main_earner));
        assertEquals("Owen", text(activity, R.id.main_shopper));
        click(activity, R.id.button_done);
        Device.idle(1500);
        assertTrue(step(activity) instanceof RefreshProfileSummaryFragment);
        Map<String, Object> june = ApiServer.state().memberByEmail("june.hart@example.com");
        // The server stores the individuals' ids for both roles.
        assertEquals("june-me", june.get("chiefIncomeEarner"));
        assertEquals("june-partner", june.get("mainShopper"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void summaryShowsTheBonusTheStandInCredits() {
        MainActivity main = MainActivityTest.logInToMain("kate.hart@example.com", "Refresh1");
        RefreshProfileActivity activity = openRefresh(main);
        click(activity, R.id.action_continue);
        click(activity, R.id.household_next);
        click(activity, R.id.button_yes);

        // The profile service is down: the generic error, the member stays on the last step.
        System.setProperty("webapistub.unavailable", "api/profiles/me");
        // With the profile endpoint failing, Done shows the error_generic_sorry dialog and stays
        // on the main roles step, and the balance is still 120.
        click(activity, R.id.button_done);
        Device.idle(1500);
        assertTrue(activity.getFragmentManager().findFragmentByTag("error_generic_sorry") != null);
        assertTrue(step(activity) instanceof RefreshMainEarnerShopperFragment);
        Map<String, Object> kate = ApiServer.state().memberByEmail("kate.hart@example.com");
        assertEquals(120, ((Map<String, Object>) kate.get("incentiveStatus")).get("pointsBalance"));
        // Cleared here so that the retry below reaches the server.
        System.clearProperty("webapistub.unavailable");

        // The same Done now succeeds: the summary shows 30, the title changes, the toolbar text
        // hides, and the balance becomes 120 + 30 = 150.
        click(activity, R.id.button_done);
        Device.idle(1500);
        assertTrue(step(activity) instanceof RefreshProfileSummaryFragment);
        assertEquals("30", text(activity, R.id.refresh_profile_summary_value));
        assertEquals("Your profile", activity.getTitle().toString());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.demographic_toolbar_text).getVisibility());
        assertEquals(150, ((Map<String, Object>) kate.get("incentiveStatus")).get("pointsBalance"));

        // Back home: the review is done, the card is gone and the points show.
        click(activity, R.id.refresh_profile_summary_action);
        // The summary action finishes the refresh activity, returning to the main screen that is
        // still held.
        assertTrue(activity.isFinishing());
        ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.recycler_view)).scrollToPosition(0);
        Device.idle(300);
        // Home is refreshed by pulling down from the top, after which the counter reads 150 and
        // button() finds no refresh card.
        Device.pullDown(main.findViewById(R.id.swipe_refresh_layout));
        Device.idle(3000);
        assertEquals("150", text(main, R.id.token_counter_value));
        assertEquals(null, button(main.getWindow().getDecorView(), main.getString(R.string.home_item_refresh_profile_action)));
    }

    /** Taps the answer showing that text in the survey question on screen. */
    static void answer(RefreshProfileActivity activity, int text) {
        // The list's id depends on the step's type: multi-choice for MultiChoiceFragment,
        // single-choice otherwise. Rows are matched against the answer's resource string, and the
        // tap goes to the row's wrapper.
        ViewGroup list = (ViewGroup) step(activity).getView().findViewById(step(activity) instanceof
                com.valbelio.kantar.feature.demographic.survey.multichoice.MultiChoiceFragment
                ? R.id.multi_choice_recycler_view : R.id.single_choice_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView answer = list.getChildAt(i).findViewById(R.id.household_survey_answer_text);
            if (activity.getString(text).contentEquals(answer.getText())) {
                list.getChildAt(i).findViewById(R.id.household_survey_answer_wrapper).performClick();
                Device.idle(800);
                return;
            }
        }
        throw new AssertionError("No answer " + activity.getString(text));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void employmentSurveyRecordsTheChangedSituation() {
        RefreshProfileActivity activity = openRefresh(MainActivityTest.logInToMain("gwen.hart@example.com", "Refresh1"));
        click(activity, R.id.action_continue);
        click(activity, R.id.household_next);
        click(activity, R.id.button_no);
        // The retired answer leads to a question on pension income.
        answer(activity, R.string.survey_employment_status_answer_retired);

        // Which pensions: none ticked is refused.
        Shadows.shadowOf(activity).clickMenuItem(R.id.menu_action_next);
        // Next from the menu with no pension ticked shows the required-value error; once state
        // pension is ticked, Next moves on to the main roles step.
        Device.idle(500);
        assertEquals(activity.getString(R.string.survey_error_select_required_value), dialogMessage(activity));
        answer(activity, R.string.survey_retired_income_answer_state_pension);
        Shadows.shadowOf(activity).clickMenuItem(R.id.menu_action_next);
        Device.idle(800);

        assertTrue(step(activity) instanceof RefreshMainEarnerShopperFragment);
        click(activity, R.id.button_done);
        Device.idle(1500);
        assertTrue(step(activity) instanceof RefreshProfileSummaryFragment);
        Map<String, Object> grading = (Map<String, Object>) ApiServer.state().memberByEmail("gwen.hart@example.com").get("socialGrading");
        // The server keeps the retired answer as its display string, with statePension true and
        // privatePension false.
        assertEquals(activity.getString(R.string.survey_employment_status_answer_retired), grading.get("workingSituation"));
        assertEquals(Boolean.TRUE, grading.get("statePension"));
        assertEquals(Boolean.FALSE, grading.get("privatePension"));
    }
}
