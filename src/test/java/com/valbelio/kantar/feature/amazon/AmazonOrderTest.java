package com.valbelio.kantar.feature.amazon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.widget.TextView;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import host.AppTest;
import host.Device;
import webapistub.ApiServer;

/**
 * An Amazon order without product lines, opened from its receipt: the order page
 * (the setting's address) is captured, previewed and sent as the receipt's image.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AmazonOrderTest extends AppTest {

    private static Fragment shown(MainActivity main) {
        return main.getFragmentManager().findFragmentById(R.id.main_frame_layout_container);
    }

    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        Device.idle(2000);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void capturesOrderPageAndSendsIt() throws Exception {
        Map<String, Object> receipt = null;
        for (Map<String, Object> r : (List<Map<String, Object>>) ApiServer.start().state
                .memberByEmail("lena.snap@example.com").get("receipts")) {
            receipt = "r-lena-amz-1".equals(r.get("receiptId")) ? r : receipt;
        }
        MainActivity main = MainActivityTest.logInToMain("lena.snap@example.com", "Scanner1");
        click(main, R.id.main_button_action_receipt_layout);
        MainActivityTest.skipTutorial(main);
        Device.idle(2000);
        click(main, R.id.receipt_list_item_wrapper);
        click(main, R.id.receipt_detail_action_apl_submit);

        // The order: its number, total and the points for its product lines.
        assertTrue(shown(main) instanceof AmazonFragment);
        assertEquals("203-4418207-5521", ((TextView) main.findViewById(R.id.tvOrderId)).getText().toString());
        assertEquals("Total paid: £24.50", ((TextView) main.findViewById(R.id.tvTotPaid)).getText().toString());
        assertEquals("Ordered on 11/12/2026", ((TextView) main.findViewById(R.id.tvDate)).getText().toString());

        // The order page opens at the address the settings give, with the order number.
        click(main, R.id.btnGotoOrder);
        AmazonCaptureFragment capture = (AmazonCaptureFragment) shown(main);
        assertTrue(org.robolectric.Shadows.shadowOf(capture.wvAmazon).getLastLoadedUrl().endsWith("amazon/orders/203-4418207-5521"));
        click(main, R.id.btnCaptureOrder);
        assertTrue(shown(main) instanceof AmazonCapturePreviewFragment);
        AmazonCapturePreviewFragment preview = (AmazonCapturePreviewFragment) shown(main);
        String image = preview.receiptInfo.getImageName();

        // Sent: the page is the receipt's image; product lines are no longer asked for.
        click(main, R.id.capture_preview_action_continue);
        assertEquals(1, ((List<Object>) receipt.get("imageUrls")).size());
        assertTrue(((List<Object>) receipt.get("imageUrls")).get(0).toString().endsWith(image));
        assertFalse((Boolean) receipt.get("isProductLineRequired"));
        assertTrue(main.getFragmentManager().findFragmentByTag("amazon_receipt_success") != null);
    }
}
