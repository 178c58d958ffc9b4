/*
 * An immutable pair of a text and a boolean flag, both set once in the constructor.
 */
package app.model3;

public final class TextFlag {
    public final String text;
    public final boolean enabled;

    public TextFlag(String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }
}
