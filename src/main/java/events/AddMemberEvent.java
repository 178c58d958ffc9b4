package events;

/**
 * Posted to add a new member; the presenter opens the detail form unless the member limit is reached.
 */
public final class AddMemberEvent {
}
