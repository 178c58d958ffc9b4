/*
 * Logs in from the welcome screen with email and password and checks the result for a right
 * password, a wrong password and form input that is empty or malformed. The setup step builds the
 * launcher, waits past the splash and taps the login button before each test. logIn fills both
 * fields and taps the button. Success is judged by the stored access token and the next started
 * activity.
 */
package com.valbelio.kantar.feature.launcher.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.launcher.LauncherActivity;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.shared.di.service.UserServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import host.AppTest;
import host.Device;
import host.StartProgram;

/** Logging in with email and password, from the welcome screen of the launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest extends AppTest {

    private LauncherActivity activity;

    /**
     * The wait must outlast the splash, or the welcome button is not on screen yet.
     */
    @Before
    public void openLogin() {
        activity = Robolectric.buildActivity(LauncherActivity.class, StartProgram.launcherIntent()).setup().get();
        Device.idle(2500);
        activity.findViewById(R.id.welcome_button_login).performClick();
        Device.idle(300);
    }

    /**
     * setText fires the form's text watchers, which drive the enabled state and error visibility
     * checked below.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fills both fields before tapping, so the button's enabled state reflects both values.
     */
    private void logIn(String email, String password) {
        type(R.id.login_edit_text_email, email);
        type(R.id.login_edit_text_password, password);
        activity.findViewById(R.id.login_button_login).performClick();
    }

    @Test
    public void rightPasswordStoresTheSessionAndOpensMain() throws Exception {
        logIn("ben.patel@example.com", "Receipts22");
        Device.idle(3000);

        // A stored access token shows the session was saved before MainActivity opened.
        assertNotNull(new UserServiceImpl(RuntimeEnvironment.getApplication()).getAccessToken());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheMappedErrorAndClearsThePassword() throws Exception {
        // Wrong credentials for a seeded account produce the mapped error string.
        logIn("anna.jones@example.com", "Shopping2");
        Device.idle(3000);

        TextView error = activity.findViewById(R.id.login_text_view_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.error_login_wrong_credentials), error.getText().toString());
        // The password field is emptied after the failure; the email is not checked.
        assertEquals("", ((EditText) activity.findViewById(R.id.login_edit_text_password)).getText().toString());
        assertNull(new UserServiceImpl(RuntimeEnvironment.getApplication()).getAccessToken());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void formChecksHoldBackEmptyAndMalformedInput() {
        View button = activity.findViewById(R.id.login_button_login);
        View emailError = activity.findViewById(R.id.login_error_email);

        type(R.id.login_edit_text_email, "");
        type(R.id.login_edit_text_password, "Shopping1");
        // The button is held while either field is empty.
        assertFalse(button.isEnabled());
        type(R.id.login_edit_text_email, "anna.jones@example.com");
        type(R.id.login_edit_text_password, "");
        assertFalse(button.isEnabled());

        // A malformed email passes until log in is tapped; then it is marked and the button held.
        logIn("anna.jones@example", "Shopping1");
        // Tapping log in with an email that has no domain ending marks the email error and
        // disables the button.
        assertEquals(View.VISIBLE, emailError.getVisibility());
        assertFalse(button.isEnabled());
        // Even after waiting, no token is stored, so no login completed.
        Device.idle(3000);
        assertEquals(View.VISIBLE, emailError.getVisibility());
        assertNull(new UserServiceImpl(RuntimeEnvironment.getApplication()).getAccessToken());

        type(R.id.login_edit_text_email, "anna.jones@example.com");
        // A well-formed email hides the error again as soon as it is typed.
        assertEquals(View.GONE, emailError.getVisibility());
    }
}
