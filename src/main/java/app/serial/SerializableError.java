package app.serial;

import java.io.Serializable;

import io.reactivex.rxjava3.internal.util.NotificationLite;

/**
 * An empty, serializable event type (tutorial pages post it by class and the receiver creates it
 * reflectively), merged with RxJava's error-notification lookup.
 */
public class SerializableError implements Serializable
{
  /**
   * Returns the wrapped throwable, or null for anything that is not an RxJava error notification,
   * including null.
   */
  public static final Throwable getThrowable(Object obj)
  {
    return NotificationLite.isError(obj) ? NotificationLite.getError(obj) : null;
  }
}
