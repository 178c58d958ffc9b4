package com.valbelio.kantar.feature.main.receipt;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.MainActivityTest;
import com.valbelio.kantar.feature.main.receipt.webapi.model.Receipt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import host.AppTest;
import host.Device;
import webapistub.ApiServer;
import webapistub.ApiState;

/** The receipt list with each receipt's state, pull to refresh, the filter chips. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ReceiptListFragmentTest extends AppTest {

    /** Logs in and opens the receipt list from the navigation bar (its tutorial skipped). */
    public static ReceiptListFragment openReceipts(MainActivity main) {
        main.findViewById(R.id.main_button_action_receipt_layout).performClick();
        Device.idle(500);
        MainActivityTest.skipTutorial(main);
        Device.idle(2500);
        return (ReceiptListFragment) main.getFragmentManager().findFragmentById(R.id.main_frame_layout_container);
    }

    /** Lays the view out on a tall screen, so that every row of a list has its view. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 360, 2000);
    }

    /** The row of the listed receipt with this id. */
    public static View row(ReceiptListFragment list, String receiptId) {
        layOut(list.recyclerView);
        for (int i = 0; i < list.receipts.size(); i++) {
            if (receiptId.equals(list.receipts.get(i).receiptId)) {
                return list.recyclerView.findViewHolderForAdapterPosition(i + 1).itemView;
            }
        }
        throw new AssertionError("No row for " + receiptId);
    }

    private static List<String> ids(ReceiptListFragment list) {
        List<String> ids = new ArrayList<>();
        for (Receipt receipt : list.receipts) {
            ids.add(receipt.receiptId);
        }
        return ids;
    }

    @Test
    public void listsReceiptsWithTheirStateAndReloadsOnPull() {
        MainActivity main = MainActivityTest.logInToMain("anna.jones@example.com", "Shopping1");
        ReceiptListFragment list = openReceipts(main);

        // Newest first; pending rows show their state, approved ones shop, points and total.
        assertEquals(Arrays.asList("r-anna-1006", "r-anna-1005", "r-anna-1004", "r-anna-1003", "r-anna-1002", "r-anna-1001"), ids(list));
        assertEquals("Processing", ((TextView) row(list, "r-anna-1006").findViewById(R.id.receipt_list_item_title)).getText().toString());
        assertEquals("Rejected", ((TextView) row(list, "r-anna-1002").findViewById(R.id.receipt_list_item_title)).getText().toString());
        View tesco = row(list, "r-anna-1001");
        assertEquals("Tesco Express", ((TextView) tesco.findViewById(R.id.receipt_list_item_title)).getText().toString());
        assertEquals("15 points", ((TextView) tesco.findViewById(R.id.receipt_list_item_token_value)).getText().toString());
        assertEquals("£23.40", ((TextView) tesco.findViewById(R.id.receipt_list_item_total_value)).getText().toString());

        // A receipt the server has taken in meanwhile shows after a pull.
        List<Map<String, Object>> stored = ApiState.listOf(ApiServer.state().memberByEmail("anna.jones@example.com"), "receipts");
        Map<String, Object> added = new LinkedHashMap<>(stored.get(0));
        added.put("receiptId", "r-anna-1099");
        added.put("submittedDateTime", "2026-12-16T08:00:00Z");
        stored.add(added);
        try {
            Device.pullDown(list.pullToRefreshLayout);
            Device.idle(2500);
            assertEquals(7, list.receipts.size());
            assertEquals("r-anna-1099", list.receipts.get(0).receiptId);
        } finally {
            stored.remove(added);
        }
    }

    @Test
    public void filtersByTheChosenTypesAndDropsARemovedChip() {
        MainActivity main = MainActivityTest.logInToMain("anna.jones@example.com", "Shopping1");
        ReceiptListFragment list = openReceipts(main);

        // The dialog's ticked types become chips, and only receipts of those types are listed.
        list.tvFilters.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView types = dialog.getListView();
        layOut(types);
        types.performItemClick(types.getChildAt(1), 1, 1); // E-RECEIPT
        types.performItemClick(types.getChildAt(3), 3, 3); // DIGITAL RECEIPT
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.idle(2500);
        assertEquals(Arrays.asList("E-RECEIPT", "DIGITAL RECEIPT"), list.selectedFilters);
        assertEquals(2, list.chipGroup.getChildCount());
        assertEquals(Arrays.asList("r-anna-1005", "r-anna-1003"), ids(list));

        // Removing the E-RECEIPT chip lists the digital receipts alone.
        list.chipGroup.getChildAt(0).performClick();
        Device.idle(2500);
        assertEquals(1, list.chipGroup.getChildCount());
        assertEquals(Arrays.asList("r-anna-1005"), ids(list));

        // A type the member has no receipts of: the no-match view instead of the list.
        list.tvFilters.performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        types = dialog.getListView();
        layOut(types);
        types.performItemClick(types.getChildAt(3), 3, 3); // DIGITAL RECEIPT off
        types.performItemClick(types.getChildAt(4), 4, 4); // RETAILER LINKING
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.idle(2500);
        assertEquals(Arrays.asList(Receipt.TYPE_RETAILER_ACCOUNT_LINKING), list.selectedFilters);
        assertEquals(View.VISIBLE, list.emptyFilterView.getVisibility());
        assertEquals(View.GONE, list.recyclerView.getVisibility());
        assertEquals("PAPER RECEIPT,E-RECEIPT", ReceiptListFragment.toFilterParam(Arrays.asList("PAPER RECEIPT", "E-RECEIPT")));
    }
}
