/*
 * Tests the survey flow for one seeded member against the ApiServer stub: the list in the main
 * container, the detail in the overlay container, the web view that takes the survey, and the
 * summary shown on completion. Loads and page changes finish asynchronously, so most steps go
 * through waitFor, which polls a condition and then idles once more even if the condition never
 * held, leaving the next assertion to report the failure. Server state is read back through
 * ApiState helpers on the member's map, so each test checks both what the app shows and what the
 * server recorded. Outages are simulated by naming an endpoint in the webapistub.unavailable
 * system property.
 */
package com.valbelio.kantar.feature.main.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.MainActivityTest;
import com.valbelio.kantar.feature.main.survey.delivery.SurveyDeliveryFragment;
import com.valbelio.kantar.feature.main.survey.detail.SurveyDetailFragment;
import com.valbelio.kantar.feature.main.survey.summary.SurveySummaryFragment;
import com.valbelio.kantar.feature.main.survey.webapi.model.Survey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.main.event.HomePresenter;
import host.AppTest;
import host.Device;
import host.WebPages;
import webapistub.ApiServer;
import webapistub.ApiState;

/** The survey list, a survey's detail, taking it in the web view, and its completion. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class SurveysTest extends AppTest {

    /**
     * Every test logs in as this member, whose seed holds three survey instances.
     */
    private static final String EMAIL = "tara.quinn@example.com";

    /** Logs in and opens the survey list from the navigation bar (its first-visit tutorial skipped). */
    private static MainActivity openSurveyList() {
        MainActivity main = MainActivityTest.logInToMain(EMAIL, "Answers44");
        main.findViewById(R.id.main_button_action_survey_layout).performClick();
        Device.idle(500);
        // The first visit shows a tutorial over the list, which is skipped before waiting.
        MainActivityTest.skipTutorial(main);
        // The list answers in its time (longer on a busy machine).
        waitFor(() -> shown(main, R.id.main_frame_layout_container) instanceof SurveyListFragment
                && ((SurveyListFragment) shown(main, R.id.main_frame_layout_container)).adapter.getItemCount() > 0);
        return main;
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // Polls up to 60 times and stops as soon as the condition holds; a timeout is not reported
        // here.
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            Device.idle(250);
        }
        // One more idle after the loop lets layout and posted work that follow the change finish
        // before assertions read views.
        Device.idle(300);
    }

    private static Fragment shown(MainActivity main, int container) {
        return main.getFragmentManager().findFragmentById(container);
    }

    /** Taps the row of the list that shows this survey name. */
    private static void tapRow(SurveyListFragment list, String name) {
        // Only rows attached to the RecyclerView are searched, so the survey must be visible
        // without scrolling; a name with no matching row fails the test.
        for (int i = 0; i < list.mRecyclerView.getChildCount(); i++) {
            View row = list.mRecyclerView.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.survey_item_name)).getText().toString())) {
                row.performClick();
                // The tap counts as done once the overlay container holds a fragment, the survey
                // detail.
                waitFor(() -> list.getActivity().getFragmentManager().findFragmentById(R.id.main_frame_layout_overlay) != null);
                return;
            }
        }
        throw new AssertionError("No row " + name);
    }

    /** The member's survey instance on the stand-in. */
    private static Map<String, Object> instance(String surveyId) {
        // Matches on surveyId rather than instanceId and returns the first matching instance in
        // the member's surveyInstances list.
        for (Map<String, Object> instance : ApiState.listOf(ApiServer.state().memberByEmail(EMAIL), "surveyInstances")) {
            if (surveyId.equals(instance.get("surveyId"))) {
                return instance;
            }
        }
        throw new AssertionError("No instance of " + surveyId);
    }

    /**
     * Matches on instanceId, so the list check does not depend on the order the app shows.
     */
    private static Map<String, Object> instanceById(List<Map<String, Object>> stored, String instanceId) {
        for (Map<String, Object> instance : stored) {
            if (instanceId.equals(instance.get("instanceId"))) {
                return instance;
            }
        }
        throw new AssertionError("No instance " + instanceId);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static int balance() {
        // Reads pointsBalance from the member's incentiveStatus map, with 0 passed to intOf as the
        // fallback.
        return ApiState.intOf(ApiState.mapOf(ApiServer.state().memberByEmail(EMAIL), "incentiveStatus"), "pointsBalance", 0);
    }

    private static String dialogMessage() {
        // Asserts the latest dialog is still showing, so an earlier dismissed dialog cannot
        // satisfy the check, then reads the framework's message view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void listShowsEverySurveyOfTheMemberAndAnErrorWhenTheServiceIsDown() {
        MainActivity main = openSurveyList();

        SurveyListFragment list = (SurveyListFragment) shown(main, R.id.main_frame_layout_container);
        List<Map<String, Object>> stored = ApiState.listOf(ApiServer.state().memberByEmail(EMAIL), "surveyInstances");
        // One adapter item per stored instance, each carrying the status stored on the server.
        assertEquals(3, stored.size());
        assertEquals(stored.size(), list.adapter.getItemCount());
        for (Survey survey : list.adapter.items) {
            assertEquals(instanceById(stored, survey.instanceId).get("status"), survey.status);
        }
        View first = list.mRecyclerView.getChildAt(0);
        assertEquals(list.adapter.items.get(0).surveyInAppName, ((TextView) first.findViewById(R.id.survey_item_name)).getText().toString());
        // The details line starts with the survey's points range followed by " points · ".
        assertTrue(((TextView) first.findViewById(R.id.survey_item_details)).getText().toString()
                .startsWith(list.adapter.items.get(0).getPointsRange() + " points · "));

        // The list service is down: a pull to refresh empties the list and says so.
        System.setProperty("webapistub.unavailable", "api/profiles/me/survey_instances");
        Device.pullDown(main.findViewById(R.id.swipe_refresh_layout));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Sorry, something went wrong. Please try again.", dialogMessage());
        assertEquals(0, list.adapter.getItemCount());
        assertFalse(list.mPullToRefreshLayout.isRefreshing());
    }

    @Test
    public void detailShowsTheTappedSurveyAndBackReturnsToTheList() {
        MainActivity main = openSurveyList();
        SurveyListFragment list = (SurveyListFragment) shown(main, R.id.main_frame_layout_container);

        tapRow(list, "Cleaning products at home");

        // The detail sits in the overlay container while the list stays in the main container
        // underneath.
        SurveyDetailFragment detail = (SurveyDetailFragment) shown(main, R.id.main_frame_layout_overlay);
        assertEquals("Cleaning products at home", text(main, R.id.survey_detail_name));
        // The title is compared with the value the survey computes itself, and a separate check
        // requires that value to be at least 20 days.
        assertEquals("Available for " + detail.survey.getTimeUntilExpiry() + " more days", text(main, R.id.survey_detail_title));
        assertTrue(detail.survey.getTimeUntilExpiry() >= 20);
        // Points range 30-50 and an estimated time of 8 min for this survey.
        assertEquals("30-50", text(main, R.id.survey_detail_value));
        assertEquals("8 min", text(main, R.id.survey_detail_time));

        main.findViewById(R.id.survey_detail_action_back).performClick();
        Device.idle(1000);
        // The back action empties the overlay, leaving the list shown.
        assertEquals(null, shown(main, R.id.main_frame_layout_overlay));
        assertTrue(shown(main, R.id.main_frame_layout_container) instanceof SurveyListFragment);
    }

    @Test
    public void takingTheSurveyGoesThroughItsPagesUntilTheEndAddress() {
        MainActivity main = openSurveyList();
        tapRow((SurveyListFragment) shown(main, R.id.main_frame_layout_container), "Your breakfast habits");
        main.findViewById(R.id.survey_detail_action_begin).performClick();
        // Begin replaces the main container with SurveyDeliveryFragment, and the wait is for its
        // web view to exist.
        waitFor(() -> main.findViewById(R.id.survey_webview) != null);

        SurveyDeliveryFragment delivery = (SurveyDeliveryFragment) shown(main, R.id.main_frame_layout_container);
        WebView web = main.findViewById(R.id.survey_webview);
        // The web view loads the survey's own url unchanged.
        assertEquals(delivery.survey.url, web.getUrl());
        assertTrue(WebPages.text(web).contains("Question 1 of 3 Do you usually eat breakfast?"));
        // WebPages.tap answers by visible text; after two answers the page shows question 3 of 3.
        WebPages.tap(web, "Every day");
        WebPages.tap(web, "At home");
        assertTrue(WebPages.text(web).contains("Question 3 of 3 What do you have most often?"));
        WebPages.tap(web, "Toast");
        waitFor(() -> shown(main, R.id.main_frame_layout_overlay) instanceof SurveySummaryFragment);

        // The page's end address was taken by the app (not loaded) with the points it names.
        assertFalse(web.getUrl().contains("surveycomplete"));
        assertEquals(30, (int) delivery.survey.getPointsEarned());
        assertEquals(Arrays.asList("Every day", "At home", "Toast"), instance("srv-breakfast").get("answers"));
    }

    @Test
    public void completionCreditsThePointsShowsTheSummaryAndRefusesASecondCompletion() {
        MainActivity main = openSurveyList();
        // The balance is read first so the credit is checked as a difference; a screen-out earns
        // 10, the bottom of this survey's range.
        int before = balance();
        tapRow((SurveyListFragment) shown(main, R.id.main_frame_layout_container), "Snacks on the go");
        main.findViewById(R.id.survey_detail_action_begin).performClick();
        waitFor(() -> main.findViewById(R.id.survey_webview) != null);
        // "No" screens the member out: the survey ends at once with the bottom of its range.
        WebPages.tap(main.findViewById(R.id.survey_webview), "No");
        waitFor(() -> shown(main, R.id.main_frame_layout_overlay) instanceof SurveySummaryFragment);

        // The server instance is marked Completed and the balance rises by 10, the same value the
        // summary shows.
        assertEquals("Completed", instance("srv-snacks").get("status"));
        assertEquals(before + 10, balance());
        assertTrue(shown(main, R.id.main_frame_layout_overlay) instanceof SurveySummaryFragment);
        assertEquals("Survey complete!", text(main, R.id.survey_summary_name));
        assertEquals("10", text(main, R.id.survey_summary_value));
        assertTrue(main.findViewById(R.id.survey_points_earned_container).isShown());

        // Done: back to the list, where the survey is no longer open.
        main.findViewById(R.id.survey_summary_action).performClick();
        // Done goes back to a reloaded list; the wait again needs a non-empty adapter.
        waitFor(() -> shown(main, R.id.main_frame_layout_container) instanceof SurveyListFragment
                && ((SurveyListFragment) shown(main, R.id.main_frame_layout_container)).adapter.getItemCount() > 0);
        SurveyListFragment list = (SurveyListFragment) shown(main, R.id.main_frame_layout_container);
        Survey snacks = null;
        for (Survey survey : list.adapter.items) {
            // Keeps the last survey with this name; snacks stays null if none matches, and the
            // status check then throws.
            snacks = "Snacks on the go".equals(survey.surveyInAppName) ? survey : snacks;
        }
        assertEquals("Completed", snacks.status);

        // The survey opened again from a link and finished again: the server refuses, the app says so.
        ((HomePresenter) main.presenter).loadSurveyDetail((String) instance("srv-snacks").get("instanceId"));
        waitFor(() -> main.findViewById(R.id.survey_detail_action_begin) != null);
        main.findViewById(R.id.survey_detail_action_begin).performClick();
        waitFor(() -> main.findViewById(R.id.survey_webview) != null);
        // Yes and then Fruit run the survey to its end a second time; the server refuses the
        // completion, the app shows the refusal, and the balance stays at before + 10.
        WebPages.tap(main.findViewById(R.id.survey_webview), "Yes");
        WebPages.tap(main.findViewById(R.id.survey_webview), "Fruit");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("You have already completed this survey.", dialogMessage());
        assertEquals(before + 10, balance());
        // Its button leaves the survey page.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Device.idle(1500);
        assertFalse(shown(main, R.id.main_frame_layout_container) instanceof SurveyDeliveryFragment);
    }
}
