package app.main.home;

/**
 * Posted by the confirm-password screen: with pageName the confirmed account action opens, without
 * it the profile refresh of the given section.
 */
public final class OpenProfileEvent {
    public int section;
    /**
     * Set by the confirm-password screen: the account action (deactivate or delete) whose password
     * was just confirmed, or null.
     */
    public String pageName;
}
