/*
 * Drives the tutorial screens on a 360x640dp mdpi screen: each test signs a member into the main
 * screen, makes it start a tutorial or the completed screen, takes the intent the main activity
 * started and builds that activity from it. The test then pages through it by clicking next and
 * reading the current page's text. startedTutorial and onPage carry this path: the first turns the
 * last started intent into a running TutorialActivity and keeps the intent in a one-element array,
 * so that a result can later be handed back to main. The second finds which pager child is the
 * page being shown. Device.idle after each click lets the main looper and background work run
 * before anything is asserted.
 */
package com.valbelio.kantar.feature.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.demographic.DemographicActivity;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.MainActivityTest;
import com.valbelio.kantar.feature.main.home.HomeFragment;
import com.valbelio.kantar.feature.tutorial.event.EventTutorialSkip;
import com.valbelio.kantar.feature.tutorial.welcome.completed.TutorialCompletedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.main.event.HomePresenter;
import app.main.home.CameraRollTutorialEvent;
import host.AppTest;
import host.Device;

/** The tutorials (pages, paging, skip), the completed screen, and tutorials from settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class TutorialsTest extends AppTest {

    /**
     * The login used by three of the four tests, passed to MainActivityTest's startMain or
     * logInToMain.
     */
    private static final String EMAIL = "tara.quinn@example.com";
    private static final String PASSWORD = "Answers44";

    /** The tutorial activity that the main screen started, as the system starts it. */
    private static Activity startedTutorial(MainActivity main, Intent[] started) {
        // The wait lets the main screen make its start request before it is read.
        Device.idle(500);
        // Written into started[0] so the caller keeps the intent: it is needed later to read
        // extras such as digital_tutorial and to route the tutorial's result back to main.
        started[0] = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), started[0].getComponent().getClassName());
        // setup() runs create, start and resume with that same intent, so the tutorial sees the
        // extras main put in.
        Activity tutorial = Robolectric.buildActivity(TutorialActivity.class, started[0]).setup().get();
        Device.idle(500);
        return tutorial;
    }

    /** The text of the view with this id on the page that the pager shows. */
    private static String onPage(Activity tutorial, int id) {
        ViewPager pager = tutorial.findViewById(R.id.tutorial_view_pager);
        try {
            // The pager knows each page's position (its layout params); the scroll itself runs as frames are drawn.
            java.lang.reflect.Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            // Child order is not page order, because the pager also keeps neighbouring pages as
            // children. At current item 1 the children may hold pages 0, 1 and 2 in any order, so
            // the loop matches on position instead of index.
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                if (position.getInt(page.getLayoutParams()) == pager.getCurrentItem()) {
                    // Throws ClassCastException if the view with this id is not a TextView.
                    return ((TextView) page.findViewById(id)).getText().toString();
                }
            }
        } catch (ReflectiveOperationException e) {
            // Reached only if the pager library has no field named position.
            throw new IllegalStateException(e);
        }
        // Reached when no child has the current position, for instance before the pager has laid
        // out its pages.
        throw new AssertionError("No page shown");
    }

    private static void next(Activity tutorial) {
        tutorial.findViewById(R.id.tutorial_button_next).performClick();
        // The longer wait lets the page scroll settle before the page is read.
        Device.idle(800);
    }

    @Test
    public void welcomeTutorialPagesPagingAndSkipAndTheSubmissionAndDigitalTutorials() {
        // Unlike logInToMain in the other tests, startMain is followed directly by a started
        // TutorialActivity, the welcome tutorial.
        MainActivity main = MainActivityTest.startMain(EMAIL, PASSWORD);
        // A one-element array that startedTutorial fills, acting as an out-parameter.
        Intent[] started = new Intent[1];
        Activity tutorial = startedTutorial(main, started);

        ViewPager pager = tutorial.findViewById(R.id.tutorial_view_pager);
        // The welcome tutorial has four pages: 0 "Welcome!", 1 "Snap every receipt", and 3 "Ready
        // to start?".
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Welcome!", onPage(tutorial, R.id.tutorial_page_title));
        next(tutorial);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Snap every receipt", onPage(tutorial, R.id.tutorial_page_title));
        // Two more clicks move from page 1 to page 3, the last page.
        next(tutorial);
        next(tutorial);
        assertEquals("Ready to start?", onPage(tutorial, R.id.tutorial_page_title));

        // Skip ends the tutorial with the skip event; the main screen then shows home.
        tutorial.findViewById(R.id.tutorial_button_skip).performClick();
        Device.idle(500);
        assertTrue(tutorial.isFinishing());
        // The result names the event class as a Serializable extra under
        // com.shoppix.source_event_type.
        Intent result = Shadows.shadowOf(tutorial).getResultIntent();
        assertEquals(EventTutorialSkip.class, result.getSerializableExtra("com.shoppix.source_event_type"));
        // Robolectric does not deliver activity results on its own, so the result goes to main by
        // hand together with the intent that started the tutorial.
        Shadows.shadowOf(main).receiveResult(started[0], Shadows.shadowOf(tutorial).getResultCode(), result);
        Device.idle(2000);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.main_frame_layout_container) instanceof HomeFragment);

        // The e-receipt forwarding tutorial (its own pages), from the forwarding page not seen yet.
        main.showActiveEReceipt(false, false);
        Activity submission = startedTutorial(main, started);
        // All three tutorials run in TutorialActivity; this extra tells it which pages to load.
        assertEquals("active_submission_tutorial", started[0].getStringExtra("digital_tutorial"));
        assertEquals(4, ((ViewPager) submission.findViewById(R.id.tutorial_view_pager)).getAdapter().getCount());
        // These pages are read by their sub-title, not their title.
        assertEquals("Shop online? Your order e-mails can earn points too.", onPage(submission, R.id.tutorial_page_sub_title));
        next(submission);
        assertEquals("Open the order e-mail in your e-mail app and tap Forward.", onPage(submission, R.id.tutorial_page_sub_title));

        // The digital receipts tutorial (its own pages), as the scanner asks for it.
        main.getEventBus().post(new CameraRollTutorialEvent());
        // Reuses the same array, so started[0] now holds the digital tutorial's intent.
        Activity digital = startedTutorial(main, started);
        assertEquals("Digital_receipt_tutorial", started[0].getStringExtra("digital_tutorial"));
        // Ten pages, unlike the four of the other two tutorials.
        assertEquals(10, ((ViewPager) digital.findViewById(R.id.tutorial_view_pager)).getAdapter().getCount());
        assertEquals("Digital receipts", onPage(digital, R.id.tutorial_page_title));
        next(digital);
        assertEquals("Open the receipt in the shop's app or e-mail.", onPage(digital, R.id.tutorial_page_title));
    }

    @Test
    public void completedScreenShowsTheBonusAndGoesOnToTheProfileOrBackToMain() {
        MainActivity main = MainActivityTest.logInToMain(EMAIL, PASSWORD);

        // The "profile_questions" link (a notification's) opens the completed screen.
        ((HomePresenter) main.presenter).onEventReceived(notificationTo("profile_questions"));
        Device.idle(500);
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        // The notification's link starts TutorialCompletedActivity instead of a tutorial.
        assertEquals(TutorialCompletedActivity.class.getName(), intent.getComponent().getClassName());
        TutorialCompletedActivity completed = Robolectric.buildActivity(TutorialCompletedActivity.class, intent).setup().get();
        Device.idle(500);
        // The bonus shown on the completed screen is 100.
        assertEquals("100", ((TextView) completed.findViewById(R.id.token_amount)).getText().toString());

        // Look around: back to the main screen.
        completed.findViewById(R.id.btn_look_arround).performClick();
        Device.idle(300);
        assertTrue(completed.isFinishing());

        // Begin, with a profile not started: on to the profile questions.
        completed = Robolectric.buildActivity(TutorialCompletedActivity.class, intent).setup().get();
        Device.idle(500);
        completed.findViewById(R.id.btn_begin).performClick();
        Device.idle(500);
        // With a profile not yet begun, Begin leads straight to DemographicActivity.
        assertEquals(DemographicActivity.class.getName(),
                Shadows.shadowOf(completed).getNextStartedActivity().getComponent().getClassName());
        assertTrue(completed.isFinishing());
    }

    @Test
    public void completedScreenWithAStartedProfileAsksForThePasswordFirst() {
        // Anna's profile is already started: her password first, then on to the profile.
        MainActivity anna = MainActivityTest.logInToMain("anna.jones@example.com", "Shopping1");
        ((HomePresenter) anna.presenter).onEventReceived(notificationTo("profile_questions"));
        Device.idle(500);
        // Built from the next started intent without checking its class, as the previous test
        // already did.
        TutorialCompletedActivity completed = Robolectric.buildActivity(TutorialCompletedActivity.class,
                Shadows.shadowOf(anna).getNextStartedActivity()).setup().get();
        Device.idle(500);
        completed.findViewById(R.id.btn_begin).performClick();
        Device.idle(500);
        ((android.widget.EditText) completed.findViewById(R.id.confirm_password_edit_text_password)).setText("Shopping1");
        completed.findViewById(R.id.confirm_password_action_button).performClick();
        // Polls for at most 40 × 250 ms = 10 s and stops as soon as the screen finishes, since the
        // password check takes a network round trip.
        for (int i = 0; i < 40 && !completed.isFinishing(); i++) {
            Device.idle(250);
        }
        assertEquals(DemographicActivity.class.getName(),
                Shadows.shadowOf(completed).getNextStartedActivity().getComponent().getClassName());
        assertTrue(completed.isFinishing());
    }

    /**
     * Builds the notification event that HomePresenter receives; only linkToAppScreen is set on
     * it.
     */
    private static Object notificationTo(String link) {
        app.notification.NotificationHolder holder = new app.notification.NotificationHolder();
        holder.notification = new com.valbelio.kantar.feature.main.notification.webapi.model.Notification();
        holder.notification.linkToAppScreen = link;
        return holder;
    }

    @Test
    public void tutorialsFromSettingsAndTheirScreenNames() {
        MainActivity main = MainActivityTest.logInToMain(EMAIL, PASSWORD);

        // "tutorials": the list of tutorial kinds from the dynamic content.
        main.showTutorialMain(true, true);
        Device.idle(3000);
        Fragment shown = main.getFragmentManager().findFragmentById(R.id.main_frame_layout_container);
        // The fragment is compared by simple name, so its class needs no import.
        assertEquals("SettingsTutorialMainFragment", shown.getClass().getSimpleName());

        // "step_tutorials": the step-by-step list; its rewards entry shows the rewards tutorial pages.
        main.showTutorialPages(true, false);
        Device.idle(2000);
        // Only rows that are laid out are children of the list. If the "Spend your points" row is
        // off-screen, rewards stays null and the click throws a NullPointerException.
        ViewGroup list = main.findViewById(R.id.recycler_view);
        View rewards = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // When several rows have this title, the last one wins.
            if ("Spend your points".equals(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString())) {
                rewards = list.getChildAt(i);
            }
        }
        rewards.performClick();
        Intent[] started = new Intent[1];
        Activity tutorial = startedTutorial(main, started);
        // The rewards tutorial has three pages: "Rewards" first, then "Collect points".
        assertEquals(3, ((ViewPager) tutorial.findViewById(R.id.tutorial_view_pager)).getAdapter().getCount());
        assertEquals("Rewards", onPage(tutorial, R.id.tutorial_page_title));
        next(tutorial);
        assertEquals("Collect points", onPage(tutorial, R.id.tutorial_page_title));
    }
}
