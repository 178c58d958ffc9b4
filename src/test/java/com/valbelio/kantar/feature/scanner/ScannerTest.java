/*
 * Robolectric tests that drive the receipt scanner from the main screen through capture and page
 * review. openScanner taps the camera button, answers the permission, builds the started
 * ScannerActivity from its intent and skips the camera tutorial if it appears; the other helpers
 * click and wait, read the presenter's ScannerSession, find the fragment shown in the scanner
 * container, tap inside dialog fragments or read an image's height. Callers must log in to the
 * main screen first. Each test keeps one ScannerSession reference and reads its counts again after
 * each step.
 */
package com.valbelio.kantar.feature.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.MainActivityTest;
import com.valbelio.kantar.feature.scanner.camera.ScannerCameraFragment;
import com.valbelio.kantar.feature.scanner.model.ScannerSession;
import com.valbelio.kantar.feature.scanner.review.ReceiptReviewFragment;
import com.valbelio.kantar.feature.tutorial.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

import app.scanner.ScannerPresenter;
import host.AppTest;
import host.Device;
import host.Permissions;

/** Capturing receipts with the camera and reviewing the pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ScannerTest extends AppTest {

    /** The member taps the camera button, allows the camera and skips the camera tutorial. */
    public static ActivityController<ScannerActivity> openScanner(MainActivity main) {
        main.findViewById(R.id.main_button_camera_scanner).performClick();
        Device.idle(300);
        Permissions.answer(main, true);
        Device.idle(300);
        // Robolectric only records started activities, so the queue is drained until the scanner's
        // intent turns up.
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        // Intents with no component are the system's permission dialog, and intents for any other
        // class were started earlier by another screen; both are skipped, and the loop ends at the
        // scanner or at null.
        while (intent != null && (intent.getComponent() == null
                || !intent.getComponent().getClassName().equals(ScannerActivity.class.getName()))) {
            intent = Shadows.shadowOf(main).getNextStartedActivity(); // started before by another screen
        }
        assertNotNull("the scanner was not started", intent);
        // Building from the recorded intent gives the scanner the extras the main screen sent, and
        // setup() runs it through create, start and resume.
        ActivityController<ScannerActivity> scanner = Robolectric.buildActivity(ScannerActivity.class, intent).setup();
        Device.idle(300);
        Intent tutorialIntent = Shadows.shadowOf(scanner.get()).getNextStartedActivity();
        // Once seen, no tutorial: the scanner asks for the camera straight away (the system's dialog).
        if (tutorialIntent != null && tutorialIntent.getComponent() != null) {
            assertEquals(TutorialActivity.class.getName(), tutorialIntent.getComponent().getClassName());
            Activity tutorial = Robolectric.buildActivity(TutorialActivity.class, tutorialIntent).setup().get();
            Device.idle(300);
            tutorial.findViewById(R.id.tutorial_button_skip).performClick();
            Device.idle(300);
            Shadows.shadowOf(scanner.get()).receiveResult(tutorialIntent, Shadows.shadowOf(tutorial).getResultCode(),
                    Shadows.shadowOf(tutorial).getResultIntent());
        }
        // The camera permission was allowed before: the system answers the scanner's request at once.
        Permissions.answerGranted(scanner.get());
        // The longer wait lets the camera fragment settle before the tests read its views.
        Device.idle(1000);
        return scanner;
    }

    /**
     * Every click is followed by a long idle so that image work and fragment changes finish before
     * the next assertion.
     */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Device.idle(1500);
    }

    /**
     * The cast reaches the presenter's session field directly, and the returned object is the live
     * one that later steps change.
     */
    public static ScannerSession session(ScannerActivity scanner) {
        return ((ScannerPresenter) scanner.presenter).session;
    }

    /**
     * The fragment in scanner_container tells camera from review, which the tests check with
     * instanceof.
     */
    public static Fragment shown(ScannerActivity scanner) {
        return scanner.getFragmentManager().findFragmentById(R.id.scanner_container);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void capturesStandardReceiptsAndReviewsPages() {
        MainActivity main = MainActivityTest.logInToMain("lena.snap@example.com", "Scanner1");
        ScannerActivity scanner = openScanner(main).get();
        assertTrue(shown(scanner) instanceof ScannerCameraFragment);
        assertEquals("Fit the whole receipt inside the frame, then tap Take picture.",
                text(scanner, R.id.scanner_camera_tooltip_message));

        // The first receipt: one picture, cut to the guide, then the review.
        click(scanner, R.id.scanner_camera_button_take_picture);
        assertTrue(shown(scanner) instanceof ReceiptReviewFragment);
        ScannerSession session = session(scanner);
        assertEquals(1, session.getGroupCount());
        assertEquals(1, session.getCurrentGroup().size());
        String first = session.getCurrentGroup().getOutputImagePath();
        // With inJustDecodeBounds only the dimensions are read, without loading pixels; a height
        // greater than the width shows the picture was cut to the upright guide.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(first, size);
        assertTrue(size.outHeight > size.outWidth);
        assertEquals("Receipt 1 of 1", text(scanner, R.id.tv_header));

        // A second receipt in the same session.
        click(scanner, R.id.scanner_preview_action_take_additional_photo);
        assertTrue(shown(scanner) instanceof ScannerCameraFragment);
        click(scanner, R.id.scanner_camera_button_take_picture);
        assertEquals(2, session.getGroupCount());
        assertEquals("Receipt 2 of 2", text(scanner, R.id.tv_header));

        // Paging back to the first, then retaking it: its picture is deleted and taken again.
        ((androidx.viewpager.widget.ViewPager) scanner.findViewById(R.id.scanner_preview_view_pager)).setCurrentItem(0);
        Device.idle(300);
        assertEquals("Receipt 1 of 2", text(scanner, R.id.tv_header));
        click(scanner, R.id.scanner_preview_action_retake);
        // Retake deletes the old picture file before the camera returns.
        assertFalse(new File(first).exists());
        assertTrue(shown(scanner) instanceof ScannerCameraFragment);
        click(scanner, R.id.scanner_camera_button_take_picture);
        assertEquals(2, session.getGroupCount());
        // The retaken picture replaces group 0 under a new path, while the group count stays at
        // two.
        assertNotEquals(first, session.getGroupAt(0).getOutputImagePath());
        assertTrue(new File(session.getGroupAt(0).getOutputImagePath()).exists());
        assertEquals("Receipt 1 of 2", text(scanner, R.id.tv_header));

        // Continue: the check before sending, then the almost-done notice.
        click(scanner, R.id.scanner_preview_action_continue);
        assertNotNull(scanner.getFragmentManager().findFragmentByTag("confirm_camera_dialog"));
        scanner.getFragmentManager().findFragmentByTag("confirm_camera_dialog").getView()
                .findViewById(R.id.camera_preview_action_continue).performClick();
        Device.idle(1000);
        // The almost-done fragment is checked by its simple class name, read from the overlay
        // container rather than the main one.
        assertEquals("ReceiptAlmostDoneFragment",
                scanner.getFragmentManager().findFragmentById(R.id.scanner_overlay).getClass().getSimpleName());
    }

    /** The dialog fragment shown under that tag: taps the view with that id in it. */
    public static void tapInDialog(ScannerActivity scanner, String tag, int id) {
        // The dialog is looked up by tag in the platform fragment manager; the assert names the
        // missing tag so a failure is readable.
        android.app.DialogFragment dialog = (android.app.DialogFragment) scanner.getFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, dialog);
        dialog.getView().findViewById(id).performClick();
        Device.idle(1500);
    }

    /**
     * Reads only the bounds, as in the standard test, so the five long-mode parts can be compared
     * with the joined image.
     */
    private static int height(String path) {
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, size);
        return size.outHeight;
    }

    @Test
    public void capturesLongReceiptInPartsWithWarningsAndReset() {
        MainActivity main = MainActivityTest.logInToMain("ivy.scan@example.com", "Scanner2");
        ActivityController<ScannerActivity> controller = openScanner(main);
        ScannerActivity scanner = controller.get();
        ScannerSession session = session(scanner);

        // Long mode: its tooltip; each part stays on the camera with the last part as a guide.
        click(scanner, R.id.scanner_camera_button_long_mode);
        assertTrue(scanner.findViewById(R.id.scanner_camera_button_long_mode).isSelected());
        assertEquals("Long receipt: take it in parts, from the top down. Line each part up with the last.",
                text(scanner, R.id.scanner_camera_tooltip_message));
        click(scanner, R.id.scanner_camera_button_take_picture);
        assertTrue(shown(scanner) instanceof ScannerCameraFragment);
        // In long mode a picture adds to the current group and the camera stays shown, with the
        // last part shown as the intermediate guide.
        assertEquals(1, session.getGroupPictureCount());
        assertEquals(android.view.View.VISIBLE, scanner.findViewById(R.id.scanner_camera_intermediate_guide).getVisibility());

        // Switching mode with a part taken asks first; confirmed, the part is discarded.
        String firstPart = session.getCurrentGroup().get(0).getLocalPath();
        click(scanner, R.id.scanner_camera_button_standard_mode);
        tapInDialog(scanner, "confirm_cancel_session_dialog", R.id.dialog_button_positive);
        assertEquals(0, session.getTotalPictureCount());
        assertTrue(scanner.findViewById(R.id.scanner_camera_button_standard_mode).isSelected());
        // The file check comes only after a further idle.
        Device.idle(500);
        assertFalse(new File(firstPart).exists());

        // Back to long: five parts reach the limit; the warning's OK joins them into one image.
        click(scanner, R.id.scanner_camera_button_long_mode);
        // The fifth part reaches the limit, and its warning dialog is then shown under the tag
        // used below.
        for (int i = 0; i < 5; i++) {
            click(scanner, R.id.scanner_camera_button_take_picture);
        }
        assertEquals(5, session.getGroupPictureCount());
        tapInDialog(scanner, "confirm_long_limiy_warning_dialog", R.id.dialog_button_positive);
        Device.idle(1500);
        assertTrue(shown(scanner) instanceof ReceiptReviewFragment);
        // The joined image stacks the parts vertically, so its height equals the sum; for example
        // five parts of 800 pixels each give 4000.
        int parts = 0;
        for (int i = 0; i < 5; i++) {
            parts += height(session.getCurrentGroup().get(i).getLocalPath());
        }
        assertEquals(parts, height(session.getCurrentGroup().getOutputImagePath()));

        // Continue, then Back in the check: the session starts again from the camera, pictures gone.
        click(scanner, R.id.scanner_preview_action_continue);
        // Back in the check before sending resets the session to the camera, with no pictures
        // counted.
        tapInDialog(scanner, "confirm_camera_dialog", R.id.camera_preview_action_back);
        Device.idle(500);
        assertTrue(shown(scanner) instanceof ScannerCameraFragment);
        assertEquals(0, session.getTotalPictureCount());
        assertFalse(new File(firstPart).exists());

        // The warning is on screen when the scanner is rebuilt (a rotation): it closes.
        for (int i = 0; i < 5; i++) {
            click(scanner, R.id.scanner_camera_button_take_picture);
        }
        assertNotNull(scanner.getFragmentManager().findFragmentByTag("confirm_long_limiy_warning_dialog"));
        // recreate() destroys the activity and builds a new one, so later reads go through
        // controller.get(); the old scanner reference is no longer shown.
        controller.recreate();
        Device.idle(1500);
        // After the rebuild the limit warning is not restored, and the camera is shown again.
        assertNull(controller.get().getFragmentManager().findFragmentByTag("confirm_long_limiy_warning_dialog"));
        assertTrue(shown(controller.get()) instanceof ScannerCameraFragment);
    }
}
