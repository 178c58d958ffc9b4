package com.valbelio.kantar.feature.scanner.camera;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.camera.CameraController;
import app.camera.CameraServiceException;
import app.dispatch.ItemClickListener;
import app.dispatch.ScannerView;
import app.scanner.ScannerPresenter;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.scanner.ScannerActivity;
import com.valbelio.kantar.feature.scanner.model.PictureGroup;
import com.valbelio.kantar.feature.scanner.model.PictureInfo;
import com.valbelio.kantar.feature.scanner.model.ScannerSession;
import com.valbelio.kantar.feature.scanner.view.CameraGuideView;
import com.valbelio.kantar.feature.scanner.view.CameraPreview;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefs;

import holders.ConfigHolder;
import holders.PictureHolder;
import holders.TakePictureEvent;

import io.reactivex.rxjava3.core.Observable;

import modes.ConfigFlags;

/**
 * Camera screen of the scanner: shows the camera preview under the receipt guide, the three scanner
 * modes and the shutter. Its presenter (ScannerCameraPresenter) takes and processes the pictures
 * and only lets the shutter work while the device lies flat; the pictures go to the session that
 * the scanner activity's presenter keeps.
 */
public class ScannerCameraFragment extends BaseFragment implements ScannerView, SurfaceHolder.Callback {
    /**
     * Preference key under which the presenter turns the mode tooltips off for good.
     */
    public static final String PREF_DISABLE_SCANNER_TOOLTIPS = "PREF_DISABLE_SCANNER_TOOLTIPS";
    /**
     * Request code of the gallery pick; ScannerActivity turns its result into
     * ScannerActivity.pictureInfo (and closes a gallery-launched scanner when the pick is
     * cancelled).
     */
    public static final int REQUEST_CAPTURE_IMAGE = 100;

    FrameLayout previewContainer;
    ImageView intermediateGuideImage;
    ViewGroup tooltip;
    TextView tooltipMessage;
    TextView popupMessage;
    Button buttonTakePicture;
    TextView buttonModeLong;
    TextView buttonModeStandard;
    TextView buttonModeA4;
    CameraGuideView cameraGuide;

    /**
     * Surface of the camera preview, added to previewContainer once the view is bound.
     */
    public CameraPreview cameraPreview;
    /**
     * Set by the presenter from the accelerometer: pictures are taken only while this is true.
     */
    public boolean takePictureEnabled = true;
    /**
     * True between surfaceCreated and surfaceDestroyed.
     */
    public boolean surfaceReady;
    /**
     * True from opening the gallery until the picked picture has been handed on.
     */
    public boolean galleryPickPending;

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_scanner_camera;
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        ScannerCameraPresenter presenter = (ScannerCameraPresenter) getPresenter();
        // The controller reads the display's rotation when it configures the camera.
        presenter.cameraHolder.display = getActivity().getWindowManager().getDefaultDisplay();
        cameraPreview = new CameraPreview(getActivity());
        cameraPreview.getHolder().addCallback(this);
        previewContainer.addView(cameraPreview, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        refreshModeUi();
        // A scanner opened for the gallery picks its picture there instead of taking one.
        if (savedInstanceState == null && getArguments() != null && getArguments().getBoolean("isGalleryOpen", false)) {
            openGallery();
        }
    }

    /**
     * Lets the user pick a receipt picture from the gallery; the host activity receives the result.
     */
    public final void openGallery() {
        galleryPickPending = true;
        ScannerActivity.pictureInfo = null;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        getActivity().startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
    }

    @Override
    public void onResume() {
        super.onResume();
        ScannerCameraPresenter presenter = (ScannerCameraPresenter) getPresenter();
        if (presenter == null) {
            return;
        }
        // Back from the gallery: the picked picture joins the session like a taken one.
        if (galleryPickPending && ScannerActivity.pictureInfo != null) {
            galleryPickPending = false;
            PictureInfo picked = ScannerActivity.pictureInfo;
            ScannerSession session = getSession();
            picked.setScannerMode(session.getScannerMode());
            picked.setSessionId(session.getSessionId());
            getEventBus().post(new PictureHolder(picked));
        }
        try {
            presenter.cameraHolder.openCamera();
            // Back from the background the surface is still there, so the preview starts here.
            if (surfaceReady) {
                startCameraPreview(cameraPreview.getHolder());
            }
        } catch (CameraServiceException e) {
            Log.e(logTag(), "Error opening the camera", e);
            showGenericErrorDialog();
        }
        if (presenter.accelerometer != null) {
            presenter.sensorManager.registerListener(presenter, presenter.accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onPause() {
        ScannerCameraPresenter presenter = (ScannerCameraPresenter) getPresenter();
        if (presenter != null) {
            if (presenter.accelerometer != null) {
                presenter.sensorManager.unregisterListener(presenter);
            }
            presenter.cameraHolder.releaseCamera();
        }
        super.onPause();
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        startCameraPreview(holder);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    /**
     * Configures the camera for the preview container's size and starts the preview on the surface.
     */
    public final void startCameraPreview(SurfaceHolder holder) {
        ScannerCameraPresenter presenter = (ScannerCameraPresenter) getPresenter();
        CameraController cameraHolder = presenter.cameraHolder;
        if (cameraHolder.camera == null || previewContainer.getWidth() == 0 || previewContainer.getHeight() == 0) {
            return;
        }
        try {
            cameraHolder.configureCamera(holder, previewContainer.getWidth(), previewContainer.getHeight());
            if (cameraPreview.previewSize != cameraHolder.previewSize) {
                cameraPreview.setPreviewSize(cameraHolder.previewSize);
            }
            cameraHolder.startPreview();
        } catch (CameraServiceException | RuntimeException e) {
            Log.e(logTag(), "Error starting the camera preview", e);
        }
    }

    /**
     * The session the pictures are added to: the scanner activity's, created on first use.
     */
    public final ScannerSession getSession() {
        ScannerActivity activity = (ScannerActivity) getActivity();
        return ((ScannerPresenter) activity.presenter).getOrCreateSession();
    }

    /**
     * Shows the session's mode: the selected mode button, the guide shape, the tooltip for the
     * mode and, in long mode, the previous picture of the group to line the next one up with.
     */
    public final void refreshModeUi() {
        // Nothing to refresh while the views are not bound (before binding or after unbind).
        if (cameraGuide == null) {
            return;
        }
        ScannerSession session = getSession();
        ConfigFlags mode = session.getScannerMode();
        buttonModeStandard.setSelected(mode == ConfigFlags.STANDARD);
        buttonModeLong.setSelected(mode == ConfigFlags.LONG);
        buttonModeA4.setSelected(mode == ConfigFlags.A4);
        cameraGuide.setMode(mode.flag);

        int tooltipResId;
        switch (mode) {
            case LONG:
                tooltipResId = R.string.scanner_message_tooltip_long;
                break;
            case A4:
                tooltipResId = R.string.scanner_message_tooltip_a4;
                break;
            default:
                tooltipResId = R.string.scanner_message_tooltip_standard;
        }
        ScannerCameraPresenter presenter = (ScannerCameraPresenter) getPresenter();
        boolean tooltipsDisabled = ((UserPrefs) presenter.appSettings).prefs.getBoolean(PREF_DISABLE_SCANNER_TOOLTIPS, false);
        if (tooltipsDisabled || session.getGroupPictureCount() > 0) {
            tooltip.setVisibility(View.GONE);
        } else {
            tooltipMessage.setText(tooltipResId);
            // A tap posts the message id; the presenter then hides the tooltip and turns tooltips off.
            tooltip.setOnClickListener(new ItemClickListener(tooltipResId, 0, this));
            tooltip.setVisibility(View.VISIBLE);
        }

        intermediateGuideImage.setVisibility(View.GONE);
        intermediateGuideImage.setImageDrawable(null);
        if (mode == ConfigFlags.LONG && session.getGroupPictureCount() > 0) {
            PictureGroup group = session.getCurrentGroup();
            String guidePath = group.getIntermediateGuideImagePath() != null
                    ? group.getIntermediateGuideImagePath()
                    : group.get(group.size() - 1).getLocalPath();
            loadIntermediateGuide(guidePath);
        }
    }

    /**
     * Loads the guide picture off the main thread, shows it, and lets GuideImageCallback make it
     * visible.
     */
    public final void loadIntermediateGuide(final String path) {
        final GuideImageCallback callback = new GuideImageCallback(this);
        ScannerCameraPresenter presenter = (ScannerCameraPresenter) getPresenter();
        presenter.addSubscription(Observable.fromCallable(() -> Drawable.createFromPath(path))
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .subscribe(drawable -> {
                    if (intermediateGuideImage != null) {
                        intermediateGuideImage.setImageDrawable(drawable);
                        callback.onResult(drawable);
                    }
                }, error -> {
                    Log.e(logTag(), "Error loading the guide image", error);
                    callback.onComplete();
                }, callback::onComplete));
    }

    /**
     * Called by the presenter as the device tilts; a tilted device cannot take pictures.
     */
    public final void setTakePictureEnabled(boolean enabled) {
        takePictureEnabled = enabled;
        buttonTakePicture.setEnabled(enabled);
    }

    public void onTakePictureClick() {
        if (!takePictureEnabled || ((ScannerCameraPresenter) getPresenter()).cameraHolder.camera == null) {
            return;
        }
        getEventBus().post(new TakePictureEvent());
    }

    /**
     * Asks the scanner to switch to the tapped mode; with pictures already taken it confirms
     * first.
     */
    public void onSwitchModeClick(View view) {
        ConfigFlags mode;
        int id = view.getId();
        if (id == R.id.scanner_camera_button_long_mode) {
            mode = ConfigFlags.LONG;
        } else if (id == R.id.scanner_camera_button_a4_mode) {
            mode = ConfigFlags.A4;
        } else {
            mode = ConfigFlags.STANDARD;
        }
        getEventBus().post(new ConfigHolder(mode, false));
    }

    public void onCameraBackClick() {
        getActivity().onBackPressed();
    }
}
