package app.setting.event;

/**
 * Opens a web page (a tutorial video or a page from the home screen) in the app.
 */
public final class OpenWebPageEvent {
    public final String url;
    public final String header;
    public final boolean requiresAuthentication;

    public OpenWebPageEvent(String url, String header, boolean requiresAuthentication) {
        this.url = url;
        this.header = header;
        this.requiresAuthentication = requiresAuthentication;
    }
}
