package app.demographic;

/**
 * Module of the demographic screen: KantarAppComponent.plus(DemographicActivityModule) builds the
 * component that injects DemographicActivity and its fragments.
 */
public final class DemographicActivityModule {
}
