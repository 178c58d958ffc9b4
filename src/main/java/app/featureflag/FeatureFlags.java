/*
 * Holds the one shared toggle store, created when this class first loads.
 */
package app.featureflag;

public abstract class FeatureFlags {
    public static final FeatureToggleStore flags = new FeatureToggleStore();
}
