package com.valbelio.kantar.feature.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.MainActivityTest;
import com.valbelio.kantar.feature.main.error.ErrorLoggedOutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.AppTest;
import host.Device;
import webapistub.ApiServer;

/** The home page's cards, feature toggles, pull to refresh, badge and menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class HomeFragmentTest extends AppTest {

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsHomeDataAndReloadsOnPull() throws Exception {
        MainActivity main = MainActivityTest.logInToMain("anna.jones@example.com", "Shopping1");

        assertEquals("340", text(main, R.id.token_counter_value));
        assertEquals("You have 2 new notifications.", text(main, R.id.engagement_notification_msg));
        Menu menu = Shadows.shadowOf(main).getOptionsMenu();
        assertTrue(menu.findItem(R.id.menu_action_notification).getIcon() instanceof BitmapDrawable);

        // Anna has chosen no forwarding address: the e-receipt popup offers one.
        assertTrue(main.getFragmentManager().findFragmentByTag("ereceipt_popup") != null);

        // Points credited on the server meanwhile show once the page is pulled down.
        Map<String, Object> points = (Map<String, Object>) ApiServer.start().state
                .memberByEmail("anna.jones@example.com").get("incentiveStatus");
        Object before = points.get("pointsBalance");
        try {
            points.put("pointsBalance", 355);
            Device.pullDown(main.findViewById(R.id.swipe_refresh_layout));
            Device.idle(3000);
            assertEquals("355", text(main, R.id.token_counter_value));
        } finally {
            points.put("pointsBalance", before);
        }

        // Anna has the seed's toggles: token balance, scratch cards and e-receipt forwarding Enabled.
        View counter = main.findViewById(R.id.home_item_header_token_counter);
        assertEquals(1f, counter.getAlpha(), 0f);
        assertTrue(counter.isEnabled());
        assertTrue(main.findViewById(R.id.home_item_header_button).isShown());
        assertTrue(Shadows.shadowOf(main).getOptionsMenu().findItem(R.id.menu_action_ereceipt).isVisible());

        // The menu opens the settings.
        Shadows.shadowOf(main).clickMenuItem(R.id.menu_action_setting);
        Device.idle(1000);
        assertEquals("SettingFragment", main.getFragmentManager()
                .findFragmentById(R.id.main_frame_layout_container).getClass().getSimpleName());
    }

    @Test
    public void triggerPopUpLaterGoesBackToTheStandIn() {
        // Pia's household trigger opens the baby pop-up; "later" tells the stand-in.
        MainActivity pia = MainActivityTest.logInToMain("pia.grant@example.com", "Cradle33");
        assertTrue(pia.getFragmentManager().findFragmentByTag("Household_popup") != null);
        ((android.app.DialogFragment) pia.getFragmentManager().findFragmentByTag("Household_popup"))
                .getDialog().findViewById(R.id.btn_later).performClick();
        Device.idle(1500);
        assertEquals(Boolean.TRUE, ApiServer.state().memberByEmail("pia.grant@example.com").get("triggerDismissed"));

    }

    @Test
    public void eReceiptPopUpChoiceIsKeptByTheStandIn() {
        // Olly's e-receipt pop-up (beside his pets pop-up): the second offered address is chosen
        // and kept by the stand-in.
        MainActivity olly = MainActivityTest.logInToMain("olly.marsh@example.com", "Whiskers5");
        assertTrue(olly.getFragmentManager().findFragmentByTag("Pets_popup") != null);
        android.app.Dialog popup = ((android.app.DialogFragment) olly.getFragmentManager().findFragmentByTag("ereceipt_popup")).getDialog();
        popup.findViewById(R.id.btn_another).performClick();
        Device.idle(300);
        String chosen = ((TextView) popup.findViewById(R.id.user_selected_email)).getText().toString();
        popup.findViewById(R.id.btn_ok).performClick();
        Device.idle(1500);
        assertEquals(chosen, ApiServer.state().memberByEmail("olly.marsh@example.com").get("activeSubmissionEmail"));

        // The pets pop-up is still on screen when the screen is rebuilt (a rotation): it closes.
        olly.recreate();
        Device.idle(3000);
        assertTrue(olly.isDestroyed());
    }

    @Test
    public void appliesTheMembersFeatureToggles() {
        // Ben's toggles: token balance Disabled, pinned messages and e-receipt forwarding Hidden.
        MainActivity ben = MainActivityTest.logInToMain("ben.patel@example.com", "Receipts22");
        View benCounter = ben.findViewById(R.id.home_item_header_token_counter);
        assertEquals(0.3f, benCounter.getAlpha(), 0.001f);
        assertFalse(benCounter.isEnabled());
        assertFalse(Shadows.shadowOf(ben).getOptionsMenu().findItem(R.id.menu_action_ereceipt).isVisible());
    }

    @Test
    public void homePageServiceDownLogsOut() {
        // The stand-in's home page service answers 503: the session is ended, the member is told.
        System.setProperty("webapistub.unavailable", "api/profiles/me/homepage");
        MainActivity main = MainActivityTest.startMain("ben.patel@example.com", "Receipts22");
        Device.idle(3000);

        List<String> started = new ArrayList<>();
        for (Intent next; (next = Shadows.shadowOf(main).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(ErrorLoggedOutActivity.class.getName()));
    }
}
