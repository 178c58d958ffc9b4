/*
 * Covers the rewards tab for one seeded member: its home, points history, prize draw, scratch
 * cards and shelves, each checked against the member's record in the stub API server's state.
 * Helpers recompute expected values from that state instead of fixing them: ledgerBalance sums the
 * transactions and unscratched counts unrevealed cards. Failure cases switch a path off with the
 * webapistub.unavailable system property, then use loggedOut to see whether the logged-out error
 * activity was started. The scratch-card test changes the shared state, so it restores the card,
 * the ledger and incentiveStatus in a finally block.
 */
package com.valbelio.kantar.feature.main.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.MainActivityTest;
import com.valbelio.kantar.feature.main.error.ErrorLoggedOutActivity;
import com.valbelio.kantar.feature.main.reward.home.RewardHomeFragment;
import com.valbelio.kantar.feature.main.reward.point.PointHistoryFragment;
import com.valbelio.kantar.feature.main.reward.prizedraw.PrizeDrawFragment;
import com.valbelio.kantar.feature.main.reward.scratchcard.ScratchCardFragment;
import com.valbelio.kantar.feature.main.reward.shelves.ShelvesFragment;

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
import webapistub.ApiState;

/** The reward home, points history, prize draw, scratch cards and shelves, as Rosa. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
@SuppressWarnings("unchecked")
public class RewardsTest extends AppTest {

    /**
     * The seeded member every test here logs in as, and the key for finding that member's record
     * in the server state.
     */
    static final String EMAIL = "rosa.mills@example.com";
    static final String PASSWORD = "Rewards1";

    /** Logs in and opens the rewards tab, skipping its first-visit tutorial. */
    public static MainActivity openRewards() {
        // Each call logs in again and returns a new MainActivity, so tests don't share screens.
        MainActivity main = MainActivityTest.logInToMain(EMAIL, PASSWORD);
        main.findViewById(R.id.main_button_action_rewards_layout).performClick();
        Device.idle(500);
        // The tutorial shows on a first visit to the tab and would otherwise cover the reward
        // home.
        MainActivityTest.skipTutorial(main);
        Device.idle(2500);
        return main;
    }

    public static Fragment shown(MainActivity main) {
        return main.getFragmentManager().findFragmentById(R.id.main_frame_layout_container);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The member's record in the server state, looked up by email on each call.
     */
    static Map<String, Object> rosa() {
        return ApiServer.state().memberByEmail(EMAIL);
    }

    /** The member's balance as the stand-in's ledger adds it up. */
    static int ledgerBalance() {
        // The expected balance is the sum of every transactionValue, so negative entries net out
        // credits; for example entries 100, 25 and -40 give 85.
        int sum = 0;
        for (Map<String, Object> entry : ApiState.listOf(rosa(), "transactions")) {
            sum += ((Number) entry.get("transactionValue")).intValue();
        }
        return sum;
    }

    static int unscratched() {
        int count = 0;
        for (Map<String, Object> card : ApiState.listOf(rosa(), "scratchCards")) {
            // A card counts as unscratched while revealedDateTime is null, which is also how the
            // scratch test restores a card.
            count += card.get("revealedDateTime") == null ? 1 : 0;
        }
        return count;
    }

    /** Clicks an entry of the reward home and returns the screen it opened (then goes back). */
    static Fragment open(MainActivity main, int button) {
        // Records the opened fragment, then presses back so the next call starts from the reward
        // home; this lets a test open several screens in a row.
        main.findViewById(button).performClick();
        Device.idle(2000);
        Fragment opened = shown(main);
        main.onBackPressed();
        Device.idle(1500);
        return opened;
    }

    static boolean loggedOut(MainActivity main) {
        // Each getNextStartedActivity call removes that intent from Robolectric's queue, so a
        // later call sees only intents not yet read; returning early leaves the rest queued.
        for (Intent next; (next = Shadows.shadowOf(main).getNextStartedActivity()) != null; ) {
            if (ErrorLoggedOutActivity.class.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void rewardHomeShowsBalanceAndOpensItsScreens() {
        MainActivity main = openRewards();
        assertTrue(shown(main) instanceof RewardHomeFragment);
        // The shown balance must equal the ledger sum, so the home number and the transactions
        // agree.
        assertEquals(String.valueOf(ledgerBalance()), text(main.getWindow().getDecorView(), R.id.token_counter_value));
        assertEquals("You have " + unscratched() + " scratch cards", text(main.getWindow().getDecorView(), R.id.reward_top_intro_text));
        assertEquals("You have 3 entries in the next prize draw",
                text(main.getWindow().getDecorView(), R.id.reward_redeem_list_prize_draws_entries));

        // Because open returns to the reward home each time, these six checks run one after
        // another from the same page.
        assertTrue(open(main, R.id.token_counter) instanceof PointHistoryFragment);
        assertTrue(open(main, R.id.reward_button_show_prize_draw) instanceof PrizeDrawFragment);
        assertTrue(open(main, R.id.reward_button_show_scratchcards) instanceof ScratchCardFragment);
        assertTrue(open(main, R.id.button_show_shelf) instanceof ShelvesFragment);
        assertEquals("VouchersDynamicFragment", open(main, R.id.reward_button_show_store).getClass().getSimpleName());
        assertEquals("MyVoucherListFragment", open(main, R.id.reward_button_show_vouchers).getClass().getSimpleName());
        assertTrue(shown(main) instanceof RewardHomeFragment);
    }

    @Test
    public void pointsHistoryPagesTheLedgerAndHandlesFailedPages() {
        MainActivity main = openRewards();
        main.findViewById(R.id.token_counter).performClick();
        Device.idle(3000);
        PointHistoryFragment history = (PointHistoryFragment) shown(main);
        // The adapter's own items list, read again after each load to see the rows grow.
        List<Object> rows = history.adapter.items;
        RecyclerView list = history.getView().findViewById(R.id.recycler_view);
        // The first page of 10; scrolled to its end, the list asks for the next page: the whole ledger.
        int ledger = ApiState.listOf(rosa(), "transactions").size();
        // More than 10 entries guarantees a next page exists beyond the first page of 10.
        assertTrue(ledger > 10);
        // Scrolling to the last loaded row is what makes the list ask for the next page.
        list.scrollToPosition(rows.size() - 1);
        Device.idle(2500);
        // After the follow-up load every ledger entry is a row.
        assertEquals(ledger, rows.size());
        list.scrollToPosition(0);
        Device.idle(500);
        // The pagination listener must report exhausted once the whole ledger is loaded.
        assertTrue(history.paginationListener.exhausted);
        assertEquals(String.valueOf(ledgerBalance()), text(history.getView(), R.id.token_counter_value));
        // The top row's balance is the current balance, that is, the total after the newest entry.
        assertEquals("Balance " + ledgerBalance(), text(list.getChildAt(0), R.id.point_history_item_balance));

        // A later page that fails keeps the rows already shown.
        System.setProperty("webapistub.unavailable", "api/profiles/me/incentives");
        // Called directly to ask for a page beyond the end with the incentives path down; the
        // failure must keep the rows, clear the loading flag and not log out.
        history.loadNextPage();
        Device.idle(2000);
        assertEquals(ledger, rows.size());
        assertFalse(history.adapter.loading);
        assertFalse(loggedOut(main));

        // A first page that fails (pull to refresh) ends the session.
        Device.pullDown(history.getView().findViewById(R.id.swipe_refresh_layout));
        // A failing first page, unlike a later one, must end the session.
        Device.idle(2000);
        assertTrue(loggedOut(main));
    }

    @Test
    public void prizeDrawShowsHeaderAndWinners() {
        MainActivity main = openRewards();
        main.findViewById(R.id.reward_button_show_prize_draw).performClick();
        Device.idle(2500);
        View screen = shown(main).getView();
        assertEquals("A year of groceries", text(screen, R.id.top_prize_description));
        assertEquals("You have 3 entries in the next prize draw", text(screen, R.id.prize_list_prize_draws_entries));
        // The seed's four draws, newest first, named from the winners' profiles.
        assertEquals(4, ((PrizeDrawFragment) shown(main)).adapter.winners.size());
        // The first winner row's name and city come from that winner's profile.
        assertEquals("Rosa M.", text(screen, R.id.prizedraw_winner_name));
        assertEquals("York", text(screen, R.id.prizedraw_winner_city));

        // The winners service down: the list is hidden, the member stays logged in.
        main.onBackPressed();
        Device.idle(1500);
        // Set after going back, so the next opening of the prize draw meets a failing winners
        // path.
        System.setProperty("webapistub.unavailable", "api/rewards/winners");
        main.findViewById(R.id.reward_button_show_prize_draw).performClick();
        Device.idle(2500);
        // A winners failure hides the list but, unlike the shelves or a first history page, does
        // not end the session.
        assertEquals(View.GONE, shown(main).getView().findViewById(R.id.recycler_view).getVisibility());
        assertFalse(loggedOut(main));
    }

    @Test
    public void scratchingACardSendsItsResultAndAFailureCoversItAgain() {
        MainActivity main = openRewards();
        // Taken before any scratching, so the prize can be checked as a difference and the count
        // restored afterwards.
        int balance = ledgerBalance();
        int cards = unscratched();
        main.findViewById(R.id.reward_button_show_scratchcards).performClick();
        Device.idle(2500);
        View screen = shown(main).getView();
        assertEquals("You have " + cards + " scratch cards to scratch", text(screen, R.id.scratchcard_overlay_view_text));
        // Tapping the overlay dismisses it and exposes the card stack.
        screen.findViewById(R.id.scratch_card_overlay_view).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.scratch_card_overlay_view).getVisibility());

        Map<String, Object> card = null;
        // Picks the first unrevealed card in stored order, which the test expects the stack to
        // scratch first.
        for (Map<String, Object> c : ApiState.listOf(rosa(), "scratchCards")) {
            if (card == null && c.get("revealedDateTime") == null) {
                card = c;
            }
        }
        View stack = screen.findViewById(R.id.scratch_card_stack);
        try {
            // One tap on the stack scratches the top card and sends its result.
            stack.performClick();
            Device.idle(2000);
            // The stand-in kept the result and credited the prize.
            assertNotNull(card.get("revealedDateTime"));
            // The new ledger total is the old one plus the card's prizePoints; for example a 340
            // balance and a 25-point prize must give 365.
            assertEquals(balance + ((Number) card.get("prizePoints")).intValue(), ledgerBalance());
            assertTrue(((TextView) ((android.view.ViewGroup) stack).getChildAt(0)).getText().toString()
                    .contains(String.valueOf(card.get("prizeDescription"))));

            // The next card: its result can't be sent, so the error shows and the card is covered again.
            stack.performClick();
            // Set between the two taps on the next card, so only that card's reveal request fails;
            // the pattern matches any path under scratchcards.
            System.setProperty("webapistub.unavailable", "api/profiles/me/scratchcards/.+");
            stack.performClick();
            Device.idle(2000);
            assertNotNull(main.getFragmentManager().findFragmentByTag("error_generic_sorry"));
            assertEquals("Tap to scratch", ((TextView) ((android.view.ViewGroup) stack).getChildAt(0)).getText().toString());
            // Only the first card stays revealed in the stored state; the failed one is still
            // unscratched.
            assertEquals(cards - 1, unscratched());
        } finally {
            // Rosa's card and points as they were.
            card.put("revealedDateTime", null);
            // After the card is reset, the prize entries added here are dropped, then
            // numberOfScratchCards and pointsBalance are set back from the saved count and the
            // recomputed ledger sum.
            List<Map<String, Object>> ledger = ApiState.listOf(rosa(), "transactions");
            // Removes scratch-card prize entries whose transactionId is over 20 characters, taken
            // as the ones added during the test, while entries with shorter ids stay.
            ledger.removeIf(e -> "Scratch card prize".equals(e.get("transactionReason")) && e.get("transactionId").toString().length() > 20);
            ((Map<String, Object>) rosa().get("incentiveStatus")).put("numberOfScratchCards", cards);
            ((Map<String, Object>) rosa().get("incentiveStatus")).put("pointsBalance", ledgerBalance());
        }
    }

    @Test
    public void shelvesShowTheLevelAndAFailureLogsOut() {
        MainActivity main = openRewards();
        main.findViewById(R.id.button_show_shelf).performClick();
        Device.idle(2500);
        ShelvesFragment shelves = (ShelvesFragment) shown(main);
        // The expected level is read from the member's incentiveStatus instead of being fixed.
        Object level = ((Map<String, Object>) rosa().get("incentiveStatus")).get("level");
        assertEquals(View.VISIBLE, shelves.getView().findViewById(R.id.shelves_container).getVisibility());
        // The first shelf must show that level as its number.
        assertEquals(String.valueOf(level), text(shelves.getView().findViewById(R.id.reward_progress_shelf_0), R.id.shelf_level));

        main.onBackPressed();
        Device.idle(1500);
        // With the incentive_status path down, opening the shelves again must end the session.
        System.setProperty("webapistub.unavailable", "api/profiles/me/incentive_status");
        main.findViewById(R.id.button_show_shelf).performClick();
        Device.idle(2500);
        assertTrue(loggedOut(main));
    }
}
