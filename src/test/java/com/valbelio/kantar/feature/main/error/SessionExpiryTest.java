package com.valbelio.kantar.feature.main.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import host.AppTest;
import host.Device;
import webapistub.ApiServer;

import static com.valbelio.kantar.feature.main.ShortcutScreensTest.logIn;
import static com.valbelio.kantar.feature.main.ShortcutScreensTest.tapShortcut;

/**
 * Job: when the web API refuses the stored token and the refresh of it is refused too (the server
 * ended the session), the app shows the logged-out screen, whose button returns to the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest extends AppTest {

    @Test
    public void endedSessionShowsLoggedOutScreenThenLauncher() throws Exception {
        logIn();
        ApiServer.state().closeAllSessions();

        Activity main = tapShortcut("home");
        Device.idle(1500);
        // The screens' handlers open the logged-out screen (MainActivity's own restarts the launcher).
        Intent loggedOut = Shadows.shadowOf(main).getNextStartedActivity();
        while (loggedOut != null && !loggedOut.getComponent().getClassName().equals(ErrorLoggedOutActivity.class.getName())) {
            loggedOut = Shadows.shadowOf(main).getNextStartedActivity();
        }
        assertEquals(ErrorLoggedOutActivity.class.getName(), loggedOut.getComponent().getClassName());
        assertTrue(main.isFinishing());

        ErrorLoggedOutActivity error = Robolectric.buildActivity(ErrorLoggedOutActivity.class, loggedOut).setup().get();
        error.findViewById(R.id.btn_error_view).performClick();
        Intent launcher = Shadows.shadowOf(error).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), launcher.getComponent().getClassName());
        assertTrue(error.isFinishing());
    }

    @Test
    public void outdatedTokenIsRefreshedAgainAndAgain() {
        // Twice in one run the access tokens run out; each time the pull's calls refresh the
        // stored token and the member stays on the home screen with his points reloaded.
        com.valbelio.kantar.feature.main.MainActivity main =
                com.valbelio.kantar.feature.main.MainActivityTest.logInToMain("ben.patel@example.com", "Receipts22");
        for (int i = 0; i < 2; i++) {
            ApiServer.state().expireAccessTokens();
            Device.pullDown(main.findViewById(R.id.swipe_refresh_layout));
            Device.idle(3000);
            assertEquals(null, Shadows.shadowOf(main).getNextStartedActivity());
            Object points = ((java.util.Map<?, ?>) ApiServer.state().memberByEmail("ben.patel@example.com")
                    .get("incentiveStatus")).get("pointsBalance");
            assertEquals(String.valueOf(points), ((android.widget.TextView) main.findViewById(R.id.token_counter_value)).getText().toString());
        }
    }
}
