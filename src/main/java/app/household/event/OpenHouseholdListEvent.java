package app.household.event;

/**
 * Opens the household count, the first step of the household update.
 */
public final class OpenHouseholdListEvent {
}
