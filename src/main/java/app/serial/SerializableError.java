package app.serial;

import java.io.Serializable;

import failure.ThrowableHolder;

public abstract class SerializableError implements Serializable
{
  /**
   * Returns the wrapped throwable, or null for anything that is not a ThrowableHolder, including
   * null.
   */
  public static final Throwable getThrowable(Object obj)
  {
    return obj instanceof ThrowableHolder ? ((ThrowableHolder)obj).throwable : null;
  }
}
