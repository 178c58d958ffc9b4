/*
 * Handles the bytes of a finished capture: restarts the controller's preview, then hands the bytes
 * to the RxJava emitter as one ByteBuffer followed by completion.
 */
package app.camera;

import android.hardware.Camera;
import android.util.Log;

import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.nio.ByteBuffer;

public final class PictureTakenCallback implements Camera.PictureCallback
{

  public final CameraController  controller;
  public final ObservableEmitter emitter;

  public PictureTakenCallback(CameraController controller, ObservableEmitter emitter)
  {
    this.controller = controller;
    this.emitter = emitter;
  }

  @Override
  public final void onPictureTaken(byte[] bytes, Camera camera)
  {
    Emitter emitter = this.emitter;
    CameraController controller = this.controller;
    controller.getClass();
    try
    {
      // The preview restarts before anything is emitted, so if that fails the subscriber gets
      // onError and never receives the bytes.
      controller.startPreview();
      // ByteBuffer.wrap shares the callback's array instead of copying it.
      emitter.onNext(ByteBuffer.wrap(bytes));
      emitter.onComplete();
    }
    catch (CameraServiceException e)
    {
      Log.e("c", "takePicture() - CameraServiceException", e);
      emitter.onError(e);
    }
  }
}
