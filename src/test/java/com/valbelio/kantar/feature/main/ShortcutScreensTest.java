/*
 * Checks that a shortcut intent naming a screen ends with MainActivity showing that screen. logIn
 * stores tokens for a session opened directly in the stub and marks the welcome tutorial as seen,
 * so a launch skips both the log-in form and the tutorial. tapShortcut then builds
 * LauncherActivity from the shortcut, follows the MainActivity intent it started, and builds that
 * activity. Both helpers are public and static so other tests can reuse the same set-up.
 */
package com.valbelio.kantar.feature.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.launcher.LauncherActivity;
import com.valbelio.kantar.feature.main.faq.FaqFragment;
import com.valbelio.kantar.feature.main.home.HomeFragment;
import com.valbelio.kantar.feature.main.receipt.ReceiptListFragment;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.MyVoucherDetailsFragment;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.MyVoucherListFragment;
import com.valbelio.kantar.shared.di.service.UserServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Map;

import host.AppTest;
import host.Device;
import util.StringUtils;
import webapistub.ApiServer;

/** Job: a shortcut's screen name (callingFragment) opens that screen in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutScreensTest extends AppTest {

    /** A logged-in member (stored tokens of a stand-in session) who has seen the welcome tutorial. */
    public static void logIn() throws Exception {
        // Opens a session in the stub for the member's id. The returned map carries the access and
        // refresh tokens, which the app then stores as if it had logged in.
        Map<String, Object> tokens = ApiServer.state().openSession(ApiServer.state().memberByEmail("anna.jones@example.com").get("id").toString());
        new UserServiceImpl(RuntimeEnvironment.getApplication()).storeTokens(
                tokens.get("accessToken").toString(), tokens.get("refreshToken").toString());
        // commit writes synchronously, so the flag is in place before any launcher is built.
        StringUtils.getSharedPreferences(RuntimeEnvironment.getApplication(), "UKGlobal").edit()
                .putBoolean("seen_welcome_tutorial", true).commit();
    }

    /** Taps the shortcut: LauncherActivity hands on to MainActivity, which is started as the system would. */
    public static Activity tapShortcut(String screen) {
        // The Shortcut action and the callingFragment extra are what the launcher reads to route a
        // shortcut.
        Intent shortcut = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class)
                .setAction("Shortcut").putExtra("callingFragment", screen);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, shortcut).setup().get();
        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        // Skips activities started before MainActivity. If none of the recorded intents is
        // MainActivity, next ends as null and the test stops at the next line.
        while (next != null && !next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            next = Shadows.shadowOf(launcher).getNextStartedActivity(); // started earlier by a closed screen
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The name is compared ignoring case, so an upper-case entry such as MY_VOUCHERS passes
        // even if it is handed on in another case.
        assertTrue(screen.equalsIgnoreCase(next.getStringExtra("callingFragment")));
        // The launcher must have finished itself after handing the shortcut on.
        assertTrue(launcher.isFinishing());
        // Robolectric records the started intent but does not start the activity, so MainActivity
        // is built from that intent here.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Device.idle(1500);
        return main;
    }

    @Test
    public void eachScreenNameOpensItsScreen() throws Exception {
        logIn();
        // Each pair is a screen name and the fragment class expected in the main container. The
        // list includes an upper-case name and an orders path with an id, which opens voucher
        // details.
        Object[][] screens = {
                {"faq", FaqFragment.class},
                {"receipts_list", ReceiptListFragment.class}, {"MY_VOUCHERS", MyVoucherListFragment.class},
                {"home", HomeFragment.class}, {"orders/t-anna-05", MyVoucherDetailsFragment.class}};
        for (Object[] screen : screens) {
            Fragment shown = tapShortcut((String) screen[0]).getFragmentManager()
                    .findFragmentById(R.id.main_frame_layout_container);
            // The screen name is the failure message, so a failure names the entry that did not
            // match.
            assertEquals((String) screen[0], screen[1], shown.getClass());
        }
    }
}
