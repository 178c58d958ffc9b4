package app.setting.event;

/**
 * Posted by the account screen to open the change-password screen.
 */
public final class ChangePasswordEvent {
}
