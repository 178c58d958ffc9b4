/*
 * Checks the screens reached from the settings list. Each test logs a seeded member into
 * MainActivity against the ApiServer stub and reuses SettingFragmentTest's helpers to open the
 * list, identify the shown fragment and answer dialogs. Rows are reached by adapter position, so
 * the tests depend on the list order: 1 is e-receipts, 2 invite, 5 tutorials, and 7 and 8 the
 * legal pages. Tests that change the member's server record restore the touched field in finally,
 * so the shared seed is unchanged for later tests.
 */
package com.valbelio.kantar.feature.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.MainActivityTest;
import com.valbelio.kantar.feature.main.setting.account.ralratia.RalraTiaFragment;
import com.valbelio.kantar.feature.main.setting.ereceipt.ActiveEReceiptFragment;
import com.valbelio.kantar.feature.main.setting.invite.InviteFriendFragment;
import com.valbelio.kantar.feature.main.setting.legal.LegalViewerFragment;
import com.valbelio.kantar.feature.main.setting.tutorial.SettingsTutorialFragment;
import com.valbelio.kantar.feature.main.setting.tutorial.SettingsTutorialMainFragment;
import com.valbelio.kantar.feature.main.setting.tutorial.SettingsVideosPlayFragment;
import com.valbelio.kantar.feature.main.setting.tutorial.SettingsVideosTutorialFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import host.AppTest;
import host.Device;
import webapistub.ApiServer;

/** E-mail for notifications, e-receipts, invite, legal pages, tutorials. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class SettingScreensTest extends AppTest {

    /** The settings row at that place in the list (scrolled to), tapped. */
    private static void tapRow(MainActivity main, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // scroll and the idle after it must come first; without them, far rows such as 7 and 8
        // would throw a NullPointerException.
        RecyclerView list = main.findViewById(R.id.recycler_view);
        list.scrollToPosition(position);
        Device.idle(300);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Device.idle(1500);
    }

    /**
     * Reads a TextView's text by id; the cast fails if the id names another kind of view.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void choosesTheEmailForNotifications() throws Exception {
        // The member map is held so communicationEmail can be read right after the app's request
        // and reset in finally.
        Map<String, Object> sam = ApiServer.start().state.memberByEmail("sam.reed@example.com");
        try {
            MainActivity main = MainActivityTest.logInToMain("sam.reed@example.com", "Settings1");
            SettingFragmentTest.openMyAccount(main);
            main.findViewById(R.id.email_for_notif).performClick();
            Device.idle(1500);
            assertTrue(SettingFragmentTest.shown(main) instanceof RalraTiaFragment);
            RadioGroup emails = main.findViewById(R.id.rgEmails);
            // Three radio buttons; the first is the login e-mail and is checked, because it is the
            // current communication address.
            assertEquals(3, emails.getChildCount());
            assertEquals("sam.reed@example.com", ((RadioButton) emails.getChildAt(0)).getText().toString());
            assertTrue(((RadioButton) emails.getChildAt(0)).isChecked());

            // Picking the second address and continuing raises a confirmation that names it, and
            // the positive answer writes it to the server.
            emails.getChildAt(1).performClick();
            Device.idle(300);
            main.findViewById(R.id.email_notif_continue).performClick();
            Device.idle(500);
            assertEquals("Send your e-mails to sam.home@example.net?",
                    Shadows.shadowOf(SettingFragmentTest.dialog()).getMessage().toString());
            SettingFragmentTest.answer(DialogInterface.BUTTON_POSITIVE);
            assertEquals("sam.home@example.net", sam.get("communicationEmail"));
        } finally {
            sam.put("communicationEmail", "sam.reed@example.com");
        }
    }

    @Test
    public void showsTheForwardingAddressesAndTheirActions() throws Exception {
        Map<String, Object> sam = ApiServer.start().state.memberByEmail("sam.reed@example.com");
        Object chosen = sam.get("activeSubmissionEmail");
        try {
            MainActivity main = MainActivityTest.logInToMain("sam.reed@example.com", "Settings1");
            SettingFragmentTest.openSettings(main);
            // The first visit shows how forwarding works; skipped, the screen opens.
            tapRow(main, 1);
            // skipTutorial dismisses the first-visit explanation, so ActiveEReceiptFragment
            // becomes the shown fragment.
            MainActivityTest.skipTutorial(main);
            Device.idle(1500);
            assertTrue(SettingFragmentTest.shown(main) instanceof ActiveEReceiptFragment);
            assertEquals("sam.reed@receipts.localhost", text(main, R.id.user_selected_email));
            // Tapping the address copies it, and the clipboard's first item must hold the same
            // text.
            main.findViewById(R.id.user_selected_email).performClick();
            Device.idle(500);
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                    main.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            assertEquals("sam.reed@receipts.localhost", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            // Without a chosen address the server offers three; the chosen one is confirmed.
            sam.remove("activeSubmissionEmail");
            // With activeSubmissionEmail removed on the server, asking for new options shows the
            // selection group, whose first entry is the member's receipts address.
            main.findViewById(R.id.new_email_options).performClick();
            Device.idle(1500);
            assertEquals(View.VISIBLE, main.findViewById(R.id.active_email_selection).getVisibility());
            assertEquals("sam.reed@receipts.localhost", text(main, R.id.email1));
            ((RadioButton) main.findViewById(R.id.radioButton2)).setChecked(true);
            // The expected message is built from the text of email12 as shown, so the check
            // follows whichever address sits next to radioButton2 rather than a fixed string.
            main.findViewById(R.id.action_continue).performClick();
            Device.idle(500);
            assertEquals("Forward your e-receipts to " + text(main, R.id.email12) + "?",
                    Shadows.shadowOf(SettingFragmentTest.dialog()).getMessage().toString());
        } finally {
            // Restores the original value, which is put back as null if the seed had none.
            sam.put("activeSubmissionEmail", chosen);
        }
    }

    @Test
    public void invitesAFriendWithTheReferralCode() throws Exception {
        MainActivity main = MainActivityTest.logInToMain("sam.reed@example.com", "Settings1");
        SettingFragmentTest.openSettings(main);
        tapRow(main, 2);
        assertTrue(SettingFragmentTest.shown(main) instanceof InviteFriendFragment);
        // The code and the explanation come from the member's data on the server.
        assertEquals("SAMR5T2K", text(main, R.id.invite_friends_referrer_code));
        assertEquals("Invite up to 5 friends and earn 100 points for each who joins with your code.",
                text(main, R.id.text_view_invite_explanation));

        // Sharing goes through a chooser: the real share intent is the chooser's EXTRA_INTENT, and
        // its text must carry the referral code.
        main.findViewById(R.id.invite_friend_action_button).performClick();
        Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("SAMR5T2K"));
    }

    @Test
    public void opensTheLegalPages() throws Exception {
        MainActivity main = MainActivityTest.logInToMain("sam.reed@example.com", "Settings1");
        SettingFragmentTest.openSettings(main);
        // Only the end of the loaded URL is checked, so the host the app points at does not
        // matter.
        tapRow(main, 7);
        assertTrue(SettingFragmentTest.shown(main) instanceof LegalViewerFragment);
        assertTrue(Shadows.shadowOf((WebView) main.findViewById(R.id.legal_webview)).getLastLoadedUrl().endsWith("dynamic/legal/terms.html"));
        // Back returns to the settings list so that row 8 can be tapped; the WebView is looked up
        // again because the new legal fragment brings its own.
        main.onBackPressed();
        Device.idle(1500);
        tapRow(main, 8);
        assertTrue(Shadows.shadowOf((WebView) main.findViewById(R.id.legal_webview)).getLastLoadedUrl().endsWith("dynamic/legal/privacy.html"));
    }

    @Test
    public void opensTheTutorialsAndVideos() throws Exception {
        MainActivity main = MainActivityTest.logInToMain("sam.reed@example.com", "Settings1");
        SettingFragmentTest.openSettings(main);
        // Row 5 opens a choice of two tutorial kinds: the first lists three items and the second
        // lists two videos.
        tapRow(main, 5);
        assertTrue(SettingFragmentTest.shown(main) instanceof SettingsTutorialMainFragment);
        List<View> kinds = SettingFragmentTest.rows(main, R.id.tutorial_main_item);
        assertEquals(2, kinds.size());

        kinds.get(0).performClick();
        Device.idle(1500);
        assertTrue(SettingFragmentTest.shown(main) instanceof SettingsTutorialFragment);
        assertEquals(3, SettingFragmentTest.rows(main, R.id.tutorial_item).size());
        main.onBackPressed();
        Device.idle(1500);

        // The rows are looked up again after back instead of reusing kinds, whose views may no
        // longer be on screen.
        SettingFragmentTest.rows(main, R.id.tutorial_main_item).get(1).performClick();
        Device.idle(1500);
        assertTrue(SettingFragmentTest.shown(main) instanceof SettingsVideosTutorialFragment);
        List<View> videos = SettingFragmentTest.rows(main, R.id.tutorial_item);
        assertEquals(2, videos.size());
        // Tapping a video row opens the player fragment.
        videos.get(0).performClick();
        Device.idle(1500);
        assertTrue(SettingFragmentTest.shown(main) instanceof SettingsVideosPlayFragment);
    }
}
