package app.household.event;

/**
 * Opens the pets update of the household.
 */
public final class OpenHouseholdEvent {
}
