package attrs;

import com.kantarworldpanel.shoppix.R;

/**
 * Attribute arrays of the app's own views, as obtainStyledAttributes takes them; the index of
 * each attribute is the matching R.styleable constant.
 */
public final class Styleables {
    public static final int[] SLOPE_LAYOUT = R.styleable.SlopeLayout;
    public static final int[] SLOPE_DIVIDER_VIEW = R.styleable.SlopeDividerView;
    public static final int[] TOKEN_COUNTER = R.styleable.TokenCounter;

    private Styleables() {
    }
}
