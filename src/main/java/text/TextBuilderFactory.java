package text;

/**
 * Starts string builders for texts that are assembled piece by piece, e.g. links.
 */
public final class TextBuilderFactory {
    private TextBuilderFactory() {
    }

    /**
     * A builder that already holds the given text.
     */
    public static StringBuilder startWith(String text) {
        return new StringBuilder(text);
    }

    /**
     * A builder holding first followed by second, e.g. "page" and "?token=" give "page?token=".
     */
    public static StringBuilder join(String first, String second) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        return builder;
    }
}
