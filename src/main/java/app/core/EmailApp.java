package app.core;

/**
 * An email app the user may open: its display name and its package.
 */
public final class EmailApp {
    public final String name;
    public final String packageName;

    public EmailApp(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }
}
