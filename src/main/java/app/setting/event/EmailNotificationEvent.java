package app.setting.event;

/**
 * Posted by the account screen to open the email notification settings.
 */
public final class EmailNotificationEvent {
}
