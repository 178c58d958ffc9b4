/*
 * Checked exception for camera failures, built from a message, a cause, or both.
 */
package app.camera;

public final class CameraServiceException extends Exception
{

  public CameraServiceException(String detailMessage)
  {
    super(detailMessage);
  }

  public CameraServiceException(Throwable throwable)
  {
    super(throwable);
  }

  public CameraServiceException(String detailMessage, Throwable throwable)
  {
    super(detailMessage, throwable);
  }
}
