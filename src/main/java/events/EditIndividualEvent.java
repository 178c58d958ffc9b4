package events;

/**
 * Posted to open the individual picker for editing a household member.
 */
public final class EditIndividualEvent {
}
