/*
 * Checks where the welcome screen's log-in and sign-up buttons lead, on a launcher built new for
 * the test. Back returns to the welcome screen between taps. The stub's seeded member cap is
 * lowered to the current member count to make sign-up lead to the waitlist, then restored in a
 * finally block.
 */
package com.valbelio.kantar.feature.launcher.welcome;

import static org.junit.Assert.assertTrue;

import android.app.Fragment;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.launcher.LauncherActivity;
import com.valbelio.kantar.feature.launcher.login.LoginFragment;
import com.valbelio.kantar.feature.launcher.registration.RegistrationFragment;
import com.valbelio.kantar.feature.waitlist.WaitlistFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import host.AppTest;
import host.Device;
import host.StartProgram;
import webapistub.ApiServer;

/** The welcome screen's buttons open log in, and sign up or the waitlist by the member cap. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeFragmentTest extends AppTest {

    private LauncherActivity activity;

    @Before
    public void openWelcome() {
        activity = Robolectric.buildActivity(LauncherActivity.class, StartProgram.launcherIntent()).setup().get();
        Device.idle(2500);
    }

    /**
     * Clicks the button, waits 1.5 seconds for the fragment change, and returns what sits in the
     * launcher's root frame.
     */
    private Fragment shownAfterClicking(int button) {
        activity.findViewById(button).performClick();
        Device.idle(1500);
        return activity.getFragmentManager().findFragmentById(R.id.launcher_frame_layout_root);
    }

    @Test
    public void buttonsOpenLoginAndSignUpOrTheWaitlist() throws Exception {
        assertTrue(shownAfterClicking(R.id.welcome_button_login) instanceof LoginFragment);
        // Back returns to the welcome screen, so the next button can be found and clicked.
        activity.onBackPressed();
        Device.idle(300);
        assertTrue(shownAfterClicking(R.id.welcome_button_signup) instanceof RegistrationFragment);
        activity.onBackPressed();
        Device.idle(300);

        Map<String, Object> seed = ApiServer.state().seed;
        Object cap = seed.get("memberCap");
        // With the cap equal to the member count, sign-up leads to the waitlist. The finally block
        // restores the cap even if the assertion fails, because the stub's state lives outside
        // this test.
        seed.put("memberCap", ApiServer.state().members.size());
        try {
            assertTrue(shownAfterClicking(R.id.welcome_button_signup) instanceof WaitlistFragment);
        } finally {
            seed.put("memberCap", cap);
        }
    }
}
