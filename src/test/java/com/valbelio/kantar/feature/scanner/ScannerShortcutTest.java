package com.valbelio.kantar.feature.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.launcher.LauncherActivity;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.MainActivityTest;
import com.valbelio.kantar.feature.main.ShortcutScreensTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import host.AppTest;
import host.Device;
import host.Permissions;

/**
 * Issue 10, job 5 and the session rule: the "snapReceipt" home-screen shortcut opens the scanner
 * for a member with a session (after the camera is allowed) and the log-in otherwise; a denied
 * camera keeps the member on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ScannerShortcutTest extends AppTest {

    private static Intent shortcut() {
        return new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class)
                .setAction("Shortcut").putExtra("callingFragment", "snapReceipt");
    }

    @Test
    public void withoutSessionTheShortcutShowsWelcome() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, shortcut()).setup().get();
        for (int i = 0; i < 40 && launcher.findViewById(R.id.welcome_button_login) == null; i++) {
            Device.idle(250);
        }
        assertTrue(launcher.findViewById(R.id.welcome_button_login).isShown());
        for (Intent next; (next = Shadows.shadowOf(launcher).getNextStartedActivity()) != null; ) {
            assertTrue(next.getComponent() == null
                    || !next.getComponent().getClassName().equals(MainActivity.class.getName()));
        }
    }

    @Test
    public void withSessionTheShortcutOpensScannerOnceCameraAllowed() throws Exception {
        ShortcutScreensTest.logIn();
        Activity main = ShortcutScreensTest.tapShortcut("snapReceipt");

        // Denied: the camera is needed; the scanner does not open.
        Permissions.answer(main, false);
        Device.idle(300);
        assertEquals(main.getString(R.string.camera_permissions_required), ShadowToast.getTextOfLatestToast());
        for (Intent next; (next = Shadows.shadowOf(main).getNextStartedActivity()) != null; ) {
            // Only the system's permission dialog was started.
            assertNull(next.getComponent());
        }

        // The shortcut again, allowed this time: the scanner opens.
        main = ShortcutScreensTest.tapShortcut("snapReceipt");
        Permissions.answer(main, true);
        Device.idle(300);
        Intent scanner = Shadows.shadowOf(main).getNextStartedActivity();
        while (scanner.getComponent() == null) {
            scanner = Shadows.shadowOf(main).getNextStartedActivity(); // the system's permission dialog
        }
        assertEquals(ScannerActivity.class.getName(), scanner.getComponent().getClassName());
    }
}
