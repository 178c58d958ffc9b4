package app.setting.event;

/**
 * Posted by the account screen to open the change-email screen.
 */
public final class ChangeEmailEvent {
}
