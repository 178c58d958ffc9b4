package navigationevents;

/**
 * Asks the host to show the notifications list.
 */
public final class OpenNotificationsListEvent {
}
