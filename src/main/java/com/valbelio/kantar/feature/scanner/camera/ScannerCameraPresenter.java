/*
 * Drives the scanner camera screen from bus events and the accelerometer. onEventReceived
 * dispatches each event by type: it refreshes the fragment's mode UI, captures a frame through the
 * camera controller and FrameProcessor, adds finished pictures to the session, decides when a
 * picture group is done and hides tooltips. onSensorChanged enables or disables the take-picture
 * button from device tilt, at most about ten times a second. Every branch casts getView() to
 * ScannerCameraFragment, so the view must be that fragment whenever events or sensor updates
 * arrive.
 */
package com.valbelio.kantar.feature.scanner.camera;

import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.View;

import app.camera.CameraController;

import com.valbelio.kantar.feature.scanner.model.PictureGroup;
import com.valbelio.kantar.feature.scanner.model.PictureInfo;
import com.valbelio.kantar.feature.scanner.model.ScannerSession;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.kantarworldpanel.shoppix.R;

import holders.IntHolder;
import holders.PictureHolder;
import holders.ScannerModeChangedEvent;
import holders.ScannerWarningDismissedEvent;
import holders.LongLimitWarningEvent;
import holders.PictureGroupDoneEvent;
import holders.ScannerWarningConfirmedEvent;
import holders.TakePictureEvent;

import io.reactivex.rxjava3.core.Observable;

import bundle.BundleBuilder;

import modes.ConfigFlags;

import app.dispatch.GlideRunnable;
import app.dispatch.PictureResultConsumer;
import app.dispatch.ScannerView;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Presenter for the Scanner Camera screen.
 * Handles viewport updates as well as taking/processing pictures and preparing related events.
 */
public final class ScannerCameraPresenter extends BaseFeedbackPresenter<ScannerView> implements SensorEventListener {
    /**
     * Sensor manager.
     */
    public final SensorManager sensorManager;
    /**
     * Accelerometer sensor.
     */
    public final Sensor accelerometer;
    /**
     * User preferences.
     */
    public final UserPrefsContract appSettings;
    /**
     * Camera instance manager.
     */
    public final CameraController cameraHolder;
    /**
     * Last accelerometer update time.
     */
    public long lastSensorTimeMillis;

    /**
     * Sets up the presenter.
     * @param appSettings shared app preferences
     * @param cameraHolder camera instance manager
     * @param sensorManager sensor manager
     * @param accelerometer accelerometer sensor
     */
    public ScannerCameraPresenter(UserPrefsContract appSettings,
                           CameraController cameraHolder,
                           SensorManager sensorManager,
                           Sensor accelerometer) {
        this.appSettings = appSettings;
        this.cameraHolder = cameraHolder;
        this.sensorManager = sensorManager;
        this.accelerometer = accelerometer;
    }


    /**
     * Disables all scanner-related tooltips.
     */
    public final void disableScannerTooltips() {
        // Needs appSettings to be the UserPrefs implementation, since it writes straight into its
        // preferences store; any other UserPrefsContract fails the cast.
        BundleBuilder.putBoolean(((UserPrefs) appSettings).prefs, "PREF_DISABLE_SCANNER_TOOLTIPS", true);
    }

    @Override
    public final void onEventReceived(Object evt) {
        if (evt instanceof ScannerModeChangedEvent) {
            ((ScannerCameraFragment) getView()).refreshModeUi();
        } else if (evt instanceof ScannerWarningDismissedEvent) {
            // GlideRunnable is started on its own thread with the session's picture groups. The
            // current mode is then re-applied to the session and the mode UI is redrawn.
            ScannerSession session = ((ScannerCameraFragment) getView()).getSession();
            List<PictureGroup> pictureGroups = session.getPictureGroups();
            new Thread(new GlideRunnable(0, pictureGroups)).start();
            session.switchScannerMode(session.getScannerMode());
            ((ScannerCameraFragment) getView()).refreshModeUi();
        } else if (evt instanceof TakePictureEvent) {
            // The capture stream obtains a frame and saves it through FrameProcessor. It reports
            // through three PictureResultConsumer instances: 0 on subscribe, 1 on success and 2 on
            // error. addSubscription keeps the disposable with the presenter.
            Observable<ByteBuffer> takePicture = cameraHolder.obtainFrame()
                    .compose(DefaultRxSchedulersApplier.applySchedulers());
            logTag();
            Thread.currentThread().getName();
            addSubscription(takePicture
                    // convert ByteBuffer to PictureInfo
                    .flatMap(new FrameProcessor(this))
                    .compose(DefaultRxSchedulersApplier.applySchedulers())
                    .doOnSubscribe(new PictureResultConsumer(this, 0))
                    .subscribe(
                            // success
                            new PictureResultConsumer(this, 1),
                            // error
                            new PictureResultConsumer(this, 2)
                    )
            );
        } else if (evt instanceof PictureHolder) {
            // The picture is added to the session before the mode checks, so the group count below
            // is read after the add. Standard and A4 close the group at once; any other mode keeps
            // grouping while the count is under 5 and raises the long-limit warning once it
            // reaches 5.
            PictureInfo pic = ((PictureHolder) evt).pictureInfo;
            ScannerSession session = ((ScannerCameraFragment) getView()).getSession();
            session.addPictureInfo(pic);
            if(
                    (session.getScannerMode() == ConfigFlags.STANDARD) ||
                    (session.getScannerMode() == ConfigFlags.A4)
            ) {
                // immediately finalize for ST/A4
                getEventBus().post(new PictureGroupDoneEvent());
            } else if (session.getGroupPictureCount() < 5){
                // group up to max size
                ((ScannerCameraFragment) getView()).refreshModeUi();
            } else {
                // group is full: finalize
                getEventBus().post(new LongLimitWarningEvent());
            }
        } else if (evt instanceof IntHolder) {
            // The three scanner tooltip ids have no break, so they turn tooltips off for good and
            // then fall through to the default, which hides the tooltip; any other id only hides
            // it.
            switch (((IntHolder) evt).value) {
                case R.string.scanner_message_tooltip_standard:
                case R.string.scanner_message_tooltip_long:
                case R.string.scanner_message_tooltip_a4:
                    disableScannerTooltips();
                default:
                    // just dismiss the tooltip
                    ((ScannerCameraFragment) getView()).tooltip.setVisibility(View.GONE);
            }
        } else if (evt instanceof ScannerWarningConfirmedEvent) {
            // If stopPreview throws, the error is logged and the mode UI refresh is skipped, but
            // the group is still finalized below in every case.
            try {
                Camera camera = cameraHolder.camera;
                if(camera == null) {
                    System.out.println(
                        "Camera was not acquired in attempt to stop preview"
                    );
                } else {
                    camera.stopPreview();
                }
                ((ScannerCameraFragment) getView()).refreshModeUi();
            } catch (RuntimeException csEx) {
                Log.e(logTag(), "Error stopping the camera preview", csEx);
            }
            // finalize
            getEventBus().post(new PictureGroupDoneEvent());
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int value) {
        // Do nothing
    }

    /**
     * Enables taking pictures only while the device lies flat (inclination below 25 degrees)
     * and shows a hint otherwise. Updates are throttled to 10 Hz.
     * @param event accelerometer event
     */
    @Override
    public final void onSensorChanged(SensorEvent event) {
        // An event arriving within 100 ms (1000 / 10) of the last accepted one is dropped; the
        // first event always passes because the timestamp starts at 0.
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) return;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastSensorTimeMillis < (1000 / 10)) {
            // 10Hz frequency cap
            return;
        }
        lastSensorTimeMillis = currentTime;

        float[] vals = new float[3];

        vals[0] = event.values[0];
        vals[1] = event.values[1];
        vals[2] = event.values[2];

        double zero_angle = 0.0;
        double threshold_angle = 25.0;
        // Only the z component is normalized by the vector's length, which gives the cosine of the
        // angle between gravity and the screen's normal. For example, readings (0, 0, 9.81) give z
        // = 1 and an inclination of 0, while a 30 degree tilt gives z of about 0.866 and an
        // inclination of 30.
        float normOfG = (float) Math.sqrt(vals[2] * vals[2] + (vals[1] * vals[1] + vals[0] * vals[0]));

        vals[2] = vals[2] / normOfG;

        int inclination = (int) Math.round(Math.toDegrees(Math.acos(vals[2])));
        // acos yields 0 to 180 degrees, so the lower bound of -25 never binds and the test accepts
        // inclinations 0 to 24; face down gives 180 and counts as tilted. If all three readings
        // are 0, the division gives NaN, Math.round returns 0 and the device counts as flat.
        if (inclination > (zero_angle - threshold_angle) && inclination < (zero_angle + threshold_angle)) {
            // Device is flat
            ((ScannerCameraFragment) getView()).popupMessage.setVisibility(View.GONE);
            ((ScannerCameraFragment) getView()).setTakePictureEnabled(true);
        } else {
            ScannerCameraFragment view = (ScannerCameraFragment) getView();
            view.popupMessage.setText(view.getText(R.string.scanner_message_keep_device_flat));
            view.popupMessage.setVisibility(View.VISIBLE);
            ((ScannerCameraFragment) getView()).setTakePictureEnabled(false);
            // Device is not horizontally flat, or has too big an angle
        }
    }
}
