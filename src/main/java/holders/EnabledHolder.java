/*
 * Immutable wrapper for one boolean set at construction; the annotation only silences the listed
 * IDE inspections.
 */
package holders;

@SuppressWarnings({"WeakerAccess", "ConstantConditions", "OctalInteger", "PrimitiveClassAsTypeArgument"})
public final class EnabledHolder {
    public final boolean enabled;

    public EnabledHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
