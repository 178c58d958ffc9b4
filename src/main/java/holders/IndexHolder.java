/*
 * Mutable box for one int index; it starts at zero, and any caller may write it.
 */
package holders;

public final class IndexHolder {


    public int index;
}
