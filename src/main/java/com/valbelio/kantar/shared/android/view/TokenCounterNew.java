/*
 * Compound view showing a token count, a rounded progress bar and a caption, all inflated from one
 * layout. The constructor inflates the layout and binds the child views, which every setter then
 * uses. updateProgress turns collected and needed counts into a whole percentage;
 * setVoucherBackgroundColor tints the card with a colour resource and the bar with a darker shade
 * of it.
 */
package com.valbelio.kantar.shared.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kantarworldpanel.shoppix.R;
import com.mackhartley.roundedprogressbar.RoundedProgressBar;

import attrs.Styleables;

import compat.ColorCompat;

/**
 * View for displaying quantity of tokens.
 */
public class TokenCounterNew extends LinearLayout {

    /**
     * Filled by ButterKnife.bind in the constructor; ButterKnife requires these fields not to be
     * private.
     */
    @BindView(R.id.token_counter_value)
    TextView mTextViewValue;

    @BindView(R.id.cvShadow)
    CardView cvShadow;

    @BindView(R.id.cvToken)
    CardView cvToken;

    @BindView(R.id.progressbar)
    RoundedProgressBar roundedProgressBar;

    @BindView(R.id.token_counter_value_bottom)
    TextView pointToNextVoucher;

    public TokenCounterNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        // Lets the view run its own onDraw, which a ViewGroup skips by default.
        setWillNotDraw(false);

        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                attrs, Styleables.TOKEN_COUNTER, 0, 0);

        int textColor = ColorCompat.getColor(context, R.color.textColorDark);

        try {
            int value = styledAttributes.getInteger(
                    R.styleable.TokenCounter_tokenValue, 0);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.view_token_counter_new, this, true);
            ButterKnife.bind(this, view);
        } finally {
            // Recycling in finally releases the TypedArray even if inflation or binding throws.
            styledAttributes.recycle();
        }
    }

    public final void updateProgress(int collectedTokens, int totalNeeded) {
        mTextViewValue.setVisibility(VISIBLE);
        // Integer division truncates: 3 of 8 gives 300 / 8 = 37. A totalNeeded of zero throws
        // ArithmeticException, and a count above the amount needed gives more than 100.
        int progress = (collectedTokens * 100)/ totalNeeded;
        roundedProgressBar.setProgressPercentage(progress, false );

        mTextViewValue.setText(String.valueOf(collectedTokens));
        invalidate();
        requestLayout();
    }

    public void setPointToNextVoucher(String val){
        pointToNextVoucher.setText(val);
    }

    public void setVoucherBackgroundColor(int color) {
        int cardColor = ColorCompat.getColor(getContext(), color);
        float[] hsv = new float[3];
        Color.colorToHSV(cardColor, hsv);
        // Halving the HSV value darkens the shade and leaves hue and saturation unchanged: a value
        // of 0.8 becomes 0.4.
        hsv[2] *= 0.5f; // value component
        int darkColor = Color.HSVToColor(hsv);
        roundedProgressBar.setProgressDrawableColor(darkColor);
        cvToken.setCardBackgroundColor(ColorCompat.getColor(getContext(), color));
    }

}
