/*
 * Mutable map from each feature flag to its toggle state, with every flag set Enabled at
 * construction.
 */
package app.featureflag;

import java.util.HashMap;

public final class FeatureToggleStore {
    public final HashMap toggles = new HashMap();

    public FeatureToggleStore() {
        for (FeatureFlag key : FeatureFlag.values()) {
            this.toggles.put(key, ToggleState.Enabled);
        }
    }

    public final ToggleState getToggle(FeatureFlag featureFlag) {
        return (ToggleState) this.toggles.get(featureFlag);
    }

    /**
     * HashMap is not synchronized, so concurrent writes need outside locking.
     */
    public final void setToggle(FeatureFlag featureFlag, ToggleState toggleState) {
        this.toggles.put(featureFlag, toggleState);
    }
}
