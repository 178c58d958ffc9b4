/*
 * Mutable box for one int value; it starts at zero, and any caller may write it.
 */
package holders;

public final class IntHolder {


    public int value;
}
