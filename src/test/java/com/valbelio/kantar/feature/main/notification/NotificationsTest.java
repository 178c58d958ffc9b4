/*
 * Drives the notifications screen through a logged-in MainActivity under Robolectric and checks it
 * against the member data held in the stub API server's shared state. annasNotification looks a
 * notification up in that state by id, so the test can read the status the app's request writes
 * there and set it back in a finally block, leaving the seed as other tests expect it. The first
 * test opens the list from the menu and taps the first row into its web page. It then goes back
 * home to see the unread count fall. The second test switches the notifications path off through a
 * system property and expects the logged-out error screen to be the last activity started.
 */
package com.valbelio.kantar.feature.main.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.MainActivityTest;
import com.valbelio.kantar.feature.main.notification.iframe.IFrameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Map;

import host.AppTest;
import host.Device;
import webapistub.ApiServer;
import webapistub.ApiState;

/** The notifications list; opening one marks it read and opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class NotificationsTest extends AppTest {

    /**
     * Whatever fragment currently fills the main container, used to tell which screen a click has
     * moved to.
     */
    private static Fragment shown(MainActivity main) {
        return main.getFragmentManager().findFragmentById(R.id.main_frame_layout_container);
    }

    /**
     * Scans the member's stored notifications for the one with this notificationId and returns
     * that entry; an unknown id fails the test at once instead of returning null.
     */
    private static Map<String, Object> annasNotification(String id) {
        for (Map<String, Object> n : ApiState.listOf(ApiServer.state().memberByEmail("anna.jones@example.com"), "notifications")) {
            if (id.equals(n.get("notificationId"))) {
                return n;
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void openingANotificationMarksItReadOpensItsPageAndTheHomeCountDrops() {
        // Looked up before logging in, so the finally block can reset it even if login or any
        // later step fails.
        Map<String, Object> tips = annasNotification("n-anna-3");
        try {
            MainActivity main = MainActivityTest.logInToMain("anna.jones@example.com", "Shopping1");
            assertEquals("You have 2 new notifications.",
                    ((TextView) main.findViewById(R.id.engagement_notification_msg)).getText().toString());

            Shadows.shadowOf(main).clickMenuItem(R.id.menu_action_notification);
            Device.idle(2000);
            assertTrue(shown(main) instanceof NotificationFragment);
            RecyclerView list = main.findViewById(R.id.recycler_view);
            // Three rows against the two counted as new on the home card, so one of the three is
            // not new.
            assertEquals(3, list.getAdapter().getItemCount());
            assertEquals("Snapping tips", ((TextView) list.getChildAt(0).findViewById(R.id.notification_item_heading)).getText().toString());

            // Row 0 is the tips notification checked by heading just above; tapping it should both
            // mark it read on the server and open its page.
            list.getChildAt(0).findViewById(R.id.notification_item_wrapper).performClick();
            Device.idle(2000);
            assertEquals("Read", tips.get("status"));
            assertTrue(shown(main) instanceof IFrameFragment);
            String url = Shadows.shadowOf((WebView) main.findViewById(R.id.iframe_webview)).getLastLoadedUrl();
            assertTrue(url, url.contains("dynamic/legal/tips.html?token="));

            main.findViewById(R.id.main_button_action_home_layout).performClick();
            Device.idle(2000);
            assertEquals("You have 1 new notification.",
                    ((TextView) main.findViewById(R.id.engagement_notification_msg)).getText().toString());
        } finally {
            // The server state outlives this test, and the home card's count of two new
            // notifications depends on this entry being Unread.
            tips.put("status", "Unread");
        }
    }

    @Test
    public void aFailedFirstPageLogsTheMemberOut() {
        MainActivity main = MainActivityTest.logInToMain("ben.patel@example.com", "Receipts22");
        // Set only after login, so the login and home page requests still succeed and just the
        // notifications request fails.
        System.setProperty("webapistub.unavailable", "api/profiles/me/notifications");
        Shadows.shadowOf(main).clickMenuItem(R.id.menu_action_notification);
        Device.idle(2000);
        String started = "";
        // Drains every started intent and keeps only the last class name, so the assertion checks
        // the final activity launched.
        for (Intent next; (next = Shadows.shadowOf(main).getNextStartedActivity()) != null; ) {
            started = next.getComponent().getClassName();
        }
        assertEquals("com.valbelio.kantar.feature.main.error.ErrorLoggedOutActivity", started);
    }
}
