/*
 * Runs the receipt scan screen, which holds one fragment at a time in scanner_container. On a
 * fresh start it opens the tutorial until the seen_camera_tutorial preference is set; otherwise,
 * or after the tutorial is skipped, it asks for the camera permission and, once it is granted,
 * puts the camera fragment in the container, which showReviewFragment can later replace. Tutorial
 * results either close the activity, hand the chosen event back to the caller, or resume the
 * camera path. A gallery pick is copied to a local file and described in the static pictureInfo.
 * The upload service is bound in onStart and released in onStop.
 */
package com.valbelio.kantar.feature.scanner;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import connection.ServiceConnectionHandler;
import androidx.core.app.ActivityCompat;
import app.scanner.ScannerModule;
import app.scanner.ScannerPresenter;
import app.scanner.ScannerView;
import app.serial.SerializableError;
import app.tutorial2.TutorialPageBuilder;

import butterknife.BindView;

import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.scanner.camera.ScannerCameraFragment;
import com.valbelio.kantar.feature.scanner.model.PictureInfo;
import com.valbelio.kantar.feature.scanner.review.ReceiptReviewFragment;
import com.valbelio.kantar.feature.scanner.survey.ReceiptSurveyFragment;
import com.valbelio.kantar.feature.scanner.uploadservice.UploadReceiptService;
import com.valbelio.kantar.feature.tutorial.TutorialActivity;
import com.valbelio.kantar.feature.tutorial.event.EventTutorialSkip;
import com.valbelio.kantar.feature.tutorial.model.TutorialModel;
import com.valbelio.kantar.shared.android.BaseActivity;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.webapi.metadata.model.Metadata;
import com.kantarworldpanel.shoppix.R;

public class ScannerActivity extends BaseActivity implements ScannerView {
    /**
     * Static, so other scanner screens can read the last gallery pick without a reference to this
     * activity; each successful gallery result replaces it, and this class never clears it.
     */
    public static PictureInfo pictureInfo;
    /**
     * A result with this code, RESULT_OK and non-null data is treated as a gallery image; any
     * other result code falls through to the final branch of onActivityResult.
     */
    private static final int REQUEST_CAPTURE_IMAGE = 100;
    private static final int REQUEST_TUTORIAL = 1005;
    private static final int REQUEST_CAMERA_PERMISSION = 1234;
    private static final String EXTRA_RETAKE_REQUEST = "com.shoppix.retake";
    /**
     * Used for both directions: finishWithEventType writes it, and the tutorial's result intent is
     * read with it.
     */
    private static final String EXTRA_SOURCE_EVENT_TYPE = "com.shoppix.source_event_type";
    /**
     * While non-null, the back key shows the survey's exit prompt instead of leaving the screen.
     */
    public ReceiptSurveyFragment surveyFragment;


    public UploadReceiptService uploadService;
    /**
     * The same instance is passed to bindService in onStart and to unbindService in onStop.
     */
    public final ServiceConnectionHandler serviceConnection = new ServiceConnectionHandler(this, 1);
    /**
     * onStop unbinds only while this is true and then clears it, so a stop without a live binding
     * does not unbind.
     */
    public boolean serviceBound = false;

    @BindView(R.id.scanner_toolbar)
    Toolbar toolbar;
    /**
     * Read from the launch intent's "isGalleryOpen" extra and passed on to the camera fragment.
     * When it is true, any activity result outside the gallery and tutorial branches closes this
     * activity.
     */
    public boolean galleryOpen;
    public boolean retakeRequested;

    @Override
    public final int getContentViewId() {
        return R.layout.activity_scanner;
    }

    @Override
    public final void onViewReady(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().hide();
        retakeRequested = getIntent().getBooleanExtra(EXTRA_RETAKE_REQUEST, false);
        galleryOpen = getIntent().getBooleanExtra("isGalleryOpen",false);
        // The tutorial is shown only on a fresh creation whose preference is still false. In every
        // other case the permission is requested only when the container is empty. For example,
        // after a rotation with the camera fragment already restored, savedInstanceState is
        // non-null and the fragment exists, so nothing is requested.
        if (savedInstanceState == null && !((UserPrefs) ((ScannerPresenter) presenter).preferences).prefs.getBoolean("seen_camera_tutorial", false)) {
            showTutorial();
        } else if (getFragmentManager().findFragmentById(R.id.scanner_container) == null) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public final Object createInjector() {
        return getAppComponent().plus(new ScannerModule());
    }

    /**
     * A null class leaves the extra out, so the caller gets RESULT_OK with no event type.
     */
    public final void finishWithEventType(Class sourceEventType) {
        Intent i = new Intent();
        if (sourceEventType != null)
            i.putExtra(EXTRA_SOURCE_EVENT_TYPE, sourceEventType);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * Shows the overlay container above the scan screens; called before an overlay fragment
     * (almost done, survey, completed) is placed in it.
     */
    public final void prepareOverlay() {
        findViewById(R.id.scanner_overlay).setVisibility(View.VISIBLE);
    }

    /**
     * retakeIndex may be null and is stored as-is under "com.shoppix.retake_index". replace()
     * removes whatever the container held, usually the camera fragment.
     */
    public final void showReviewFragment(Integer retakeIndex) {
        logTag();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        args.putSerializable("com.shoppix.retake_index", retakeIndex);
        Fragment reviewFragment = new ReceiptReviewFragment(0);
        reviewFragment.setArguments(args);
        fragmentTransaction.replace(R.id.scanner_container, reviewFragment).commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAPTURE_IMAGE && resultCode == RESULT_OK && data != null) {
            try {
                // The picked image is copied first so that a plain file path can be decoded below
                // and stored.
                String path = app.camera.PictureFiles.copyFromUri(data.getData(), this);
                // Retrieving actual information for the local hold bitmap
                int photoW,photoH;
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                // Only the header is read, so no pixels are allocated. If the file can't be
                // decoded, outWidth and outHeight come back as -1.
                bmOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, bmOptions);
                photoH = bmOptions.outHeight;
                photoW = bmOptions.outWidth;

                pictureInfo = new PictureInfo();
                pictureInfo.setLocalPath(path);
                pictureInfo.setmHeigh(photoH);
                pictureInfo.setmWidth(photoW);
                pictureInfo.setmImageType("Gallery");
            } catch (Exception e) {
                Log.e("Shoppix:", "Error during scan flow", e);
            }
        } else if (requestCode == REQUEST_TUTORIAL) {
            if (resultCode == RESULT_CANCELED) {
                // Tutorial cancelled, exit scanner.
                finish();
            }
            // Tutorial request can have associated event type
            else if (data != null) {
                // The class is instantiated through its no-arg constructor only to test its type.
                // If the extra is missing, sourceEventType is null, the call throws, and the catch
                // logs it while the activity stays open.
                Class sourceEventType = (Class) data.getSerializableExtra(EXTRA_SOURCE_EVENT_TYPE);
                // If the tutorial extra is a tutorial skipped event, stay in this activity, mark the camera tutorial as seen and request the camera
                try {
                    Object tutorialEvent = sourceEventType.getDeclaredConstructor().newInstance();
                    // Traced against showTutorial: the last page's action returns
                    // EventTutorialSkip, so the scanner continues. The limit page returns
                    // SerializableError, which, if it can be constructed, reaches the else branch
                    // and is passed to the caller.
                    if (tutorialEvent instanceof EventTutorialSkip) {
                        ((UserPrefs) ((ScannerPresenter) presenter).preferences).prefs.edit().putBoolean("seen_camera_tutorial", true).apply();
                        // Requested only when the container is empty, so a fragment already shown
                        // is not replaced.
                        if(getFragmentManager().findFragmentById(R.id.scanner_container) == null) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                        }
                    } else {
                        // Hand the event back to the caller
                        setResult(RESULT_OK, data);
                        finish();
                    }
                } catch (Exception e) {
                    Log.e(logTag(), "Error creating event object for tutorial page action", e);
                }
            }
        } else {
           // This also catches a gallery pick whose result is not RESULT_OK. In gallery mode,
           // cancelling the picker therefore closes the scanner, while super still forwards the
           // result.
           if (galleryOpen) finish();
           super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public final void onBackPressed() {
        // The default back handling runs only when no survey is showing.
        if(surveyFragment != null){
            surveyFragment.showExitPrompt();
        }
        else{
            super.onBackPressed();
            finish();
            // CLEAR_TOP with NEW_TASK brings back the main screen and drops any activities above
            // it, rather than returning to whatever launched the scanner.
            Intent int_open_mainpage = new Intent(this, MainActivity.class);
            int_open_mainpage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            int_open_mainpage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(int_open_mainpage);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        logTag();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_action_info) {
            // Reopens the tutorial with the pages cached on the presenter.
            showTutorial();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as when the permission request is interrupted, does nothing, and the
        // container stays empty. Only the first entry is checked because only CAMERA is requested.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCameraFragment();
            } else {
                // The dialog is dismissed before the activity finishes on a denial.
                if (isProgressDialogVisible()) {
                    hideProgressDialog();
                }
                Toast.makeText(this, getString(R.string.camera_permissions_required), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // BIND_AUTO_CREATE starts the service if it is not already running; the binding is paired
        // with the unbind in onStop.
        bindService(new Intent(this, UploadReceiptService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    public final void showCameraFragment() {
        logTag();
        logTag();
        FragmentTransaction fragTransaction = getFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        // Forwards the launch intent's gallery flag so the fragment can start in gallery mode.
        args.putBoolean("isGalleryOpen", galleryOpen);
        Fragment cameraFragment = new ScannerCameraFragment();
        cameraFragment.setArguments(args);
        fragTransaction.replace(R.id.scanner_container, cameraFragment).commit();
    }
    public final void showTutorial() {

        // The tutorial pages are built once and kept on the presenter
        if (((ScannerPresenter) presenter).tutorial == null) {
            ((ScannerPresenter) presenter).tutorial = new TutorialModel();
            Metadata metadata = ((ScannerPresenter) presenter).householdStore.getMetadata();
            // Falls back to 30 when no metadata is stored. For example, with null metadata the
            // limit page's subtitle is formatted with 30.
            int weeklyLimit = (metadata == null) ? 30 :
                    metadata.getReceiptSubmissionWeeklyLimit();
            TutorialPageBuilder cameraPage = new TutorialPageBuilder();
            cameraPage.title = R.string.tutorial_camera_title_0;
            cameraPage.subtitle = R.string.tutorial_camera_subtitle_text_0;
            cameraPage.bodyColor = R.color.appColorCyan;
            cameraPage.drawableMain = R.drawable.tutorial_cam1;
            cameraPage.pageCount = 4;
            cameraPage.footerText = R.string.tutorial_camera_footer_text_0;
            ((ScannerPresenter) presenter).tutorial.addTutorialPage(cameraPage.build());

            TutorialPageBuilder galleryPage = new TutorialPageBuilder();
            galleryPage.title = R.string.tutorial_gallery_title;
            galleryPage.subtitle = R.string.tutorial_gallery_sub_title;
            galleryPage.bodyColor = R.color.appColorCyan;
            galleryPage.drawableMain = R.drawable.tutorial_cam_1;
            galleryPage.pageCount = 4;
            galleryPage.footerText = R.string.tutorial_gallery_footer_text;
            ((ScannerPresenter) presenter).tutorial.addTutorialPage(galleryPage.build());

            TutorialPageBuilder secondCameraPage = new TutorialPageBuilder();
            secondCameraPage.title = R.string.tutorial_camera_title_1;
            secondCameraPage.subtitle = R.string.tutorial_camera_subtitle_1;
            secondCameraPage.bodyColor = R.color.appColorPurple;
            secondCameraPage.drawableMain = R.drawable.tutorial_cam2;
            secondCameraPage.footerText = R.string.tutorial_camera_footer_text_1;
            ((ScannerPresenter) presenter).tutorial.addTutorialPage(secondCameraPage.build());

            TutorialPageBuilder limitPage = new TutorialPageBuilder();
            limitPage.title = R.string.tutorial_camera_title_2;
            String limitText = ((ScannerPresenter) presenter).getActivity().getString(R.string.tutorial_camera_subtitle_2, weeklyLimit);
            // This subtitle needs weeklyLimit formatted into it, so it is passed as ready text and
            // the resource id is left at 0.
            limitPage.subtitle = 0;
            limitPage.subtitleText = limitText;
            limitPage.bodyColor = R.color.appColorGreen;
            limitPage.drawableMain = R.drawable.tutorial_cam3;
            limitPage.footerActionLabel = R.string.tutorial_camera_action_label_2;
            // Choosing this page's action returns this class to onActivityResult, which hands it
            // back to the caller rather than continuing the scan.
            limitPage.actionEvent = SerializableError.class;
            limitPage.footerActionSecondary = true;
            ((ScannerPresenter) presenter).tutorial.addTutorialPage(limitPage.build());

            TutorialPageBuilder receiptPage = new TutorialPageBuilder();
            receiptPage.title = R.string.tutorial_camera_title_3;
            receiptPage.subtitle = R.string.tutorial_camera_subtitle_3;
            receiptPage.bodyColor = R.color.appColorLightBlue;
            receiptPage.drawableMain = R.drawable.tutorial_receipt4;
            receiptPage.footerActionLabel = R.string.tutorial_camera_action_label_3;
            // Choosing this action marks the tutorial as seen and moves on to the camera
            // permission.
            receiptPage.actionEvent = EventTutorialSkip.class;
            receiptPage.footerActionSecondary = false;
            ((ScannerPresenter) presenter).tutorial.addTutorialPage(receiptPage.build());
        }

        // The outcome is handled in the REQUEST_TUTORIAL branch of onActivityResult.
        startActivityForResult(TutorialActivity.newIntent(this, ((ScannerPresenter) presenter).tutorial), REQUEST_TUTORIAL);
    }

}
