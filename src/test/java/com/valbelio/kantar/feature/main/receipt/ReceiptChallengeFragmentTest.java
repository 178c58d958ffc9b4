/*
 * Exercises the receipt challenge screen reached from a receipt's detail, checking both what the
 * app shows and the receipt record the stub server stores. stored finds a receipt in the server
 * state so the test can read the fields the challenge request writes and reset them afterwards.
 * openChallenge chains through ReceiptDetailFragmentTest and ReceiptListFragmentTest to reach the
 * reason screen. reasonRow lays the reasons list out so its rows have views. One test sends a real
 * reason and expects the receipt to go under review and the list to show that. The other blanks a
 * reason and expects an error, with the stored receipt left as it was.
 */
package com.valbelio.kantar.feature.main.receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.MainActivityTest;
import com.valbelio.kantar.feature.main.receipt.challenge.reason.ReceiptChallengeFragment;
import com.valbelio.kantar.feature.main.receipt.detail.ReceiptDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import host.AppTest;
import host.Device;
import webapistub.ApiServer;
import webapistub.ApiState;

/** Challenging a receipt: the reasons, the request, and the list it returns to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ReceiptChallengeFragmentTest extends AppTest {

    /**
     * Finds the stored receipt with this id among the member's receipts; an unknown id fails the
     * test rather than returning null.
     */
    private static Map<String, Object> stored(String email, String receiptId) {
        for (Map<String, Object> receipt : ApiState.listOf(ApiServer.state().memberByEmail(email), "receipts")) {
            if (receiptId.equals(receipt.get("receiptId"))) {
                return receipt;
            }
        }
        throw new AssertionError(receiptId);
    }

    /** From the receipt's detail, the challenge button: the reason screen. */
    private static ReceiptChallengeFragment openChallenge(MainActivity main, String receiptId, int button) {
        ReceiptDetailFragment detail = ReceiptDetailFragmentTest.openDetail(main, receiptId);
        // The caller passes which of the two challenge buttons, dark or light, its receipt's
        // detail displays.
        detail.getView().findViewById(button).performClick();
        Device.idle(1500);
        // Cast without a check: if the tap opened some other screen, the test fails here.
        return (ReceiptChallengeFragment) main.getFragmentManager().findFragmentById(R.id.main_frame_layout_container);
    }

    private static View reasonRow(ReceiptChallengeFragment challenge, int reason) {
        RecyclerView reasons = challenge.getView().findViewById(R.id.receipt_challenge_recycler_view);
        ReceiptListFragmentTest.layOut(reasons);
        // Adapter position reason + 1 skips the first position, which holds no reason, so reason 0
        // is the first reason row; reason 1 reads adapter position 2.
        return reasons.findViewHolderForAdapterPosition(reason + 1).itemView;
    }

    @Test
    public void aChosenReasonPutsTheReceiptBackUnderReview() {
        Map<String, Object> amazon = stored("anna.jones@example.com", "r-anna-1003");
        MainActivity main = MainActivityTest.logInToMain("anna.jones@example.com", "Shopping1");
        try {
            ReceiptChallengeFragment challenge = openChallenge(main, "r-anna-1003", R.id.receipt_detail_action_challenge_dark);
            assertEquals("Challenge receipt", main.getTitle().toString());
            // An e-receipt gets the e-receipt reasons.
            View second = reasonRow(challenge, 1);
            assertEquals("The e-receipt is complete", ((TextView) second.findViewById(R.id.challenge_reason_item_text)).getText().toString());

            // The row tap alone sends the challenge, which is why the stored fields can be checked
            // right after the idle.
            second.findViewById(R.id.challenge_reason_item_wrapper).performClick();
            Device.idle(2500);
            assertEquals("UNDER_REVIEW", amazon.get("status"));
            assertEquals("The e-receipt is complete", amazon.get("challengeReason"));
            // Alongside the new status and reason, the server clears challengeable on this
            // receipt.
            assertEquals(false, amazon.get("challengeable"));
            // Back on the receipt list, where the receipt shows its new state.
            ReceiptListFragment list = (ReceiptListFragment) main.getFragmentManager().findFragmentById(R.id.main_frame_layout_container);
            assertEquals("Under review", ((TextView) ReceiptListFragmentTest.row(list, "r-anna-1003")
                    .findViewById(R.id.receipt_list_item_title)).getText().toString());
        } finally {
            // Restores the seed's approved and challengeable state and drops the challengeReason
            // and challengedAt fields the request added, since other tests read this receipt.
            amazon.put("status", "APPROVED");
            amazon.put("challengeable", true);
            amazon.remove("challengeReason");
            amazon.remove("challengedAt");
        }
    }

    @Test
    public void anEmptyReasonIsRefused() {
        Map<String, Object> morrisons = stored("ben.patel@example.com", "r-ben-2002");
        MainActivity main = MainActivityTest.logInToMain("ben.patel@example.com", "Receipts22");
        ReceiptChallengeFragment challenge = openChallenge(main, "r-ben-2002", R.id.receipt_detail_action_challenge_light);

        // A reason without text: the stand-in refuses it (400) and the app shows its error message.
        challenge.adapter.reasons[0] = "";
        // Blanks the first reason in the adapter's array and redraws, so the row shows and sends
        // an empty text.
        challenge.adapter.notifyDataSetChanged();
        Device.idle(500);
        // reasonRow lays the list out again after the redraw, so the row clicked carries the
        // blanked text.
        reasonRow(challenge, 0).findViewById(R.id.challenge_reason_item_wrapper).performClick();
        Device.idle(2500);
        // Status and challengeable unchanged show the refused request altered nothing stored.
        assertEquals("REJECTED", morrisons.get("status"));
        assertEquals(true, morrisons.get("challengeable"));
        assertNotNull(main.getFragmentManager().findFragmentByTag("error_generic_sorry"));
        // The app stays on the challenge screen behind the error dialog instead of going back to
        // the list.
        assertTrue(main.getFragmentManager().findFragmentById(R.id.main_frame_layout_container) instanceof ReceiptChallengeFragment);
    }
}
