/*
 * Autofocus callback that, after a focus run ends, pushes a stored focus mode to the controller's
 * camera unless that mode is "auto"; the success flag is ignored.
 */
package app.camera;

import android.hardware.Camera;

public final class FocusModeCallback implements Camera.AutoFocusCallback
{

  public final CameraController  controller;
  public final String            focusMode;
  public final Camera.Parameters parameters;

  public FocusModeCallback(CameraController controller, String focusMode, Camera.Parameters parameters)
  {
    this.controller = controller;
    this.focusMode = focusMode;
    this.parameters = parameters;
  }

  @Override
  public final void onAutoFocus(boolean success, Camera camera)
  {
    CameraController controller = this.controller;
    controller.getClass();
    String focusMode = this.focusMode;
    // Any mode other than auto is set on the stored parameters and applied to controller.camera,
    // which must still be open at this point.
    if (!"auto".equals(focusMode)) {
      Camera.Parameters parameters = this.parameters;
      parameters.setFocusMode(focusMode);
      controller.camera.setParameters(parameters);
    }
  }
}
