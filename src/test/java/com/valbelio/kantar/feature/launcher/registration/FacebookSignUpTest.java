/*
 * Covers signing up and logging in with Facebook, and the sign-up errors. signInWithFacebook taps
 * a button, takes the intent the app started for Facebook's activity and feeds back the answer
 * FacebookSignIn gives for a named account, as the activity result. Each test then checks the
 * launcher's fragment, the member records on the server or the next started activity. The graph is
 * installed once for the whole class, and the setup step opens the welcome screen before each
 * test.
 */
package com.valbelio.kantar.feature.launcher.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.launcher.LauncherActivity;
import com.valbelio.kantar.feature.main.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import facebookstub.FacebookSignIn;
import host.AppTest;
import host.Device;
import host.StartProgram;
import webapistub.ApiServer;

/** Log in and sign up with Facebook; the sign-in is answered as Facebook's own screen would. */
@RunWith(RobolectricTestRunner.class)
public class FacebookSignUpTest extends AppTest {

    private LauncherActivity activity;

    /**
     * Runs once before any test in the class, so every sign-in answer uses the same installed
     * graph.
     */
    @BeforeClass
    public static void installGraph() throws Exception {
        FacebookSignIn.installGraph();
    }

    @Before
    public void openWelcome() {
        // The wait must outlast the splash so the welcome buttons are present.
        activity = Robolectric.buildActivity(LauncherActivity.class, StartProgram.launcherIntent()).setup().get();
        Device.idle(2500);
    }

    /** Clicks the button, then signs in on Facebook's screen as the account NAME. */
    public static void signInWithFacebook(LauncherActivity activity, int button, String name) {
        // A button id of 0 skips the tap, for a caller whose earlier step already started the
        // sign-in.
        if (button != 0) {
            activity.findViewById(button).performClick();
            Device.idle(300);
        }
        // getNextStartedActivity removes the intent from the queue, so later checks see only
        // activities started after this one.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookSignIn.FACEBOOK_ACTIVITY, started.getComponent().getClassName());
        FacebookSignIn.Answer answer = FacebookSignIn.answer(started, name);
        // receiveResult delivers the answer to the launcher as its activity result, as returning
        // from Facebook's screen would.
        Shadows.shadowOf(activity).receiveResult(started, answer.resultCode, answer.data);
        Device.idle(2000);
    }

    private Fragment shown() {
        return activity.getFragmentManager().findFragmentById(R.id.launcher_frame_layout_root);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        Device.idle(2000);
    }

    @Test
    public void signUpWithFacebookRegistersTheAccountAndLogsIn() throws Exception {
        // A new Facebook account that shares its e-mail address leads to the registration form,
        // where only the terms box is needed.
        signInWithFacebook(activity, R.id.welcome_button_fb, "erin");
        assertTrue(shown() instanceof FbRegistrationFragment);
        ((CheckBox) activity.findViewById(R.id.terms_accepted_checkbox)).setChecked(true);
        click(R.id.registration_button_done);

        Map<String, Object> member = ApiServer.state().memberByEmail("erin.fox@example.com");
        assertNotNull(member);
        // The new member is linked through a facebookId that starts with fb.
        assertTrue(String.valueOf(member.get("facebookId")).startsWith("fb"));
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logInWithFacebookOpensTheLinkedAccount() {
        click(R.id.welcome_button_login);
        // An account already linked to a member goes straight to MainActivity, with no form.
        signInWithFacebook(activity, R.id.login_button_fb, "ben");
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void facebookSignUpErrors() throws Exception {
        // A Facebook account whose e-mail address already has an account.
        signInWithFacebook(activity, R.id.welcome_button_fb, "anna");
        // A Facebook account whose address is already registered is refused in an alert dialog.
        assertEquals(activity.getString(R.string.error_fb_registration),
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Dismissed so it does not cover the next sign-in.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // An account that shares no e-mail address: the form asks for one; the terms come first,
        // then the address is checked by the server.
        signInWithFacebook(activity, R.id.welcome_button_fb, "finn");
        // With no shared address, the form asking for one is shown.
        assertTrue(shown() instanceof FbRegistrationEmailGetFragment);
        ((EditText) activity.findViewById(R.id.registration_edit_text_email)).setText("anna.jones@example.com");
        click(R.id.registration_button_done);
        TextView error = activity.findViewById(R.id.fbregistration_text_view_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        // Terms are checked before the address, so the missing tick is reported even though the
        // address is already taken.
        assertEquals(activity.getString(R.string.error_fb_registration_terms_not_accepted), error.getText().toString());
        ((CheckBox) activity.findViewById(R.id.terms_accepted_checkbox)).setChecked(true);
        click(R.id.registration_button_done);
        // Once the terms are ticked, the server refuses the taken address and the same form stays
        // up.
        assertEquals(activity.getString(R.string.error_duplicate_email), error.getText().toString());
        assertTrue(shown() instanceof FbRegistrationEmailGetFragment);
        ((EditText) activity.findViewById(R.id.registration_edit_text_email)).setText("finn.hale@example.com");
        // A new address completes the sign-up and creates the member on the server.
        click(R.id.registration_button_done);
        assertNotNull(ApiServer.state().memberByEmail("finn.hale@example.com"));
    }
}
