/*
 * Drives the app's voucher screens in a Robolectric activity at a fixed small-phone size, tapping
 * views and waiting with Device.idle so queued work settles, then checks both the rendered text
 * and the member's data held by ApiState. The static helpers build on each other: openStore
 * reaches the vouchers home from the rewards tab, tapRetailer picks a retailer tile by its name,
 * and redeem chains both with the voucher page and the confirmation dialog, returning the message
 * dialog shown afterwards. ledger and rewards read the member's transactions, so the tests that
 * change them put the list, notifications and balance back in finally blocks for later tests
 * sharing that state.
 */
package com.valbelio.kantar.feature.main.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.ShortcutScreensTest;
import com.valbelio.kantar.feature.main.reward.voucher.home.VouchersDynamicFragment;
import com.valbelio.kantar.feature.main.reward.voucher.home.VouchersFragment;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.MyVoucherDetailsFragment;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.MyVoucherListFragment;
import com.valbelio.kantar.feature.main.reward.voucher.redeem.RedeemVoucherFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import host.AppTest;
import host.Device;
import webapistub.ApiState;

/** Browsing the vouchers, redeeming one, my vouchers and the Vouchers shortcut, as Rosa. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
@SuppressWarnings("unchecked")
public class VouchersTest extends AppTest {

    /**
     * Throws ClassCastException if the view with this id is not a TextView, and
     * NullPointerException if no view under root has the id.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The vouchers home, from the rewards tab's store entry. */
    static MainActivity openStore(MainActivity main) {
        // Rewards tab first, then the store button on the rewards screen; each idle lets the
        // fragment change and its data load finish before the next lookup, which would otherwise
        // find no view.
        main.findViewById(R.id.main_button_action_rewards_layout).performClick();
        Device.idle(2000);
        main.findViewById(R.id.reward_button_show_store).performClick();
        Device.idle(3000);
        return main;
    }

    /** Taps the retailer tile with this name on the vouchers home. */
    static void tapRetailer(MainActivity main, String retailer) {
        // Only the tiles currently laid out are children of the RecyclerView, so a retailer
        // outside the visible part of the list is not found and the loop ends in the
        // AssertionError below.
        RecyclerView retailers = RewardsTest.shown(main).getView().findViewById(R.id.rvRetailers);
        for (int i = 0; i < retailers.getChildCount(); i++) {
            View tile = retailers.getChildAt(i);
            // Exact, case-sensitive match on the tile's name text; the first matching tile is the
            // one tapped.
            if (retailer.equals(text(tile, R.id.retailer_item_name))) {
                tile.findViewById(R.id.retailer_item_redeem).performClick();
                Device.idle(2500);
                return;
            }
        }
        // Reached only when no laid-out tile carries that name.
        throw new AssertionError("No retailer " + retailer);
    }

    /** Opens the retailer's first voucher and confirms its redemption; returns the dialog shown after, if any. */
    static DialogFragment redeem(MainActivity main, String retailer) {
        // Every call starts again from the store entry, so main must be showing a screen that has
        // the rewards tab button.
        openStore(main);
        tapRetailer(main, retailer);
        // findViewById returns the first btnTokens in the retailer's voucher list, which is why
        // the first voucher is the one redeemed.
        RewardsTest.shown(main).getView().findViewById(R.id.btnTokens).performClick();
        Device.idle(2500);
        assertTrue(RewardsTest.shown(main) instanceof RedeemVoucherFragment);
        main.findViewById(R.id.voucher_redeem_btn).performClick();
        Device.idle(500);
        // The confirmation is found by its fragment tag; if it was not shown, confirm is null and
        // the next line fails with a NullPointerException.
        DialogFragment confirm = (DialogFragment) main.getFragmentManager().findFragmentByTag("confirm_voucher_redemption_dialog");
        confirm.getView().findViewById(R.id.reward_redeem_confirm_button_positive).performClick();
        Device.idle(3000);
        // Null when no message dialog followed, as after a successful redemption, where the caller
        // reads the on-screen text instead.
        return (DialogFragment) main.getFragmentManager().findFragmentByTag("generic_message_dialog");
    }

    /**
     * Reads the message from the dialog's argument Bundle under this key rather than from its
     * views.
     */
    static String message(DialogFragment dialog) {
        return dialog.getArguments().getString("com.shoppix.message_text");
    }

    /**
     * Transactions of the member returned by RewardsTest.rosa(); the tests add entries to and
     * remove them from this list directly.
     */
    static List<Map<String, Object>> ledger() {
        return ApiState.listOf(RewardsTest.rosa(), "transactions");
    }

    /**
     * Counts only entries with a non-null voucherId: with three transactions of which one names a
     * voucher the result is 1, and the spent entry built below, having no voucherId, never counts.
     */
    static int rewards() {
        int count = 0;
        for (Map<String, Object> entry : ledger()) {
            count += entry.get("voucherId") != null ? 1 : 0;
        }
        return count;
    }

    @Test
    public void browsesBannersCategoriesRetailersAndTheirVouchers() {
        MainActivity main = openStore(RewardsTest.openRewards());
        VouchersDynamicFragment home = (VouchersDynamicFragment) RewardsTest.shown(main);
        View screen = home.getView();
        assertEquals("Spend your points", text(screen, R.id.tvMainTitle));
        // Two banners and three categories come from the test API's catalogue data.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.viewPagerBanner)).getAdapter().getCount());
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.rvCategories)).getAdapter().getItemCount());
        // One tile per retailer of the stand-in's catalogue.
        assertEquals(7, ((RecyclerView) screen.findViewById(R.id.rvRetailers)).getAdapter().getItemCount());

        // A category narrows the retailers to its own.
        ((ViewGroup) screen.findViewById(R.id.rvCategories)).getChildAt(0).findViewById(R.id.category_item_checked).performClick();
        // Lets the retailer adapter refresh after the category tap; 7 tiles narrow to 3.
        Device.idle(1000);
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.rvRetailers)).getAdapter().getItemCount());

        tapRetailer(main, "Tesco");
        assertTrue(RewardsTest.shown(main) instanceof VouchersFragment);
        View vouchers = RewardsTest.shown(main).getView();
        assertEquals("Tesco", text(vouchers, R.id.tvVoucherTitle));
        // The face value is shown as text in the view named voucher_item_image, hence it is read
        // through a TextView cast.
        assertEquals("£5", text(vouchers, R.id.voucher_item_image));
        assertEquals("100 tokens", text(vouchers, R.id.btnTokens));
    }

    @Test
    public void redeemsAVoucherAndShowsTheStandInsRefusals() {
        MainActivity main = RewardsTest.openRewards();
        // Balance and reward count are taken before anything changes, so every later check and the
        // finally restore compare against them.
        int balance = RewardsTest.ledgerBalance();
        int rewards = rewards();

        // A voucher the catalogue has switched off.
        DialogFragment refused = redeem(main, "Pizza Express");
        // A voucher switched off in the catalogue is refused with this message before any points
        // move.
        assertEquals("Pizza Express vouchers can't be had at the moment. Please choose another.", message(refused));
        refused.dismiss();

        // Points spent elsewhere meanwhile: the stand-in refuses, the screen says so.
        Map<String, Object> spent = new LinkedHashMap<>();
        spent.put("transactionId", "t-rosa-test-spent");
        spent.put("transactionDate", ApiState.now());
        spent.put("transactionReason", "Voucher redeemed");
        spent.put("transactionDescription", "Elsewhere");
        // Leaves exactly 10 points: with a balance of 500 the entry is -490, below the 60 that the
        // successful redemption later takes, so the redemption is refused.
        spent.put("transactionValue", -(balance - 10));
        // The finally removes the entry even if an assertion fails, so the later steps and tests
        // see the original balance.
        try {
            ledger().add(spent);
            refused = redeem(main, "Costa Coffee");
            assertEquals("You don't have enough points for this voucher.", message(refused));
            refused.dismiss();
        } finally {
            ledger().remove(spent);
        }
        // Neither refusal changed the balance or added a reward entry.
        assertEquals(balance, RewardsTest.ledgerBalance());
        assertEquals(rewards, rewards());

        // Redeemed: the stand-in takes the points and records the reward.
        List<Map<String, Object>> before = new ArrayList<>(ledger());
        try {
            redeem(main, "Costa Coffee");
            // Success shows its text in the voucher_details view of the window, not in the message
            // dialog.
            assertEquals("Done! Your voucher is on its way: find it under My vouchers.", text(main.getWindow().getDecorView(), R.id.voucher_details));
            assertEquals(balance - 60, RewardsTest.ledgerBalance());
            assertEquals(rewards + 1, rewards());
        } finally {
            ledger().retainAll(before);
            // Also clears the redemption notifications and resets the stored pointsBalance, which
            // the ledger restore above does not cover.
            ApiState.listOf(RewardsTest.rosa(), "notifications").removeIf(n -> "VOUCHER_REDEEMED".equals(n.get("notificationType")));
            ((Map<String, Object>) RewardsTest.rosa().get("incentiveStatus")).put("pointsBalance", balance);
        }
    }

    @Test
    public void myVouchersListsTheRewardsAndOpensOnesDetails() {
        MainActivity main = RewardsTest.openRewards();
        // My vouchers entry on the rewards screen, which opens the list of redeemed vouchers.
        main.findViewById(R.id.reward_button_show_vouchers).performClick();
        Device.idle(2500);
        Fragment list = RewardsTest.shown(main);
        assertTrue(list instanceof MyVoucherListFragment);
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        // One row per reward entry in the ledger, so the list and the ledger count must match.
        assertEquals(rewards(), rows.getAdapter().getItemCount());
        assertEquals("Costa Coffee", text(rows.getChildAt(0), R.id.my_voucher_item_text));

        rows.getChildAt(0).performClick();
        Device.idle(2500);
        assertTrue(RewardsTest.shown(main) instanceof MyVoucherDetailsFragment);
        View details = RewardsTest.shown(main).getView();
        assertEquals("Costa Coffee", text(details, R.id.voucher_details_retailer_name));
        assertEquals("Order reference : REF-CST9D2", text(details, R.id.voucher_details_order_id));
        details.findViewById(R.id.voucher_details_goto).performClick();
        // Robolectric records started activities; the details button opens the gift card URL
        // through an ACTION_VIEW intent, and the URL itself is the failure message if the ending
        // differs.
        Intent browser = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString(), browser.getDataString().endsWith("/giftcards/CST9D2F4H6J"));

        // The details service down ends the session.
        main.onBackPressed();
        Device.idle(1500);
        // The system property holds a regular expression of request paths the test API answers as
        // unavailable; here every rewards path under the member's profile matches.
        System.setProperty("webapistub.unavailable", "api/profiles/me/rewards/.+");
        ((RecyclerView) RewardsTest.shown(main).getView().findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Device.idle(2500);
        // A failing details request ends the session rather than showing an error on the list.
        assertTrue(RewardsTest.loggedOut(main));
    }

    @Test
    public void vouchersShortcutOpensTheVouchersScreen() {
        // Opening the rewards first leaves a logged-in member, so the shortcut lands inside the
        // app.
        RewardsTest.openRewards();
        Activity main = ShortcutScreensTest.tapShortcut("Vouchers");
        Device.idle(2000);
        Fragment shown = main.getFragmentManager().findFragmentById(R.id.main_frame_layout_container);
        assertNotNull(shown);
        // Compares the exact class, so a subclass of VouchersDynamicFragment would fail this
        // check.
        assertEquals(VouchersDynamicFragment.class, shown.getClass());
    }
}
