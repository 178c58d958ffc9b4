/*
 * Checks the messaging service in both directions. The token the service is told about gets
 * registered for the logged-in member on the web API. Incoming messages become notifications whose
 * tap intents open the linked screen. deliver builds ShoppixMessagingService with an intent and
 * runs one start command, the way the system would hand it the intent.
 */
package com.valbelio.kantar.shared.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import host.AppTest;
import host.Device;
import webapistub.ApiServer;

/** The push token registered with the web API, and push messages as notifications. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class PushMessagesTest extends AppTest {

    /** The system's part: the app's messaging service gets the started intent. */
    private static void deliver(Intent start) {
        // Creates the service, then runs one start command with flags 0 and start id 1.
        Robolectric.buildService(ShoppixMessagingService.class, start).create().startCommand(0, 1);
        // The wait lets the service's network call finish.
        Device.idle(1500);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newTokenIsRegisteredForTheMember() {
        MainActivityTest.logInToMain("tara.quinn@example.com", "Answers44");
        // The home screen asked for the token; its first making was announced to the service.
        Intent newToken = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Skips started services that have no component or no token extra until the token
        // announcement is reached.
        while (newToken.getComponent() == null || !newToken.hasExtra("token")) {
            newToken = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertEquals(ShoppixMessagingService.class.getName(), newToken.getComponent().getClassName());
        deliver(newToken);

        List<Map<String, Object>> devices = (List<Map<String, Object>>)
                ApiServer.state().memberByEmail("tara.quinn@example.com").get("devices");
        // The newest registration is at the end of the member's device list.
        assertEquals(newToken.getStringExtra("token"), devices.get(devices.size() - 1).get("deviceToken"));
    }

    @Test
    public void messagesBecomeNotificationsThatOpenTheirScreen() {
        MainActivity main = MainActivityTest.logInToMain("tara.quinn@example.com", "Answers44");
        // The link "faq" should come back as the tap intent's callingFragment.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "Questions?")
                .putExtra("body", "Read our answers").putExtra("link", "faq"));
        // A message without a link still shows; its tap opens the app as it is.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("body", "Thanks for snapping"));

        NotificationManager manager = main.getSystemService(NotificationManager.class);
        List<Notification> shade = Shadows.shadowOf(manager).getAllNotifications();
        // Both messages show, including the one without a title or link.
        assertEquals(2, shade.size());
        Intent faq = null;
        Intent plain = null;
        for (Notification n : shade) {
            // Posted on the channel the service created (a phone drops it on any other).
            assertNotNull(manager.getNotificationChannel(n.getChannelId()));
            // Reads the intent wrapped inside the notification's PendingIntent.
            Intent tap = Shadows.shadowOf(n.contentIntent).getSavedIntent();
            // Only the first message has a title, so any other notification is the plain one.
            if ("Questions?".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                faq = tap;
            } else {
                plain = tap;
            }
        }
        assertNull(plain.getStringExtra("callingFragment"));
        assertEquals("faq", faq.getStringExtra("callingFragment"));
        // Tests the CLEAR_TASK bit by masking, so other flags on the intent don't matter.
        assertTrue((faq.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
