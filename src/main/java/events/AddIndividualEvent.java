package events;

/**
 * Posted to open the individual picker for adding a household member.
 */
public final class AddIndividualEvent {
}
