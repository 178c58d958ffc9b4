package app.interceptor;

/**
 * Holds a single string value.
 */
public final class Label {
    public final String value;

    /**
     * The value is stored as given; null is accepted.
     */
    public Label(String label) {
        this.value = label;
    }
}
