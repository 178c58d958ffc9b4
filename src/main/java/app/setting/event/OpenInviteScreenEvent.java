package app.setting.event;

/**
 * Posted by the settings menu to open the invite-friends screen.
 */
public final class OpenInviteScreenEvent {
}
