/*
 * Mutable box for one boolean; it stays false until a caller sets it.
 */
package holders;

@SuppressWarnings("WeakerAccess")
public final class FlagHolder {
    public boolean enabled;
}
