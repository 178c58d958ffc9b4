package app.event;

/**
 * Posted on the event bus when the splash screen's timer ends; the launcher then checks the
 * session (metadata and profile) and opens the main or the welcome screen.
 */
public final class SessionEvent {
}
