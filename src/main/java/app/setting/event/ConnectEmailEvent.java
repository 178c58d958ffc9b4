package app.setting.event;

/**
 * Posted by the account screen to connect an email login to the account.
 */
public final class ConnectEmailEvent {
}
