/*
 * Three states a feature toggle can hold; the store starts at Enabled.
 */
package app.featureflag;

public enum ToggleState {
    Enabled,
    Disabled,
    Hidden
}
