/*
 * Tests deactivating and deleting the account from My account, each reached through the password
 * confirmation screen. confirmPassword always submits a wrong password first and checks its error
 * before sending the right one; dialogButton then presses No or Yes in the confirmation dialog
 * found by its fragment tag. After a confirmed removal, assertBackAtTheLauncher checks the
 * launcher was started, and logInAgain shows how the server now answers that member's login. The
 * member's stored state is restored in finally blocks for later tests.
 */
package com.valbelio.kantar.feature.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.launcher.LauncherActivity;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.MainActivityTest;
import com.valbelio.kantar.feature.main.setting.account.confirmpassword.ConfirmPasswordFragment;
import com.valbelio.kantar.feature.main.setting.account.deactivateAccount.DeactivateAccountFragment;
import com.valbelio.kantar.feature.main.setting.account.deleteAccount.DeleteAccountFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import host.AppTest;
import host.Device;
import webapistub.ApiServer;

/** Deactivating and deleting the account, each after the password. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AccountRemovalTest extends AppTest {

    /** My account's entry, then the password: first a wrong one, which is refused. */
    private static void confirmPassword(MainActivity main, int entry, String password) {
        // The entry passed in, deactivation or deletion, leads to the same password screen.
        SettingFragmentTest.openMyAccount(main);
        main.findViewById(entry).performClick();
        Device.idle(1000);
        assertTrue(SettingFragmentTest.shown(main) instanceof ConfirmPasswordFragment);
        ((EditText) main.findViewById(R.id.confirm_password_edit_text_password)).setText("Wrong12345");
        main.findViewById(R.id.confirm_password_action_button).performClick();
        Device.idle(1500);
        // The wrong password is refused with an error text on the same screen, which stays open
        // for the right one.
        assertEquals("The password is not correct.",
                ((TextView) main.findViewById(R.id.confirm_password_text_view_error)).getText().toString());
        ((EditText) main.findViewById(R.id.confirm_password_edit_text_password)).setText(password);
        main.findViewById(R.id.confirm_password_action_button).performClick();
        Device.idle(1500);
    }

    /** The dialog fragment with that tag: its button with that id. */
    private static void dialogButton(MainActivity main, String tag, int id) {
        // The button is looked up in the dialog's window views, found through the fragment's tag.
        DialogFragment dialog = (DialogFragment) main.getFragmentManager().findFragmentByTag(tag);
        dialog.getDialog().findViewById(id).performClick();
        Device.idle(2500);
    }

    private static void assertBackAtTheLauncher(MainActivity main) {
        // Started intents are taken in order, so any started before the launcher are skipped until
        // the launcher's intent is reached.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        while (next != null && !LauncherActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = Shadows.shadowOf(main).getNextStartedActivity();
        }
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deactivatingLeadsToReactivationAtTheNextLogin() throws Exception {
        // The stored member map, read after each dialog answer to see the server's account state.
        Map<String, Object> vic = ApiServer.start().state.memberByEmail("vic.hale@example.com");
        try {
            MainActivity main = MainActivityTest.logInToMain("vic.hale@example.com", "Deactivate1");
            confirmPassword(main, R.id.deactivate_account_layout, "Deactivate1");
            assertTrue(SettingFragmentTest.shown(main) instanceof DeactivateAccountFragment);

            // "No" in the confirmation keeps the account.
            main.findViewById(R.id.setting_account_button_deactivate).performClick();
            Device.idle(500);
            dialogButton(main, "confirm_deactivate_dialog", R.id.deactivation_confirm_button_negative);
            // Answering No leaves the state Live.
            assertEquals("Live", vic.get("accountState"));

            main.findViewById(R.id.setting_account_button_deactivate).performClick();
            Device.idle(500);
            dialogButton(main, "confirm_deactivate_dialog", R.id.deactivation_confirm_button_positive);
            // Answering Yes stores AccountDisabledByUser and sends the app back to the launcher.
            assertEquals("AccountDisabledByUser", vic.get("accountState"));
            assertBackAtTheLauncher(main);

            // The next login offers the reactivation.
            assertEquals("ReactivationFragment", SettingFragmentTest.logInAgain("vic.hale@example.com", "Deactivate1"));
        } finally {
            // Puts the account back to Live even if a check failed.
            vic.put("accountState", "Live");
        }
    }

    @Test
    public void deletingRemovesTheAccount() throws Exception {
        ApiServer api = ApiServer.start();
        // A copy, since deleting removes the member from the server; the copy keeps the id for the
        // checks and the restore.
        Map<String, Object> wes = new LinkedHashMap<>(api.state.memberByEmail("wes.cole@example.com"));
        try {
            MainActivity main = MainActivityTest.logInToMain("wes.cole@example.com", "Removeme1");
            confirmPassword(main, R.id.delete_account_layout, "Removeme1");
            assertTrue(SettingFragmentTest.shown(main) instanceof DeleteAccountFragment);

            main.findViewById(R.id.setting_account_button_delete).performClick();
            Device.idle(500);
            dialogButton(main, "confirm_delete_dialog", R.id.delete_confirm_button_negative);
            // Cancelling keeps the member stored under its id.
            assertTrue(api.state.members.containsKey(String.valueOf(wes.get("id"))));

            main.findViewById(R.id.setting_account_button_delete).performClick();
            Device.idle(500);
            dialogButton(main, "confirm_delete_dialog", R.id.delete_confirm_button_delete_account);
            // After deletion no member has that address, and its login is refused.
            assertNull(api.state.memberByEmail("wes.cole@example.com"));
            assertBackAtTheLauncher(main);
            assertEquals("LoginFragment", SettingFragmentTest.logInAgain("wes.cole@example.com", "Removeme1"));
        } finally {
            // Puts the copied member back under its id string.
            api.state.members.put(String.valueOf(wes.get("id")), wes);
        }
    }
}
