package app.main.home;

/**
 * Opens the profile refresh of the given section (the home screen's refresh profile button).
 */
public final class OpenProfileEvent {
    public int section;
    /**
     * Set by the confirm-password screen: the account action (deactivate or delete) whose password
     * was just confirmed, or null.
     */
    public String pageName;
}
