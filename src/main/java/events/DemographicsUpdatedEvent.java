package events;

/**
 * Posted once the refreshed demographic answers have been saved.
 */
public final class DemographicsUpdatedEvent {
}
