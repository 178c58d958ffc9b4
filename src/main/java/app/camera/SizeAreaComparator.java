package app.camera;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * Orders camera sizes by area, smallest first, so the first size that is large enough is also the
 * smallest such size.
 */
public final class SizeAreaComparator implements Comparator<Camera.Size>
{
  @Override
  public final int compare(Camera.Size a, Camera.Size b)
  {
    return Long.compare((long) a.width * a.height, (long) b.width * b.height);
  }
}
