/*
 * Checks the receipt detail screen opened by tapping a row of the receipt list, and the
 * full-screen image activity it launches. openDetail is shared with ReceiptChallengeFragmentTest:
 * it opens the list through ReceiptListFragmentTest, taps the row and returns the fragment then in
 * the main container. The first test compares a rejected paper receipt's header, summary and
 * actions with those of a still-processing receipt reached by going back. The second reads the
 * image URL from the launch intent. It then starts that activity twice: once torn down at once,
 * once left to finish loading.
 */
package com.valbelio.kantar.feature.main.receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.MainActivityTest;
import com.valbelio.kantar.feature.main.receipt.detail.ReceiptDetailFragment;
import com.valbelio.kantar.feature.main.receipt.detail.image.ReceiptDetailImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import host.AppTest;
import host.Device;

/** A receipt's detail from a tap in the list, and its image full screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ReceiptDetailFragmentTest extends AppTest {

    /** The list's row of the receipt tapped; the detail screen it opens. */
    public static ReceiptDetailFragment openDetail(MainActivity main, String receiptId) {
        // Opens the receipt tab through the navigation bar, skipping its tutorial, before the row
        // lookup.
        ReceiptListFragment list = ReceiptListFragmentTest.openReceipts(main);
        ReceiptListFragmentTest.row(list, receiptId).performClick();
        Device.idle(2500);
        Fragment shown = main.getFragmentManager().findFragmentById(R.id.main_frame_layout_container);
        // Cast without a check, so a tap that opened another screen fails the test here.
        return (ReceiptDetailFragment) shown;
    }

    @Test
    public void showsTheTappedReceipt() {
        MainActivity main = MainActivityTest.logInToMain("anna.jones@example.com", "Shopping1");
        ReceiptDetailFragment detail = openDetail(main, "r-anna-1002");

        // A rejected paper receipt: its summary, retake and (being challengeable) the challenge.
        assertEquals("Rejected", main.getTitle().toString());
        // receiptId on the fragment confirms it opened the tapped receipt, not merely one with the
        // same title.
        assertEquals("r-anna-1002", detail.receiptId);
        View view = detail.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.receipt_detail_header_approved_wrapper).getVisibility());
        TableLayout summary = view.findViewById(R.id.receipt_detail_receipt_summary);
        // At least three summary rows; the exact number is left open.
        assertTrue(summary.getChildCount() >= 3);
        assertEquals(View.VISIBLE, view.findViewById(R.id.receipt_detail_rejected_action_retake).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.receipt_detail_action_challenge_light).getVisibility());
        // One item in this receipt's detail list, against two for the processing receipt below.
        assertEquals(1, ((RecyclerView) view.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // A receipt still processing: the pending header, no actions.
        main.onBackPressed();
        // Waits for the back transition so the list fragment is in the container before it is
        // looked up.
        Device.idle(1500);
        ReceiptListFragment list = (ReceiptListFragment) main.getFragmentManager().findFragmentById(R.id.main_frame_layout_container);
        ReceiptListFragmentTest.row(list, "r-anna-1006").performClick();
        Device.idle(2500);
        View pending = main.getFragmentManager().findFragmentById(R.id.main_frame_layout_container).getView();
        assertEquals("Processing", main.getTitle().toString());
        assertEquals(View.VISIBLE, pending.findViewById(R.id.receipt_detail_header_pending_wrapper).getVisibility());
        // While processing, the challenge button is gone, not just disabled.
        assertEquals(View.GONE, pending.findViewById(R.id.receipt_detail_action_challenge_light).getVisibility());
        assertEquals(2, ((RecyclerView) pending.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void opensAnImageFullScreenFromTheStandInsUrl() {
        MainActivity main = MainActivityTest.logInToMain("anna.jones@example.com", "Shopping1");
        ReceiptDetailFragment detail = openDetail(main, "r-anna-1001");

        // Lays the detail out at 360 by 2000 so the image item has bounds and can be clicked.
        ReceiptListFragmentTest.layOut(detail.getView());
        detail.getView().findViewById(R.id.receipt_detail_image_item).performClick();
        Device.idle(500);
        // Robolectric records the start instead of running it; the recorded intent is used to
        // build the activity below.
        Intent image = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ReceiptDetailImageActivity.class.getName(), image.getComponent().getClassName());
        String url = image.getStringExtra("com.shoppix.image_url");
        // The URL must end with the receipt id and its first image's number, as served by the stub
        // server.
        assertTrue(url, url.endsWith("/receipt-images/r-anna-1001-1.png"));

        // Closed before its image arrives: the load ends with the screen (no callback on unbound views).
        Robolectric.buildActivity(ReceiptDetailImageActivity.class, image).setup().pause().stop().destroy();
        // Lets the load begun by the destroyed activity end; the test passes only if that late
        // result causes no crash.
        Device.idle(3000);
        // A second activity from the same intent, this time kept alive to see a finished load.
        ReceiptDetailImageActivity activity = Robolectric.buildActivity(ReceiptDetailImageActivity.class, image).setup().get();
        Device.idle(3000);
        assertEquals("Receipt image", activity.getTitle().toString());
        // Loaded: the picture is in place and the loading indicator gone.
        assertNotNull(((ImageView) activity.findViewById(R.id.image)).getDrawable());
        // The loading indicator must be hidden once the image is set.
        assertEquals(View.GONE, activity.findViewById(R.id.image_loading).getVisibility());
    }
}
