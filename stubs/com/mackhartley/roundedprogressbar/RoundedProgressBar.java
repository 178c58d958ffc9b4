/*
 * Stand-in for MackHartley's RoundedProgressBar (com.mackhartley.roundedprogressbar): a bar with
 * rounded ends that fills to a percentage, with the members this app calls. Written for this app
 * from its callers; the library is not served on Maven Central.
 */
package com.mackhartley.roundedprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws only the rounded bar; the library can also show the percentage as text, which this stub
 * never draws.
 */
public class RoundedProgressBar extends View {

    private static final long ANIMATION_MILLIS = 500;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private double progressPercentage;
    /** The percentage drawn now; it moves towards progressPercentage while animating. */
    private double shownPercentage;
    private ValueAnimator animator;

    public RoundedProgressBar(Context context, AttributeSet attrs) {
        // The attributes reach only View, so the library's own styling attributes set in layout
        // XML have no effect here.
        super(context, attrs);
        backgroundPaint.setColor(0xFFE0E0E0);
        progressPaint.setColor(0xFF888888);
    }

    /** Fills the bar to the percentage (clamped to 0..100), animated or at once. */
    public void setProgressPercentage(double progressPercentage, boolean shouldAnimate) {
        double target = Math.max(0, Math.min(100, progressPercentage));
        this.progressPercentage = target;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (shouldAnimate) {
            animator = ValueAnimator.ofFloat((float) shownPercentage, (float) target);
            animator.setDuration(ANIMATION_MILLIS);
            animator.addUpdateListener(a -> {
                shownPercentage = (Float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            shownPercentage = target;
            invalidate();
        }
    }

    public void setProgressDrawableColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }
        float corner = (bottom - top) / 2f;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, corner, corner, backgroundPaint);
        float filled = (float) ((right - left) * shownPercentage / 100.0);
        if (filled > 0) {
            rect.set(left, top, left + Math.max(filled, Math.min(2 * corner, right - left)), bottom);
            canvas.drawRoundRect(rect, corner, corner, progressPaint);
        }
    }
}
