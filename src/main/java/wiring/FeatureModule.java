package wiring;

/**
 * Dagger module of the feature presenter; the factory only checks that it is present.
 */
public final class FeatureModule {
}
