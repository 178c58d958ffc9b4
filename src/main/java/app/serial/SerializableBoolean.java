/*
 * Serializable holder for one immutable boolean, set once in the constructor.
 */
package app.serial;

import java.io.Serializable;

public final class SerializableBoolean implements Serializable
{
  public final boolean value;

  public SerializableBoolean(boolean b)
  {
    this.value = b;
  }
}
