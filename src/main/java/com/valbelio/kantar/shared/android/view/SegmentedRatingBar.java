package com.valbelio.kantar.shared.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import confirm.CountConfirmListener;

/**
 * A strip of rating segments 1 to SEGMENT_COUNT; tapping one selects it and every segment below
 * it. currentRating is Integer.MIN_VALUE until the user has rated.
 */
public class SegmentedRatingBar extends LinearLayout {
    public static final int SEGMENT_COUNT = 5;

    public int currentRating = Integer.MIN_VALUE;
    public CountConfirmListener listener;

    public SegmentedRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 1; i <= SEGMENT_COUNT; i++) {
            TextView segment = new TextView(context);
            segment.setText(String.valueOf(i));
            // One id for every segment: a step or test taps the N-th (rating_segment#N).
            segment.setId(com.kantarworldpanel.shoppix.R.id.rating_segment);
            segment.setBackgroundResource(com.kantarworldpanel.shoppix.R.drawable.rating_segment_bg);
            segment.setGravity(Gravity.CENTER);
            segment.setPadding(0, 24, 0, 24);
            final int rating = i;
            segment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(rating);
                }
            });
            addView(segment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public int getRating() {
        return currentRating;
    }

    /**
     * Selects the segments up to rating and tells the listener.
     */
    public void setRating(int rating) {
        currentRating = rating;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i < rating);
        }
        if (listener != null) {
            listener.updateNextButtonState();
        }
    }

    public void setOnRatingStripViewListener(CountConfirmListener listener) {
        this.listener = listener;
    }
}
