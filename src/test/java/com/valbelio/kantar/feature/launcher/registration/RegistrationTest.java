/*
 * Drives the launcher's e-mail sign-up under Robolectric against the web API stub, and reads the
 * stub's ApiState to check what the server stored. Each test starts from a newly built
 * LauncherActivity on the welcome screen and taps through to the registration form. Small helpers
 * set fields, click, and then idle the device so that the form's requests and fragment changes
 * finish before the next assertion. The state and the original member cap are read once for the
 * class. Because one test lowers the seeded cap, the cap is put back after every test.
 */
package com.valbelio.kantar.feature.launcher.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.launcher.LauncherActivity;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.setting.legal.LegalViewerFragment;
import com.valbelio.kantar.feature.waitlist.WaitlistFragment;
import com.valbelio.kantar.shared.di.service.UserServiceImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Map;

import host.AppTest;
import host.Device;
import host.StartProgram;
import webapistub.ApiServer;
import webapistub.ApiState;

/** Sign-up with e-mail from the welcome screen: the allow-user check, the form, the links, the request. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends AppTest {

    /**
     * The stub's state, held for the whole class: tests look up members and access tokens in it
     * and change its seed map.
     */
    private static ApiState state;
    /**
     * The seeded member cap as the class first found it, written back after each test.
     */
    private static Object memberCap;
    private LauncherActivity activity;

    /**
     * Runs once before any test, so memberCap holds the seed value before any test changes it.
     */
    @BeforeClass
    public static void keepMemberCap() {
        state = ApiServer.state();
        memberCap = state.seed.get("memberCap");
    }

    /**
     * Builds and sets up the activity from the launcher intent, then idles 2.5 seconds so the
     * splash passes and the welcome screen's buttons exist before a test clicks them.
     */
    @Before
    public void openWelcome() {
        activity = Robolectric.buildActivity(LauncherActivity.class, StartProgram.launcherIntent()).setup().get();
        Device.idle(2500);
    }

    /**
     * Puts the cap back even when a test fails midway, because the seed map is kept in the
     * class-wide state rather than rebuilt per test.
     */
    @After
    public void restoreMemberCap() {
        state.seed.put("memberCap", memberCap);
    }

    /**
     * The fragment now in the launcher's root frame, which tests check to learn which screen the
     * last step led to.
     */
    private Fragment shown() {
        return activity.getFragmentManager().findFragmentById(R.id.launcher_frame_layout_root);
    }

    /**
     * Clicks a view, then waits 1.5 seconds so any request and fragment change it starts can
     * complete before the next assertion.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        Device.idle(1500);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Gives the error text, or null when the view or an ancestor is not visible, so a cleared
     * error and a hidden one both read as null.
     */
    private String error(int id) {
        TextView view = activity.findViewById(id);
        return view.isShown() ? view.getText().toString() : null;
    }

    /**
     * Sets all three fields and the terms box, then presses Done. Each call overwrites every
     * field, so nothing typed in an earlier call carries over.
     */
    private void fill(String email, String password, String confirm, boolean terms) {
        type(R.id.registration_edit_text_email, email);
        type(R.id.registration_edit_text_password, password);
        type(R.id.registration_edit_text_confirm_password, confirm);
        ((CheckBox) activity.findViewById(R.id.terms_accepted_checkbox)).setChecked(terms);
        click(R.id.registration_button_done);
    }

    /**
     * Clicks each clickable span in the terms sentence whose covered text contains the given
     * words, as a tap on that part of the sentence would, then waits for the screen to change.
     */
    private void tapLink(String text) {
        TextView terms = activity.findViewById(R.id.terms_textview);
        Spanned spanned = (Spanned) terms.getText();
        for (ClickableSpan link : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            // A span matches when its text contains the words rather than equals them, and every
            // matching span is clicked, not only the first.
            if (spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString().contains(text)) {
                link.onClick(terms);
            }
        }
        Device.idle(1000);
    }

    /**
     * A full sign-up passes three checks. The stub holds the new member with the typed password,
     * the token the app saved maps to that member's id, and the next started activity is
     * MainActivity.
     */
    @Test
    public void newMemberRegistersAndStartsMainWithSession() throws Exception {
        click(R.id.welcome_button_signup);
        assertTrue(shown() instanceof RegistrationFragment);
        fill("lena.fox@example.com", "Marmalade8", "Marmalade8", true);

        Map<String, Object> member = state.memberByEmail("lena.fox@example.com");
        assertNotNull(member);
        assertEquals("Marmalade8", member.get("password"));
        // Reads the token the app saved after sign-up. The stub's accessTokens map turns it into
        // the id of the member whose session it is.
        String token = new UserServiceImpl(RuntimeEnvironment.getApplication()).getAccessToken();
        assertEquals(member.get("id"), state.accessTokens.get(token));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Steps through the form's own checks in turn on one open form, then ends with a refusal that
     * comes from the server.
     */
    @Test
    public void formChecksShowTheirErrorsAndSendNothing() {
        click(R.id.welcome_button_signup);
        fill("", "", "", false);
        assertEquals("Please enter a valid email address.", error(R.id.registration_error_email));
        assertEquals("Please enter a password.", error(R.id.registration_error_password));
        assertEquals("Please accept the Terms and Conditions and the Privacy Policy to sign up.", error(R.id.registration_text_view_error));

        // The domain has no dot, so the address is still refused. The terms box is now ticked, so
        // the terms error reads as null.
        fill("tom.reed@example", "short", "short", true);
        assertEquals("Please enter a valid email address.", error(R.id.registration_error_email));
        assertTrue(error(R.id.registration_error_password).startsWith("Your password needs at least 8 characters"));
        assertNull(error(R.id.registration_text_view_error));

        // A valid address clears its error, but this 12-character password still gets the same
        // message, so length alone does not meet the password rule.
        fill("tom.reed@example.com", "tom.reed2024", "tom.reed2024", true);
        assertNull(error(R.id.registration_error_email));
        assertTrue(error(R.id.registration_error_password).startsWith("Your password needs at least 8 characters"));

        // Two passwords that each pass the rule but do not match give only the mismatch error, and
        // the stub stores no member.
        fill("tom.reed@example.com", "Porridge42", "Porridge24", true);
        assertNull(error(R.id.registration_error_password));
        assertEquals("The passwords don't match.", error(R.id.registration_error_confirm_password));
        assertNull(state.memberByEmail("tom.reed@example.com"));

        // The server's check: an e-mail that a member already has.
        fill("ben.patel@example.com", "Porridge42", "Porridge42", true);
        // The server's refusal shows in the general error line; the form stays shown and no
        // activity is started.
        assertEquals("An account with this email address already exists.", error(R.id.registration_text_view_error));
        assertTrue(shown() instanceof RegistrationFragment);
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Each link in the terms sentence opens the legal viewer with its own title; the loaded URL is
     * the matching string resource with gb appended.
     */
    @Test
    public void termsAndPrivacyLinksOpenTheLegalViewer() {
        click(R.id.welcome_button_signup);
        tapLink("Terms and Conditions");
        assertTrue(shown() instanceof LegalViewerFragment);
        assertEquals("Terms and Conditions", activity.getTitle().toString());
        WebView web = activity.findViewById(R.id.legal_webview);
        assertEquals(activity.getString(R.string.terms_url) + "gb", Shadows.shadowOf(web).getLastLoadedUrl());

        // Back returns from the viewer to the form, so the second link is tapped on the same
        // registration screen.
        activity.onBackPressed();
        Device.idle(500);
        assertTrue(shown() instanceof RegistrationFragment);
        tapLink("Privacy Policy");
        assertEquals("Privacy Policy", activity.getTitle().toString());
        web = activity.findViewById(R.id.legal_webview);
        assertEquals(activity.getString(R.string.privacy_url) + "gb", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void allowUserCheckSendsARefusedUserToTheWaitlist() {
        click(R.id.welcome_button_signup);
        assertTrue(shown() instanceof RegistrationFragment);
        // The panel fills up while the form is open: the form's own check refuses at Done.
        state.seed.put("memberCap", state.members.size());
        // With the cap equal to the member count, Done is refused and the waitlist replaces the
        // form, with no member created.
        fill("nora.hill@example.com", "Teaspoon33", "Teaspoon33", true);
        assertTrue(shown() instanceof WaitlistFragment);
        assertNull(state.memberByEmail("nora.hill@example.com"));

        // The welcome screen's check refuses before the form.
        openWelcome();
        // openWelcome built a new activity on the same stub state, where the cap is still lowered,
        // so the welcome screen's own check goes straight to the waitlist.
        click(R.id.welcome_button_signup);
        assertTrue(shown() instanceof WaitlistFragment);
    }
}
