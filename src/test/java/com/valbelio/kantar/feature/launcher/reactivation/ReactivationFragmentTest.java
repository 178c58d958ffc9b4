/*
 * Logs in a member whose account was disabled by the user. The reactivation screen is tried first
 * without the terms box, which must leave the account disabled, and then with it, which turns the
 * account live and opens MainActivity. The server record is read to check accountState at each
 * step, and an after-step puts the account back to disabled.
 */
package com.valbelio.kantar.feature.launcher.reactivation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.launcher.LauncherActivity;
import com.valbelio.kantar.feature.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Map;

import host.AppTest;
import host.Device;
import host.StartProgram;
import webapistub.ApiServer;

/** A member who deactivated the account logs in, accepts the terms again and is back. */
@RunWith(RobolectricTestRunner.class)
public class ReactivationFragmentTest extends AppTest {

    /**
     * Server state outlasts this test, so the account is set back to disabled for any later run
     * that expects it.
     */
    @After
    public void deactivateAgain() throws Exception {
        ApiServer.state().memberByEmail("carla.ruiz@example.com").put("accountState", "AccountDisabledByUser");
    }

    @Test
    public void deactivatedMemberReactivatesAfterAcceptingTheTerms() throws Exception {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, StartProgram.launcherIntent()).setup().get();
        Device.idle(2500);
        activity.findViewById(R.id.welcome_button_login).performClick();
        Device.idle(1000);
        ((EditText) activity.findViewById(R.id.login_edit_text_email)).setText("carla.ruiz@example.com");
        ((EditText) activity.findViewById(R.id.login_edit_text_password)).setText("Welcome2you");
        activity.findViewById(R.id.login_button_login).performClick();
        Device.idle(2000);
        // Logging in a disabled account shows the reactivation screen instead of opening
        // MainActivity.
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.launcher_frame_layout_root) instanceof ReactivationFragment);

        // Without the terms box: the error, and the account stays deactivated.
        activity.findViewById(R.id.registration_button_done).performClick();
        Device.idle(1000);
        TextView error = activity.findViewById(R.id.reactivation_text_view_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.error_terms_not_accepted), error.getText().toString());
        // The record map is read once and checked again after the second tap, so the later
        // assertion relies on this same map being updated in place.
        Map<String, Object> carla = ApiServer.state().memberByEmail("carla.ruiz@example.com");
        assertEquals("AccountDisabledByUser", carla.get("accountState"));

        ((CheckBox) activity.findViewById(R.id.terms_accepted_checkbox)).setChecked(true);
        // With the terms box ticked, the same button reactivates the account.
        activity.findViewById(R.id.registration_button_done).performClick();
        Device.idle(2000);
        assertEquals("Live", carla.get("accountState"));
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
