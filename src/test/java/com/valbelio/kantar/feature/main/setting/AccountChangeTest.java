/*
 * Exercises My account and its change-e-mail, change-password and add-e-mail-login screens for
 * members logged in through MainActivityTest and SettingFragmentTest helpers. Each step types into
 * fields, taps with a fixed idle, and reads either the field's error text, the message dialog's
 * text or the member map that ApiServer's state holds, so every change is checked on the screen
 * and in stored data. Successful changes are proved again by logging out and logging in with old
 * and new credentials. The first two tests put the altered member fields back in finally blocks
 * because the server state is shared with later tests.
 */
package com.valbelio.kantar.feature.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.MainActivityTest;
import com.valbelio.kantar.feature.main.setting.account.SettingAccountFragment;
import com.valbelio.kantar.feature.main.setting.account.emailchange.EmailChangeFragment;
import com.valbelio.kantar.feature.main.setting.account.passwordchange.PasswordChangeFragment;
import com.valbelio.kantar.feature.main.setting.account.ralratia.RalraTiaFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Map;

import host.AppTest;
import host.Device;
import webapistub.ApiServer;

/** My account and its entries, change e-mail, change password. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AccountChangeTest extends AppTest {

    /**
     * Sets the text directly, without key events; text watchers on the field still run, which is
     * what shows the format error below.
     */
    private static void type(MainActivity main, int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Every tap waits 1500 ms so the request and the screen change it starts have finished before
     * the next check.
     */
    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        Device.idle(1500);
    }

    /** The message of the message dialog on screen, which the member then closes. */
    private static String dismissMessage() {
        // The message is read before the positive button is pressed, since answering dismisses the
        // dialog.
        String message = Shadows.shadowOf(SettingFragmentTest.dialog()).getMessage().toString();
        SettingFragmentTest.answer(DialogInterface.BUTTON_POSITIVE);
        return message;
    }

    /** Closes the "changed" dialogs that the change shows (its OK also goes back to My account). */
    private static int closeChangedDialogs() {
        // Walks the shown dialogs from the end of the list, skipping any that are no longer
        // showing or have no button_positive, and counts the OK buttons it pressed; the tests
        // expect exactly 1.
        int closed = 0;
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View ok = shown.get(i).isShowing() ? shown.get(i).findViewById(R.id.button_positive) : null;
            if (ok != null) {
                ok.performClick();
                Device.idle(500);
                closed++;
            }
        }
        return closed;
    }

    @Test
    public void myAccountShowsTheEntriesOfAnEmailLoginAndOpensThem() throws Exception {
        // A member who logs in with e-mail and password.
        MainActivity main = MainActivityTest.logInToMain("sam.reed@example.com", "Settings1");
        SettingFragmentTest.openMyAccount(main);
        assertTrue(SettingFragmentTest.shown(main) instanceof SettingAccountFragment);
        // For an e-mail login, the entry to connect an e-mail login is hidden while the login-type
        // change, notification e-mail and deactivation entries are shown.
        assertEquals(View.GONE, main.findViewById(R.id.connect_with_email).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.change_login_type).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.email_for_notif).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.deactivate_account_layout).getVisibility());

        click(main, R.id.change_email_container);
        assertTrue(SettingFragmentTest.shown(main) instanceof EmailChangeFragment);
        // Back to My account before opening the next entry, since each entry is looked up on that
        // screen.
        main.onBackPressed();
        Device.idle(1000);
        click(main, R.id.change_password_container);
        assertTrue(SettingFragmentTest.shown(main) instanceof PasswordChangeFragment);
        main.onBackPressed();
        Device.idle(1000);
        click(main, R.id.email_for_notif);
        assertTrue(SettingFragmentTest.shown(main) instanceof RalraTiaFragment);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void changesTheEmailAndTheNextLoginUsesIt() throws Exception {
        // The member map as the server stores it, read after each step to see whether the change
        // reached the server.
        Map<String, Object> tom = ApiServer.start().state.memberByEmail("tom.ward@example.com");
        try {
            MainActivity main = MainActivityTest.logInToMain("tom.ward@example.com", "Emailchange1");
            SettingFragmentTest.openMyAccount(main);
            click(main, R.id.change_email_container);
            assertEquals("tom.ward@example.com", text(main, R.id.change_email_text_current_email));

            // The address it has already.
            type(main, R.id.change_email_edit_text_email, "Tom.Ward@example.com");
            type(main, R.id.change_email_edit_existing_password, "Emailchange1");
            click(main, R.id.change_email_action_button);
            assertEquals("This is already your e-mail address.", dismissMessage());
            // Not an address: the field says so and nothing is sent.
            type(main, R.id.change_email_edit_text_email, "not-an-email");
            // Lets the field's watcher show the format error before the tap.
            Device.idle(500);
            assertEquals(View.VISIBLE, main.findViewById(R.id.change_email_error_email).getVisibility());
            click(main, R.id.change_email_action_button);
            // The invalid address was not sent, so the stored e-mail is unchanged.
            assertEquals("tom.ward@example.com", tom.get("email"));
            // Another member's address.
            type(main, R.id.change_email_edit_text_email, "anna.jones@example.com");
            click(main, R.id.change_email_action_button);
            // A taken address is reported on the e-mail field, not in a dialog.
            assertEquals("An account with this email address already exists.", text(main, R.id.change_email_error_email));
            // A wrong password.
            type(main, R.id.change_email_edit_text_email, "tom.new@example.com");
            type(main, R.id.change_email_edit_existing_password, "Emailchange2");
            click(main, R.id.change_email_action_button);
            // A wrong password is reported on the password field, and again nothing is stored.
            assertEquals("The password is not correct.", text(main, R.id.change_email_error_existing_password));
            assertEquals("tom.ward@example.com", tom.get("email"));

            type(main, R.id.change_email_edit_existing_password, "Emailchange1");
            click(main, R.id.change_email_action_button);
            assertEquals("tom.new@example.com", tom.get("email"));
            // Exactly one "changed" dialog appears, and its OK leads back to My account.
            assertEquals(1, closeChangedDialogs());
            main.onBackPressed();
            Device.idle(500);

            // The next login: the old address is refused, the new one works.
            SettingFragmentTest.logOut(main);
            // logInAgain returns the name of the screen reached: LoginFragment means the login was
            // refused, MainActivity that it went through.
            assertEquals("LoginFragment", SettingFragmentTest.logInAgain("tom.ward@example.com", "Emailchange1"));
            assertEquals("MainActivity", SettingFragmentTest.logInAgain("tom.new@example.com", "Emailchange1"));
        } finally {
            // Restores the address and removes the emails and communicationEmail fields the change
            // may have added, whether or not the test passed.
            tom.put("email", "tom.ward@example.com");
            tom.remove("emails");
            tom.remove("communicationEmail");
        }
    }

    @Test
    public void changesThePasswordAfterTheChecks() throws Exception {
        Map<String, Object> una = ApiServer.start().state.memberByEmail("una.bell@example.com");
        try {
            MainActivity main = MainActivityTest.logInToMain("una.bell@example.com", "Passchange1");
            SettingFragmentTest.openMyAccount(main);
            click(main, R.id.change_password_container);
            type(main, R.id.change_password_edit_text_old_password, "Passchange1");
            // Five characters, below the eight the message asks for.
            type(main, R.id.change_password_edit_text_new_password, "short");
            type(main, R.id.change_password_edit_text_confirm_password, "short");
            click(main, R.id.change_password_action_button);
            assertEquals("A password needs at least 8 characters.", dismissMessage());
            type(main, R.id.change_password_edit_text_new_password, "Passchange1");
            click(main, R.id.change_password_action_button);
            // A new password equal to the current one is refused.
            assertEquals("The new password must differ from the current one.", dismissMessage());
            type(main, R.id.change_password_edit_text_new_password, "Newsecret22");
            type(main, R.id.change_password_edit_text_confirm_password, "Newsecret23");
            click(main, R.id.change_password_action_button);
            // New and confirmation differ in their last digit.
            assertEquals("The passwords don't match.", dismissMessage());
            // A wrong current password is refused by the server.
            type(main, R.id.change_password_edit_text_old_password, "Wrongold99");
            type(main, R.id.change_password_edit_text_confirm_password, "Newsecret22");
            click(main, R.id.change_password_action_button);
            // All local checks pass here, so the refusal comes from the server, and the stored
            // password stays the same.
            assertEquals("The current password is not correct.", dismissMessage());
            assertEquals("Passchange1", una.get("password"));

            type(main, R.id.change_password_edit_text_old_password, "Passchange1");
            click(main, R.id.change_password_action_button);
            // The server now holds the new password.
            assertEquals("Newsecret22", una.get("password"));
            assertEquals(1, closeChangedDialogs());
            main.onBackPressed();
            Device.idle(500);

            SettingFragmentTest.logOut(main);
            // The old password is refused after the change and the new one works.
            assertEquals("LoginFragment", SettingFragmentTest.logInAgain("una.bell@example.com", "Passchange1"));
            assertEquals("MainActivity", SettingFragmentTest.logInAgain("una.bell@example.com", "Newsecret22"));
        } finally {
            una.put("password", "Passchange1");
            // Also resets failedLogins, which the refused login above may have raised.
            una.put("failedLogins", 0);
        }
    }

    @Test
    public void aFacebookLoginGetsAnEmailLogin() throws Exception {
        // Xena logs in with Facebook; My account offers "Log in with e-mail".
        com.valbelio.kantar.feature.launcher.LauncherActivity launcher = org.robolectric.Robolectric.buildActivity(
                com.valbelio.kantar.feature.launcher.LauncherActivity.class, host.StartProgram.launcherIntent()).setup().get();
        // Polls up to 40 times at 250 ms, about 10 seconds, until the welcome screen's login
        // button exists, then waits 3 more seconds for it to settle.
        for (int i = 0; i < 40 && launcher.findViewById(R.id.welcome_button_login) == null; i++) {
            Device.idle(250);
        }
        Device.idle(3000);
        launcher.findViewById(R.id.welcome_button_login).performClick();
        Device.idle(1000);
        // signInWithFacebook completes the social sign-in for that test user through the login
        // screen's button.
        com.valbelio.kantar.feature.launcher.registration.FacebookSignUpTest.signInWithFacebook(launcher, R.id.login_button_fb, "xena");
        // The launcher recorded the MainActivity intent it started; building from it gives the
        // main screen the same extras.
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class,
                Shadows.shadowOf(launcher).getNextStartedActivity()).setup().get();
        MainActivityTest.skipTutorial(main);
        Device.idle(3000);
        SettingFragmentTest.openMyAccount(main);
        click(main, R.id.connect_with_email);

        // Another member's address is refused; a free one with a good password is added.
        type(main, R.id.change_login_edit_text_email, "anna.jones@example.com");
        type(main, R.id.change_login_edit_text_password, "Letters77x");
        type(main, R.id.change_login_edit_text_confirm_password, "Letters77x");
        click(main, R.id.change_login_done);
        Map<String, Object> xena = ApiServer.start().state.memberByEmail("xena.ford@example.com");
        assertEquals(null, xena.get("password"));
        // Only the address changes; the password fields keep the values typed above.
        type(main, R.id.change_login_edit_text_email, "xena.mail@example.com");
        Device.idle(500);
        click(main, R.id.change_login_done);
        // The member now has a password and the new address as its e-mail.
        assertEquals("Letters77x", xena.get("password"));
        assertEquals("xena.mail@example.com", xena.get("email"));
        // Back on My account.
        assertTrue(SettingFragmentTest.shown(main) instanceof SettingAccountFragment);
    }
}
