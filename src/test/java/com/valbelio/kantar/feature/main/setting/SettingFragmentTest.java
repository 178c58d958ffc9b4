/*
 * Drives the settings screen of the main activity under Robolectric against the ApiServer stub. A
 * seeded member logs in, the settings list is opened from the toolbar menu, and the tests check
 * two things: that the two switches write into the member's appSettings map on the server and come
 * back after a relaunch, and that logout asks first and then removes one access token. The static
 * helpers are package-visible and reused by other settings tests. The helpers that act on the
 * screen follow each action with Device.idle, so posted work settles before the next view lookup.
 */
package com.valbelio.kantar.feature.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import android.app.AlertDialog;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.launcher.LauncherActivity;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import host.AppTest;
import host.Device;
import host.StartProgram;
import webapistub.ApiServer;

/** The settings list, its switches kept by the server, and logging out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class SettingFragmentTest extends AppTest {

    /**
     * Returns the fragment now in the main container, which is how the tests tell which screen is
     * showing; the result is null when the container is empty.
     */
    static Fragment shown(MainActivity main) {
        return main.getFragmentManager().findFragmentById(R.id.main_frame_layout_container);
    }

    /** The settings list from the toolbar menu. */
    static void openSettings(MainActivity main) {
        // Clicking the item through the activity's shadow reaches the activity's menu handling the
        // way a toolbar tap would, without needing the toolbar view itself.
        Shadows.shadowOf(main).clickMenuItem(R.id.menu_action_setting);
        Device.idle(1500);
    }

    /** The settings list, then its first row, My account. */
    static void openMyAccount(MainActivity main) {
        openSettings(main);
        // Index 0 relies on My account being the first row in screen order, so reordering the
        // settings list breaks this helper and every test built on it.
        rows(main, R.id.setting_item).get(0).performClick();
        Device.idle(1000);
    }

    /** The shown views with that id, in screen order (the list's rows, their switches). */
    static List<View> rows(MainActivity main, int id) {
        // Searches the whole window from its decor view, so the result is not limited to one
        // fragment's layout.
        return Device.shown(main.getWindow().getDecorView(), id);
    }


    /** The message dialog on screen (GenericMessageDialogFragment). */
    static AlertDialog dialog() {
        // getLatestDialog returns the most recently created dialog even if it was already
        // dismissed, and the cast fails if that dialog is not an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Takes one of the DialogInterface button constants; getButton returns null for a button the
     * dialog lacks, which ends in a NullPointerException here.
     */
    static void answer(int button) {
        dialog().getButton(button).performClick();
        Device.idle(1500);
    }

    /** The app started again from its icon, with the session it keeps: the main screen it opens. */
    static MainActivity relaunch() {
        // A fresh LauncherActivity built from the launcher intent is routed by the session the app
        // kept, so a logged-in member must end up at MainActivity.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, StartProgram.launcherIntent()).setup().get();
        Device.idle(4000);
        // Robolectric does not start the next activity by itself, so the intent is read from the
        // shadow, checked to name MainActivity, and then built by hand.
        Intent main = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Device.idle(3000);
        return activity;
    }

    /**
     * After a logout: the app from its icon again, the login form (the welcome screen first when
     * it shows), the e-mail and password. The activity the login opens, or null when it is refused.
     */
    static String logInAgain(String email, String password) {
        Device.install();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, StartProgram.launcherIntent()).setup().get();
        // Polls up to 40 times until either the welcome button or the e-mail field exists, because
        // which screen comes first depends on the stored state; the loop stops as soon as one is
        // present.
        for (int i = 0; i < 40 && launcher.findViewById(R.id.welcome_button_login) == null
                && launcher.findViewById(R.id.login_edit_text_email) == null; i++) {
            Device.idle(250);
        }
        Device.idle(2000);
        // When the welcome screen is shown, its login button leads to the form; otherwise the form
        // is already on screen.
        if (launcher.findViewById(R.id.welcome_button_login) != null) {
            launcher.findViewById(R.id.welcome_button_login).performClick();
            Device.idle(1000);
        }
        ((android.widget.EditText) launcher.findViewById(R.id.login_edit_text_email)).setText(email);
        ((android.widget.EditText) launcher.findViewById(R.id.login_edit_text_password)).setText(password);
        // The screens started before this login (the restart after the logout) are not its answer.
        while (Shadows.shadowOf(launcher).getNextStartedActivity() != null) {
            // getNextStartedActivity removes the intent it returns, so this loop discards every
            // queued start and the read after the login click can only see the login's own result.
            Device.idle(0);
        }
        launcher.findViewById(R.id.login_button_login).performClick();
        Device.idle(3000);
        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        // Nothing started means the launcher stayed put, and the name of the fragment in its root
        // frame is returned instead, or null when that frame is empty.
        if (next == null) {
            android.app.Fragment shown = launcher.getFragmentManager().findFragmentById(R.id.launcher_frame_layout_root);
            return shown == null ? null : shown.getClass().getSimpleName();
        }
        // The regex strips everything up to the last dot, so a short name such as a.b.MainActivity
        // becomes MainActivity.
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** Logs out from the settings list, confirming. */
    static void logOut(MainActivity main) {
        openSettings(main);
        main.findViewById(R.id.setting_button_logout).performClick();
        Device.idle(500);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Counts the entries of the server's accessTokens map whose value equals the member id, that
     * is, the open sessions of that member; logout is checked as this count dropping by one.
     */
    private static int sessions(ApiServer api, String id) {
        int count = 0;
        for (String member : api.state.accessTokens.values()) {
            count += member.equals(id) ? 1 : 0;
        }
        return count;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void switchesAreKeptByTheServerAndShownAfterARestart() throws Exception {
        // The live settings map on the server is held so the assertions read what the app wrote,
        // and finally puts the seed values back so later tests start from the same state.
        Map<String, Object> settings = (Map<String, Object>) ApiServer.start().state
                .memberByEmail("sam.reed@example.com").get("appSettings");
        Object notifications = settings.get("appNotificationOn");
        Object wifi = settings.get("submitWifiOnly");
        try {
            MainActivity main = MainActivityTest.logInToMain("sam.reed@example.com", "Settings1");
            openSettings(main);
            assertTrue(shown(main) instanceof SettingFragment);
            // Sam's profile: notifications on, upload on any network.
            List<View> switches = rows(main, R.id.setting_switch);
            // Exactly two switches: the first maps to appNotificationOn and the second to
            // submitWifiOnly, as the server checks after the toggles show.
            assertEquals(2, switches.size());
            assertTrue(((CompoundButton) switches.get(0)).isChecked());
            assertFalse(((CompoundButton) switches.get(1)).isChecked());

            ((CompoundButton) switches.get(0)).toggle();
            // The idle after each toggle lets the app send that change before the next one, after
            // which the server holds the inverse of the seed, false and true.
            Device.idle(1000);
            ((CompoundButton) switches.get(1)).toggle();
            Device.idle(1000);
            assertEquals(false, settings.get("appNotificationOn"));
            assertEquals(true, settings.get("submitWifiOnly"));

            // relaunch builds new activities instead of recreating this one, so the switch states
            // below cannot come from this activity's views.
            MainActivity again = relaunch();
            openSettings(again);
            switches = rows(again, R.id.setting_switch);
            assertFalse(((CompoundButton) switches.get(0)).isChecked());
            assertTrue(((CompoundButton) switches.get(1)).isChecked());
        } finally {
            settings.put("appNotificationOn", notifications);
            settings.put("submitWifiOnly", wifi);
        }
    }

    @Test
    public void logoutAsksFirstThenEndsTheSession() throws Exception {
        ApiServer api = ApiServer.start();
        String id = String.valueOf(api.state.memberByEmail("sam.reed@example.com").get("id"));
        MainActivity main = MainActivityTest.logInToMain("sam.reed@example.com", "Settings1");
        openSettings(main);
        // Taken after login, so the count already includes the session this test opened.
        int before = sessions(api, id);

        // Cancel keeps the member logged in.
        main.findViewById(R.id.setting_button_logout).performClick();
        Device.idle(500);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(shown(main) instanceof SettingFragment);
        // Cancel leaves the fragment and the token count untouched.
        assertEquals(before, sessions(api, id));

        main.findViewById(R.id.setting_button_logout).performClick();
        Device.idle(500);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Confirming removes exactly one token, the one made by this login, and leaves any other
        // session of the member in place.
        assertEquals(before - 1, sessions(api, id));
        // Logout starts LauncherActivity and finishes MainActivity.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
