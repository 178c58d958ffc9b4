/*
 * Exercises the reset-password screen reached from log-in, with requests answered by the web API
 * stub. Before each test a new LauncherActivity is built and idled past the splash. The log-in and
 * reset buttons are then clicked in turn, each followed by a short idle so the fragment change
 * finishes before a test touches the e-mail field.
 */
package com.valbelio.kantar.feature.launcher.resetpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.launcher.LauncherActivity;
import com.valbelio.kantar.feature.launcher.login.LoginFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import host.AppTest;
import host.Device;
import host.StartProgram;

/** Resetting the password, opened from the log-in screen. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordFragmentTest extends AppTest {

    private LauncherActivity activity;

    @Before
    public void openResetPassword() {
        activity = Robolectric.buildActivity(LauncherActivity.class, StartProgram.launcherIntent()).setup().get();
        Device.idle(2500);
        activity.findViewById(R.id.welcome_button_login).performClick();
        Device.idle(300);
        activity.findViewById(R.id.login_button_reset_password).performClick();
        Device.idle(300);
    }

    /**
     * Looked up on each call, because the field belongs to the reset fragment that setup added to
     * the screen.
     */
    private EditText email() {
        return activity.findViewById(R.id.reset_password_edit_text_email);
    }

    /**
     * A known address gets a success dialog. Its positive button closes every shown dialog and
     * leaves the log-in screen in the frame.
     */
    @Test
    public void knownEmailGetsTheLinkAndTheScreenSaysSo() throws Exception {
        email().setText("ben.patel@example.com");
        activity.findViewById(R.id.reset_password_button_done).performClick();
        Device.idle(2000);

        // The 2-second idle lets the request answer before the latest alert dialog is read.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.reset_password_success_message),
                Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle(300);
        // Checks every dialog Robolectric recorded, not only the latest, so no leftover dialog can
        // still be showing.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(android.app.Dialog::isShowing));
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.launcher_frame_layout_root) instanceof LoginFragment);
    }

    @Test
    public void unknownAndMalformedEmailsAreRefused() {
        View done = activity.findViewById(R.id.reset_password_button_done);
        TextView error = activity.findViewById(R.id.reset_password_text_view_error);

        email().setText("nobody@example.com");
        done.performClick();
        Device.idle(2000);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.error_email_not_found), error.getText().toString());
        assertNull(activity.getFragmentManager().findFragmentByTag("generic_message_dialog"));

        // There is no click here: the format error and the disabled button follow from setting the
        // text alone.
        email().setText("nobody@example");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reset_password_error_email).getVisibility());
        assertFalse(done.isEnabled());
        // Empty input keeps Done disabled but hides the format error, so an empty field is not
        // shown as malformed.
        email().setText("");
        assertFalse(done.isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.reset_password_error_email).getVisibility());
    }
}
