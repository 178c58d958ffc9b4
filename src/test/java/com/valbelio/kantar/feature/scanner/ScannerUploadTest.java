package com.valbelio.kantar.feature.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.widget.RadioButton;
import android.widget.TextView;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.AppTest;
import host.Device;
import host.Services;
import io.realm.Realm;
import receiptmodel.ReceiptRecord;
import webapistub.ApiServer;
import webapistub.ApiState;

/**
 * The almost-done notice, the quick trip survey and the completed screen;
 * the upload service creates the receipt in the API and uploads its pictures, and an upload that
 * fails is kept and tried again when the app starts next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ScannerUploadTest extends AppTest {

    private static Fragment overlay(ScannerActivity scanner) {
        return scanner.getFragmentManager().findFragmentById(R.id.scanner_overlay);
    }

    /** Takes the given number of standard receipts and goes on to the survey; the survey's rows. */
    private static List<RadioButton> captureToSurvey(ScannerActivity scanner, int receipts, boolean dontShowAgain) {
        for (int i = 0; i < receipts; i++) {
            if (i > 0) {
                ScannerTest.click(scanner, R.id.scanner_preview_action_take_additional_photo);
            }
            ScannerTest.click(scanner, R.id.scanner_camera_button_take_picture);
        }
        ScannerTest.click(scanner, R.id.scanner_preview_action_continue);
        ScannerTest.tapInDialog(scanner, "confirm_camera_dialog", R.id.camera_preview_action_continue);
        assertEquals("ReceiptAlmostDoneFragment", overlay(scanner).getClass().getSimpleName());
        if (dontShowAgain) {
            scanner.findViewById(R.id.scanner_almost_done_dont_show_checkbox).performClick();
        }
        ScannerTest.click(scanner, R.id.scanner_almost_done_close_button);
        assertEquals("ReceiptSurveyFragment", overlay(scanner).getClass().getSimpleName());
        List<RadioButton> rows = new ArrayList<>();
        android.view.ViewGroup group = scanner.findViewById(R.id.scanner_receipt_survey_individual_layout);
        for (int i = 0; i < group.getChildCount(); i++) {
            rows.add(group.getChildAt(i).findViewById(R.id.radio_item));
        }
        return rows;
    }

    /** Answers the survey (the row, the rating 1 to 5), then the completed screen's button; the scanner closes. */
    private static void answerAndFinish(ActivityController<ScannerActivity> controller, RadioButton row, int rating,
                                        int button) {
        ScannerActivity scanner = controller.get();
        assertFalse(scanner.findViewById(R.id.scanner_receipt_survey_action_next).isEnabled());
        row.performClick();
        android.view.ViewGroup bar = scanner.findViewById(R.id.scanner_receipt_survey_rating_bar);
        bar.getChildAt(rating - 1).performClick();
        assertTrue(scanner.findViewById(R.id.scanner_receipt_survey_action_next).isEnabled());
        ScannerTest.click(scanner, R.id.scanner_receipt_survey_action_next);
        assertEquals("ReceiptCompletedFragment", overlay(scanner).getClass().getSimpleName());
        ScannerTest.click(scanner, button);
        assertTrue(scanner.isFinishing());
        // The system ends the finished scanner; the completed screen starts the upload service.
        controller.pause().stop().destroy();
        Services.startRequested();
        Device.idle(4000);
    }

    private static long pendingUploads() {
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.where(ReceiptRecord.class).count();
        } finally {
            realm.close();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void surveyAndCompletedThenUploadShowsReceiptInList() throws Exception {
        Map<String, Object> member = ApiServer.start().state.memberByEmail("max.shot@example.com");
        MainActivity main = MainActivityTest.logInToMain("max.shot@example.com", "Scanner3");
        ActivityController<ScannerActivity> scanner = ScannerTest.openScanner(main);
        List<RadioButton> rows = captureToSurvey(scanner.get(), 2, true);
        List<String> pictures = new ArrayList<>();
        pictures.add(ScannerTest.session(scanner.get()).getGroupAt(0).getOutputImagePath());
        pictures.add(ScannerTest.session(scanner.get()).getGroupAt(1).getOutputImagePath());

        // The household's people: the member ("Me") and Dan.
        assertEquals(2, rows.size());
        assertEquals("Me", rows.get(0).getText().toString());
        assertEquals("Dan", rows.get(1).getText().toString());
        answerAndFinish(scanner, rows.get(1), 4, R.id.scanner_receipt_completed_button_done);

        // In the API: one new receipt with both pictures and the survey's answer.
        List<Map<String, Object>> receipts = ApiState.listOf(member, "receipts");
        assertEquals(1, receipts.size());
        Map<String, Object> receipt = receipts.get(0);
        assertEquals("PROCESSING", receipt.get("status"));
        assertEquals(2, ((List<Object>) receipt.get("imageUrls")).size());
        assertEquals("ind-max-partner", ((Map<String, Object>) receipt.get("tripSurvey")).get("payer"));
        assertEquals(4, ((Map<String, Object>) receipt.get("tripSurvey")).get("recommend"));
        // Uploaded: nothing is left to send, and the pictures are gone from the phone.
        assertEquals(0, pendingUploads());
        assertFalse(new File(pictures.get(0)).exists());
        assertFalse(new File(pictures.get(1)).exists());

        // The receipt shows in the receipt list, still being checked.
        main.findViewById(R.id.main_button_action_receipt_layout).performClick();
        Device.idle(500);
        MainActivityTest.skipTutorial(main);
        Device.idle(2000);
        TextView title = main.findViewById(R.id.receipt_list_item_title);
        assertNotNull(title);
        assertEquals("Processing", title.getText().toString());

        // The notice was turned off: the next receipt goes straight to the survey.
        ActivityController<ScannerActivity> again = ScannerTest.openScanner(main);
        ScannerTest.click(again.get(), R.id.scanner_camera_button_take_picture);
        ScannerTest.click(again.get(), R.id.scanner_preview_action_continue);
        ScannerTest.tapInDialog(again.get(), "confirm_camera_dialog", R.id.camera_preview_action_continue);
        assertEquals("ReceiptSurveyFragment", overlay(again.get()).getClass().getSimpleName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void failedUploadIsKeptAndRetriedAtNextStart() throws Exception {
        Map<String, Object> member = ApiServer.start().state.memberByEmail("ivy.scan@example.com");
        MainActivity main = MainActivityTest.logInToMain("ivy.scan@example.com", "Scanner2");
        ActivityController<ScannerActivity> scanner = ScannerTest.openScanner(main);
        List<RadioButton> rows = captureToSurvey(scanner.get(), 1, false);
        String picture = ScannerTest.session(scanner.get()).getGroupAt(0).getOutputImagePath();

        // The picture storage is down: the receipt is created and surveyed, its picture not sent.
        System.setProperty("webapistub.unavailable", "receipt-blobs/.*");
        int before = ApiState.listOf(member, "receipts").size();
        answerAndFinish(scanner, rows.get(0), 2, R.id.scanner_receipt_completed_button_done);
        List<Map<String, Object>> receipts = ApiState.listOf(member, "receipts");
        assertEquals(before + 1, receipts.size());
        Map<String, Object> receipt = receipts.get(receipts.size() - 1);
        assertTrue(((List<Object>) receipt.get("imageUrls")).isEmpty());
        assertNotNull(receipt.get("tripSurvey"));
        assertEquals(1, pendingUploads());
        Realm realm = Realm.getDefaultInstance();
        ReceiptRecord kept = realm.where(ReceiptRecord.class).findFirst();
        assertEquals(receipt.get("receiptId"), kept.getReceiptId());
        assertEquals(1, kept.getRetryCount());
        realm.close();
        assertTrue(new File(picture).exists());

        // Storage is back; the app starts again and sends what is pending, the same receipt.
        System.clearProperty("webapistub.unavailable");
        Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        Services.startRequested();
        Device.idle(4000);
        assertEquals(before + 1, receipts.size());
        assertEquals(1, ((List<Object>) receipt.get("imageUrls")).size());
        assertEquals(0, pendingUploads());
        assertFalse(new File(picture).exists());
    }

    @Test
    public void seeMyReceiptsOpensTheReceiptList() throws Exception {
        MainActivity main = MainActivityTest.logInToMain("ivy.scan@example.com", "Scanner2");
        ActivityController<ScannerActivity> scanner = ScannerTest.openScanner(main);
        List<RadioButton> rows = captureToSurvey(scanner.get(), 1, false);
        // The main screen is paused under the scanner; the scanner's result reaches it before it resumes.
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(main);
        answerAndFinish(scanner, rows.get(0), 3, R.id.scanner_receipt_completed_button_see_receipts);
        Shadows.shadowOf(main).receiveResult(scanner.getIntent(), Shadows.shadowOf(scanner.get()).getResultCode(),
                Shadows.shadowOf(scanner.get()).getResultIntent());
        system.callActivityOnResume(main);
        // First the receipt tutorial (not seen yet), then the list.
        MainActivityTest.skipTutorial(main);
        Device.idle(2000);
        assertEquals("ReceiptListFragment", main.getFragmentManager()
                .findFragmentById(R.id.main_frame_layout_container).getClass().getSimpleName());
    }
}
