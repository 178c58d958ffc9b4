package app.notification;

/**
 * A notification that opens a web page inside the app: label is the link, subtitle the heading,
 * enabled whether the page needs the member's token.
 */
public final class NotificationInfo {
    public final String label;
    public final String subtitle;
    public final boolean enabled;

    public NotificationInfo(String label, String subtitle, boolean enabled) {
        this.label = label;
        this.subtitle = subtitle;
        this.enabled = enabled;
    }
}
