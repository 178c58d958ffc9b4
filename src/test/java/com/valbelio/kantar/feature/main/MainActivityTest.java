package com.valbelio.kantar.feature.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.widget.EditText;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.launcher.LauncherActivity;
import com.valbelio.kantar.feature.main.home.HomeFragment;
import com.valbelio.kantar.feature.tutorial.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import host.AppTest;
import host.Device;
import host.StartProgram;

/** After logging in, MainActivity with its toolbar, home page and navigation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class MainActivityTest extends AppTest {

    /** Logs in from the launcher intent and skips the welcome tutorial, as a member does. */
    public static MainActivity logInToMain(String email, String password) {
        MainActivity main = startMain(email, password);
        skipTutorial(main);
        Device.idle(3000);
        return main;
    }

    /** Logs in from the launcher intent; the main screen it opens (with its welcome tutorial started). */
    public static MainActivity startMain(String email, String password) {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, StartProgram.launcherIntent()).setup().get();
        // The splash takes its time (longer on a busy machine): wait for the welcome screen, then the form.
        for (int i = 0; i < 40 && launcher.findViewById(R.id.welcome_button_login) == null; i++) {
            Device.idle(250);
        }
        // The launcher may show the welcome screen more than once while its first calls answer:
        // let it settle before the member taps.
        Device.idle(3000);
        launcher.findViewById(R.id.welcome_button_login).performClick();
        for (int i = 0; i < 40 && launcher.findViewById(R.id.login_edit_text_email) == null; i++) {
            Device.idle(250);
        }
        ((EditText) launcher.findViewById(R.id.login_edit_text_email)).setText(email);
        ((EditText) launcher.findViewById(R.id.login_edit_text_password)).setText(password);
        launcher.findViewById(R.id.login_button_login).performClick();
        Device.idle(3000);
        Intent mainIntent = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
    }

    /** The tutorial that the main screen started for a result: skipped, its result handed back. */
    public static void skipTutorial(MainActivity main) {
        Device.idle(300);
        Intent tutorialIntent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), tutorialIntent.getComponent().getClassName());
        Activity tutorial = Robolectric.buildActivity(TutorialActivity.class, tutorialIntent).setup().get();
        Device.idle(300);
        tutorial.findViewById(R.id.tutorial_button_skip).performClick();
        Device.idle(300);
        Shadows.shadowOf(main).receiveResult(tutorialIntent, Shadows.shadowOf(tutorial).getResultCode(),
                Shadows.shadowOf(tutorial).getResultIntent());
    }

    private static Fragment shown(MainActivity main) {
        return main.getFragmentManager().findFragmentById(R.id.main_frame_layout_container);
    }

    @Test
    public void opensHomeWithToolbarAndNavigatesBetweenSections() {
        MainActivity main = logInToMain("ben.patel@example.com", "Receipts22");

        assertNotNull(main.getSupportActionBar());
        assertTrue(shown(main) instanceof HomeFragment);

        // Receipts: the first visit shows the receipt tutorial; skipped, the receipt list opens.
        main.findViewById(R.id.main_button_action_receipt_layout).performClick();
        Device.idle(500);
        skipTutorial(main);
        Device.idle(1500);
        assertEquals("ReceiptListFragment", shown(main).getClass().getSimpleName());
        assertEquals("receipt_section", main.currentSection);

        // Home again from the navigation bar.
        main.findViewById(R.id.main_button_action_home_layout).performClick();
        Device.idle(1500);
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals("home_section", main.currentSection);
    }

    @Test
    public void theForwardingShortcutOpensItsTutorialFirst() {
        MainActivity main = logInToMain("anna.jones@example.com", "Shopping1");
        Intent shortcut = new Intent(main, MainActivity.class).setAction("Shortcut").putExtra("callingFragment", "active_submission");
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, shortcut).setup().get();
        Device.idle(1000);
        Intent tutorial = Shadows.shadowOf(opened).getNextStartedActivity();
        assertEquals("active_submission_tutorial", tutorial == null ? null : tutorial.getStringExtra("digital_tutorial"));
    }
}
