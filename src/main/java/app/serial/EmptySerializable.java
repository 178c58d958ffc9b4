/*
 * Serializable type with no state; an instance carries only its class.
 */
package app.serial;

import java.io.Serializable;

public final class EmptySerializable implements Serializable
{
}
