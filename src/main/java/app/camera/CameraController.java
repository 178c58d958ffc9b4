/*
 * Drives one android.hardware.Camera through open, configure, preview and release. configureCamera
 * picks a preview size and a picture size, sets the focus mode and sets the orientation.
 * startPreview attaches the stored SurfaceHolder and starts the preview, and releaseCamera stops
 * and frees the camera. The public fields are the shared state: camera and display must be set
 * before configureCamera, which stores surfaceHolder for startPreview. previewSize and pictureSize
 * are computed only while null, so they survive release and reopening. Failures surface as
 * CameraServiceException, or from configureCamera as RuntimeException.
 */
package app.camera;

import android.hardware.Camera;
import android.view.Display;
import android.view.SurfaceHolder;

import app.bridge.DispatchingCallback;

import geometry.Size2;

import io.reactivex.rxjava3.core.Observable;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CameraController
{
  /**
   * Null while no camera is held; openCamera sets it and releaseCamera clears it.
   */
  public Camera        camera;
  /**
   * Read only for its rotation inside configureCamera, so it must be assigned before that call.
   */
  public Display       display;
  public SurfaceHolder surfaceHolder;
  /**
   * Cached: configureCamera recomputes it only while it is null, and pictureSize is derived from
   * it.
   */
  public Size2         previewSize;
  /**
   * Surface size from the latest configureCamera call, stored as (width, height).
   */
  public Size2         targetSize;
  public Size2         pictureSize;

  /**
   * Stores the surface and its size even when no camera is open; everything after that runs only
   * with a camera. Because the sizes are cached, a later call with a different surface size keeps
   * the earlier choices.
   */
  public final void configureCamera(SurfaceHolder surfaceHolder, int width, int height)
  {
    this.surfaceHolder = surfaceHolder;
    this.targetSize = new Size2(width, height);
    if (this.camera != null) {
      Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
      int degrees = 0;
      int cameraIndex = 0;
      Camera.Size closestPreviewSize;
      // Finds the first back-facing camera and leaves cameraInfo describing it, or sets cameraInfo
      // to null if there is none. Its sensor orientation feeds the rotation math at the end.
      while (true) {
        int numberOfCameras = Camera.getNumberOfCameras();
        closestPreviewSize = null;
        if (cameraIndex >= numberOfCameras) {
          cameraInfo = null;
          break;
        }
        // facing 0 is the back camera
        Camera.getCameraInfo(cameraIndex, cameraInfo);
        if (cameraInfo.facing == 0) {
          break;
        }
        cameraIndex++;
      }
      Camera.Parameters parameters = this.camera.getParameters();
      Size2 target = this.targetSize;
      // the target's height is matched against the preview width and its width against the preview height
      int requiredWidth = target.height;
      // Skipped when a preview size was already chosen by an earlier call.
      if (this.previewSize == null) {
        List supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        int requiredHeight;
        if (requiredWidth == 0 || (requiredHeight = target.width) == 0) {
          throw new RuntimeException("surface width and height must be > 0");
        }
        if (supportedPreviewSizes == null || supportedPreviewSizes.size() == 0) {
          throw new RuntimeException("Missing available preview sizes");
        }
        // Sorting by area fixes the order the first-match searches below rely on.
        Collections.sort(supportedPreviewSizes, new SizeAreaComparator());
        String.format("Target preview size [height=%d, width=%d]", Integer.valueOf(requiredHeight), Integer.valueOf(requiredWidth));
        Iterator iterator = supportedPreviewSizes.iterator();
        while (iterator.hasNext()) {
          Object[] availablePreviewSizeDimensions = new Object[4];
          Camera.Size size = (Camera.Size) iterator.next();
          availablePreviewSizeDimensions[0] = size.height;
          availablePreviewSizeDimensions[1] = size.width;
          availablePreviewSizeDimensions[2] = (float) size.width / size.height;
          availablePreviewSizeDimensions[3] = size.height * size.width;
          String.format("Available preview size [height=%d, width=%d, aspect=%f, area=%d]", availablePreviewSizeDimensions);
        }
        // Used when no 4:3 size is supported: the largest size in sorted order.
        closestPreviewSize = (Camera.Size) supportedPreviewSizes.get(supportedPreviewSizes.size() - 1);
        Iterator iterator2 = supportedPreviewSizes.iterator();
        Size2 chosenPreviewSize;
        // Takes the first 4:3 size (aspect within 0.02 of 1.33, so about 1.31 to 1.35) that covers
        // the required size on both axes. Each 4:3 size that is too small replaces the fallback,
        // so with no fit the last 4:3 size seen wins, and with no 4:3 size at all the last list
        // entry wins. Example: a 1080x1920 surface requires 1920x1080. Among 1280x960, 1440x1080
        // and 1920x1440, the first two are too narrow and 1920x1440 is chosen.
        while (true) {
          if (!iterator2.hasNext()) {
            chosenPreviewSize = new Size2(closestPreviewSize.width, closestPreviewSize.height);
            break;
          }
          Camera.Size size = (Camera.Size) iterator2.next();
          if (Math.abs((float) size.width / size.height - 1.33F) > 0.02F) {
            continue;
          }
          int sizeWidth = size.width;
          if (sizeWidth >= requiredWidth) {
            int sizeHeight = size.height;
            if (sizeHeight >= requiredHeight) {
              chosenPreviewSize = new Size2(sizeWidth, sizeHeight);
              break;
            }
          }
          closestPreviewSize = size;
        }
        this.previewSize = chosenPreviewSize;
      }
      if (this.pictureSize == null) {
        List supportedPictureSizes = parameters.getSupportedPictureSizes();
        Object[] targetPictureSizeInfo = new Object[3];
        Size2 targetMinimumPictureSize = this.previewSize;
        int previewWidth = targetMinimumPictureSize.width;
        int previewHeight = targetMinimumPictureSize.height;
        // The picture should keep roughly the preview's shape, so the preview's width/height ratio
        // is the target.
        double targetPictureAspectRatio = (double) previewWidth / previewHeight;
        targetPictureSizeInfo[0] = previewHeight;
        targetPictureSizeInfo[1] = previewWidth;
        int previewArea = previewHeight * previewWidth;
        targetPictureSizeInfo[2] = previewArea;
        String.format("Target minumum picture size [height=%d, width=%d, area=%d]", targetPictureSizeInfo);
        Collections.sort(supportedPictureSizes, new SizeAreaComparator());
        Iterator supportedPictureSizeIterator = supportedPictureSizes.iterator();
        while (supportedPictureSizeIterator.hasNext()) {
          Object[] info = new Object[4];
          Camera.Size size = (Camera.Size) supportedPictureSizeIterator.next();
          info[0] = size.height;
          info[1] = size.width;
          info[2] = (float) size.width / size.height;
          info[3] = size.height * size.width;
          String.format("Available picture size [height=%d, width=%d, aspect=%f, area=%d]", info);
        }
        // The picture needs at least 1.5 times the preview area, truncated to int: a 1920x1440
        // preview (area 2,764,800) needs 4,147,200.
        int minimumPictureSizeArea = (int) (previewArea * 1.5F);
        // Fallback when no size qualifies: the first entry after sorting.
        Camera.Size currentBestPictureSize = (Camera.Size) supportedPictureSizes.get(0);
        // The first size whose aspect is within 0.2 of the preview's and whose area meets the
        // minimum wins. For a 1920x1440 preview, 2592x1944 (aspect 1.333, area 5,038,848)
        // qualifies.
        for (Camera.Size currentPictureSize : (List<Camera.Size>) supportedPictureSizes) {
          int currentPictureSizeWidth = currentPictureSize.width;
          int currentPictureSizeHeight = currentPictureSize.height;
          if (!(Math.abs((double) currentPictureSizeWidth / currentPictureSizeHeight - targetPictureAspectRatio) > 0.2)
              && currentPictureSizeWidth * currentPictureSizeHeight >= minimumPictureSizeArea) {
            currentBestPictureSize = currentPictureSize;
            break;
          }
        }
        this.pictureSize = new Size2(currentBestPictureSize.width, currentBestPictureSize.height);
      }
      // Prefers continuous-picture focus, then auto, and leaves the focus mode unchanged when
      // neither is listed or the list is null.
      List<String> supportedFocusModes = parameters.getSupportedFocusModes();
      boolean autoFocusSupported = supportedFocusModes != null && supportedFocusModes.contains("auto");
      if (supportedFocusModes != null && supportedFocusModes.contains("continuous-picture")) {
        parameters.setFocusMode("continuous-picture");
      }
      else if (autoFocusSupported) {
        parameters.setFocusMode("auto");
      }
      Object[] previewSizeDims = new Object[3];
      previewSizeDims[0] = this.previewSize.width;
      previewSizeDims[1] = this.previewSize.height;
      Size2 previewSize = this.previewSize;
      previewSizeDims[2] = (double) previewSize.width / previewSize.height;
      String.format("Picked camera preview size [w=%d, h=%d, aspect=%f]", previewSizeDims);
      Size2 previewSize2 = this.previewSize;
      parameters.setPreviewSize(previewSize2.width, previewSize2.height);
      Object[] pictureSizeDims = new Object[3];
      pictureSizeDims[0] = this.pictureSize.width;
      pictureSizeDims[1] = this.pictureSize.height;
      Size2 pictureSize = this.pictureSize;
      pictureSizeDims[2] = (double) pictureSize.width / pictureSize.height;
      String.format("Picked picture size [w=%d, h=%d, aspect=%f]", pictureSizeDims);
      Size2 pictureSize2 = this.pictureSize;
      parameters.setPictureSize(pictureSize2.width, pictureSize2.height);
      // Display rotation values 1, 2 and 3 map to 90, 180 and 270 degrees; 0 or any other value
      // keeps 0.
      int rotation = this.display.getRotation();
      switch (rotation) {
        case 1:
          degrees = 90;
          break;
        case 2:
          degrees = 180;
          break;
        case 3:
          degrees = 270;
          break;
        default:
          break;
      }
      int displayOrientation;
      // facing 1 is the front camera
      if (cameraInfo.facing == 1) {
        displayOrientation = (360 - (cameraInfo.orientation + degrees) % 360) % 360;
      }
      else {
        // For the back camera the display rotation is subtracted, and adding 360 keeps the result
        // non-negative: orientation 90 gives 90 at rotation 0 and 0 at rotation 90.
        displayOrientation = (cameraInfo.orientation - degrees + 360) % 360;
      }
      String.format("Setting display orientation [%d]", Integer.valueOf(displayOrientation));
      // The same angle sets the captured picture's rotation here and the preview's display
      // orientation below.
      parameters.setRotation(displayOrientation);
      this.camera.setParameters(parameters);
      this.camera.setDisplayOrientation(displayOrientation);
      this.camera.setParameters(parameters);
    }
  }

  /**
   * Opens the first back-facing camera (the default camera). Throws CameraServiceException when no
   * camera can be opened.
   */
  public final void openCamera()
    throws CameraServiceException
  {
    // A camera already held is kept, so calling this again neither reopens nor leaks a camera.
    if (this.camera != null) {
      return;
    }
    try {
      // Any RuntimeException from Camera.open is wrapped, keeping it as the cause.
      this.camera = Camera.open();
    }
    catch (RuntimeException e) {
      throw new CameraServiceException("Camera could not be opened", e);
    }
    if (this.camera == null) {
      throw new CameraServiceException("No back-facing camera available");
    }
  }

  /**
   * Stops the preview and releases the camera. The chosen sizes are kept for the next camera.
   */
  public final void releaseCamera()
  {
    Camera camera = this.camera;
    if (camera != null) {
      // The field is cleared before shutdown, so a second releaseCamera call finds nothing and
      // returns.
      this.camera = null;
      camera.stopPreview();
      camera.release();
    }
  }

  /**
   * Takes one picture; the stream emits its JPEG bytes once (PictureTakenCallback) and completes.
   */
  public final Observable<ByteBuffer> obtainFrame()
  {
    return Observable.create(new DispatchingCallback(this, 8));
  }

  public final void startPreview()
    throws CameraServiceException
  {

    Camera camera = this.camera;
    if (camera != null)
    {
      SurfaceHolder surfaceHolder = this.surfaceHolder;
      if (surfaceHolder != null)
      {
        Object obj = null;
        try
        {
          // The surface must be bound before startPreview. An IOException from binding is wrapped
          // so callers deal with a single exception type.
          camera.setPreviewDisplay(surfaceHolder);
          this.camera.startPreview();
          return;
        }
        catch (IOException ioE)
        {
          obj = ioE;
          throw new CameraServiceException((Throwable)obj);
        }
      }
      else {
        throw new CameraServiceException("Surface holder was not set in attempt to start preview");
      }
    }
    else  {
      throw new CameraServiceException("Camera was not acquired in attempt to start preview");
    }
  }
}
