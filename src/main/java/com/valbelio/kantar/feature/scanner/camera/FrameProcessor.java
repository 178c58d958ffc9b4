/*
 * Turns one camera frame into a saved picture for the scanner pipeline. It is used as a flatMap
 * step: apply reads the presenter's camera controller and its ScannerCameraFragment view, then
 * passes the frame to PictureFiles.savePicture along with the session, target size, guide crop
 * rectangle, preview scale and flash state. The saved result comes back as a one-item Observable,
 * and the presenter's view must be a ScannerCameraFragment or the casts fail.
 */
package com.valbelio.kantar.feature.scanner.camera;

import android.hardware.Camera;

import app.camera.CameraController;
import app.camera.PictureFiles;

import com.valbelio.kantar.feature.scanner.model.PictureInfo;

import errors.SessionException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Function;

import java.nio.ByteBuffer;

public final class FrameProcessor implements Function<ByteBuffer, ObservableSource<PictureInfo>> {
    /**
     * Reference to the presenter.
     */
    public final ScannerCameraPresenter presenter;

    /**
     * Creates a function parametrized with the presenter.
     * @param presenter reference to the parent presenter
     */
    public FrameProcessor(ScannerCameraPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final ObservableSource<PictureInfo> apply(ByteBuffer frame) {
        CameraController cameraHolder = this.presenter.cameraHolder;
        try {
            Camera camera = cameraHolder.camera;
            // Flash counts as on whenever a camera is held and its mode is anything but "off", so
            // a null flash mode also gives true; with no camera it is false.
            return Observable.just(PictureFiles.savePicture(
                    /* session */      ((ScannerCameraFragment) presenter.getView()).getSession(),
                    /* frame */        frame,
                    /* target size */  cameraHolder.targetSize,
                    /* crop  */        ((ScannerCameraFragment) presenter.getView()).cameraGuide.getCropRect(),
                    /* scale factor */ ((ScannerCameraFragment) presenter.getView()).cameraPreview.getPreviewScale(),
                    /* enable flash */ camera == null ? false : !"off".equals(camera.getParameters().getFlashMode())
            ));
        } catch (SessionException sessionEx) {
            // SessionException is checked, so it is wrapped in an unchecked exception; thrown
            // inside flatMap, it reaches the subscriber's error handler.
            throw Exceptions.propagate(sessionEx);
        }
    }
}
