package host;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import camerastub.CameraLens;

/**
 * The phone's back camera: Robolectric's camera, whose pictures come from the camera stand-in
 * (camerastub.CameraLens) instead of being empty, as a phone's camera hands the JPEG of what its
 * lens sees to the picture callback. The phone has one back camera, mounted a quarter turned (90).
 * Registered in robolectric.properties.
 */
@Implements(Camera.class)
public class CameraShadow extends ShadowCamera {

    @RealObject
    private Camera camera;

    @Implementation
    protected static Camera open() {
        return open(0);
    }

    @Implementation
    protected static Camera open(int id) {
        if (getNumberOfCameras() == 0) {
            Camera.CameraInfo back = new Camera.CameraInfo();
            back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            back.orientation = 90;
            addCameraInfo(0, back);
        }
        return ShadowCamera.open(id);
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) {
            shutter.onShutter();
        }
        Camera.Size size = camera.getParameters().getPictureSize();
        if (jpeg != null) {
            jpeg.onPictureTaken(CameraLens.takePicture(size.width, size.height), camera);
        }
    }
}
