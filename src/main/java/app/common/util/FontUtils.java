package app.common.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Locale;

/**
 * Typefaces for the font weights that the dynamic texts name ("regular", "bold", "semibold",
 * "light", ...). The app ships one font, Replica Regular; heavier weights are drawn bold from it.
 */
public final class FontUtils {
    public static final String REGULAR_FONT = "fonts/Replica-Regular.ttf";

    private FontUtils() {
    }

    /**
     * A weight naming bold, semibold, medium, heavy or black gives the bold style, any other
     * (null included) the normal one; "italic" in the name adds italics.
     */
    public static Typeface getTypeface(Context context, String weight) {
        Typeface base;
        try {
            base = Typeface.createFromAsset(context.getAssets(), REGULAR_FONT);
        } catch (RuntimeException e) {
            // The asset is missing: fall back to the system font.
            base = Typeface.DEFAULT;
        }
        String name = weight == null ? "" : weight.toLowerCase(Locale.ROOT);
        int style = Typeface.NORMAL;
        if (name.contains("bold") || name.contains("medium") || name.contains("heavy") || name.contains("black")) {
            style = Typeface.BOLD;
        }
        if (name.contains("italic")) {
            style |= Typeface.ITALIC;
        }
        return Typeface.create(base, style);
    }
}
