package app.setting.event;

/**
 * Posted by the account screen to ask for the password before an account action; pageName names
 * the screen to open once it is confirmed.
 */
public final class AccountActionEvent {
    public String pageName;
}
