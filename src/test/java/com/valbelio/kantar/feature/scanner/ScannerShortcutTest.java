package com.valbelio.kantar.feature.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.main.ShortcutScreensTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import host.AppTest;
import host.Device;
import host.Permissions;

/**
 * The "snapReceipt" home-screen shortcut opens the scanner for a member with a session, after the
 * camera is allowed; a denied camera keeps the member on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ScannerShortcutTest extends AppTest {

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
