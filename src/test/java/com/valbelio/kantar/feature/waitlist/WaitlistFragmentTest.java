/*
 * Checks signing up while the panel is full. Before each test memberCap is set to the current
 * member count, so any new sign-up goes over it; after each test the cap goes back to 1000. One
 * test walks the pre-registration form through its validation errors to an entry in the server's
 * waitlist, then to a duplicate rejection. The other opens the app from a waiting-list invite link
 * and completes a Facebook sign-up. Both read and write the server's seeded state directly through
 * ApiState.
 */
package com.valbelio.kantar.feature.waitlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.launcher.LauncherActivity;
import com.valbelio.kantar.feature.launcher.registration.FbRegistrationFragment;
import com.valbelio.kantar.feature.launcher.welcome.WelcomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

import facebookstub.FacebookSignIn;
import host.AppTest;
import host.Device;
import host.StartProgram;
import webapistub.ApiServer;
import webapistub.ApiState;

/** A full panel sends sign-ups to the waiting list; an invite link brings them back. */
@RunWith(RobolectricTestRunner.class)
public class WaitlistFragmentTest extends AppTest {

    private ApiState state;

    @BeforeClass
    public static void installGraph() throws Exception {
        // Runs once for the class, before any test uses FacebookSignIn.
        FacebookSignIn.installGraph();
    }

    @Before
    public void fillPanel() throws Exception {
        state = ApiServer.state();
        // With 12 members the cap becomes 12, so a 13th sign-up does not fit and goes to the
        // waiting list.
        state.seed.put("memberCap", state.members.size());
    }

    @After
    public void openPanel() {
        // @After runs even when the test fails, so later tests see an open panel.
        state.seed.put("memberCap", 1000);
    }

    private static Fragment shown(LauncherActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.launcher_frame_layout_root);
    }

    private static void click(LauncherActivity activity, int id) {
        activity.findViewById(id).performClick();
        // The wait covers the network call that a click may start.
        Device.idle(1500);
    }

    @Test
    public void fullPanelSignUpJoinsTheWaitingListAfterTheFormChecks() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, StartProgram.launcherIntent()).setup().get();
        Device.idle(2500);
        click(activity, R.id.welcome_button_signup);
        // Because the panel is full, signing up shows WaitlistFragment and not the registration
        // form.
        assertTrue(shown(activity) instanceof WaitlistFragment);

        click(activity, R.id.btnOK);
        // An empty form fails first on the missing age range.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_error_age_spinner).getVisibility());
        ((Spinner) activity.findViewById(R.id.age_range)).setSelection(2);
        Device.idle(300);
        ((EditText) activity.findViewById(R.id.preReg_edit_email)).setText("Ida.Lamb@example.com");
        click(activity, R.id.btnOK);
        // With age and email filled but the boxes unchecked, the form fails on the terms.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pre_reg_terms_error).getVisibility());
        ((CheckBox) activity.findViewById(R.id.cbConfirmPreReg)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.cbConfirmAgeReg)).setChecked(true);
        ((EditText) activity.findViewById(R.id.preReg_edit_post_code)).setText("12345");
        click(activity, R.id.btnOK);
        // "12345" is turned down as a post code, while "LS1 4AP" is then accepted.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_error_post_code).getVisibility());

        ((EditText) activity.findViewById(R.id.preReg_edit_post_code)).setText("LS1 4AP");
        click(activity, R.id.btnOK);
        assertEquals(activity.getString(R.string.pre_reg_dialog_msg),
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Looked up in lower case although it was typed in mixed case, so the stored address is
        // lower-cased.
        Map<String, Object> entry = waitlistEntry("ida.lamb@example.com");
        assertNotNull(entry);
        assertEquals("25-34", entry.get("ageRange"));

        // The same address a second time.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // The unchanged form is sent again with the same address.
        click(activity, R.id.btnOK);
        assertEquals(activity.getString(R.string.error_email_inthe_waitlist),
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void inviteLinkStartsTheFacebookSignUpOfTheWaitingList() {
        // The invite goes out once a place in the panel is free.
        state.seed.put("memberCap", 1000);
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://example.com/waiting-list-registration/7d3f2a1c-5b8e-4c6a-9f10-2e4b6c8d0a12?mode=2"))
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), LauncherActivity.class));
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, link).setup().get();
        Device.idle(1500);
        // The link puts the welcome screen into waiting-list mode.
        assertTrue(((WelcomeFragment) shown(activity)).isWaitlist);

        // The welcome screen in waiting-list mode opens the Facebook sign-in by itself.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookSignIn.FACEBOOK_ACTIVITY, started.getComponent().getClassName());
        FacebookSignIn.Answer answer = FacebookSignIn.answer(started, "gina");
        // Hands the sign-in result back to the launcher, which Robolectric does not do on its own.
        Shadows.shadowOf(activity).receiveResult(started, answer.resultCode, answer.data);
        // Facebook's profile and the stand-in's check answer in their time (longer on a busy machine).
        for (int i = 0; i < 20 && !(shown(activity) instanceof FbRegistrationFragment); i++) {
            Device.idle(500);
        }
        // On failure, the message names the shown fragment and the latest dialog.
        assertTrue(String.valueOf(shown(activity)) + " " + ShadowAlertDialog.getLatestAlertDialog(),
                shown(activity) instanceof FbRegistrationFragment);
        // The registration form knows it came from the waiting list.
        assertTrue(shown(activity).getArguments().getBoolean("com.shoppix.isWaitList"));
        ((CheckBox) activity.findViewById(R.id.terms_accepted_checkbox)).setChecked(true);
        click(activity, R.id.registration_button_done);
        // The finished sign-up creates a member under the address of the signed-in Facebook
        // profile.
        assertNotNull(state.memberByEmail("gina.marsh@example.com"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> waitlistEntry(String email) {
        // The seeded waitlist is a list of maps, hence the unchecked cast.
        for (Map<String, Object> entry : (List<Map<String, Object>>) state.seed.get("waitlist")) {
            if (email.equals(entry.get("emailAddress"))) {
                return entry;
            }
        }
        // Null when no entry matches, which assertNotNull in the caller then reports.
        return null;
    }
}
