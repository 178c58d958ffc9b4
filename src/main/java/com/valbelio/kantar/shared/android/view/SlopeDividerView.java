/*
 * Draws a band split by a sloped edge. The upper colour fills the whole view, a quadrilateral in
 * the lower colour covers the area below the slope, and an optional divider drawable is rotated
 * toward the edge. Attributes set the direction, colours, heights and whether the line shows, and
 * the measured height is forced to slopeHeight. Direction 0 draws nothing, 1 rises toward the
 * right and 2 falls toward the right.
 */
package com.valbelio.kantar.shared.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.kantarworldpanel.shoppix.R;

import attrs.Styleables;

import androidx.core.content.ContextCompat;

public class SlopeDividerView extends View {

  /**
   * These are positions within Styleables.SLOPE_DIVIDER_VIEW, taken from the matching
   * R.styleable constants.
   */
  private static final class StyleableIds {
    public static final int SLOPE_DIVIDER_SLOPE_BOTTOM_COLOR = R.styleable.SlopeDividerView_slopeBottomColor;
    public static final int SLOPE_DIVIDER_SHOW_DIVIDER_LINE = R.styleable.SlopeDividerView_showDividerLine;
    public static final int SLOPE_DIVIDER_SLOPE_DIRECTION = R.styleable.SlopeDividerView_slopeDirection;
    public static final int SLOPE_DIVIDER_SLOPE_HEIGHT = R.styleable.SlopeDividerView_slopeHeight;
    public static final int SLOPE_DIVIDER_SLOPE_TOP_COLOR = R.styleable.SlopeDividerView_slopeTopColor;
    public static final int SLOPE_DIVIDER_DIVIDER_LINE_HEIGHT = R.styleable.SlopeDividerView_dividerLineHeight;
    private StyleableIds() {

    }
  }
    
  public final Paint topPaint;
  public final Paint bottomPaint;
  public final Path slopePath = new Path();

  public final Drawable dividerLine;
  public final int dividerHeight;
  /**
   * Integer half of dividerHeight, e.g. 7 px gives 3; the path's sloped corners sit this far
   * inside the top and bottom edges.
   */
  public final int dividerHalfHeight;
  public final boolean showDividerLine;

  public int slopeDirection;
  public int slopeTopColor;
  public int slopeBottomColor;
  public int slopeHeight;

  public SlopeDividerView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    setWillNotDraw(false);

    // Values are read inside try so that recycle in finally runs even if a lookup throws. Defaults
    // are direction 1, white for both colours, and dimension resources for both heights.
    TypedArray attributes = context.getTheme()
        .obtainStyledAttributes(attrs, Styleables.SLOPE_DIVIDER_VIEW, 0, 0);

    try {
      slopeDirection = attributes.getInt(
          StyleableIds.SLOPE_DIVIDER_SLOPE_DIRECTION, 1);
      slopeTopColor = attributes.getColor(
          StyleableIds.SLOPE_DIVIDER_SLOPE_TOP_COLOR, Color.WHITE);
      slopeBottomColor = attributes.getColor(
          StyleableIds.SLOPE_DIVIDER_SLOPE_BOTTOM_COLOR, Color.WHITE);

      slopeHeight = attributes.getDimensionPixelSize(
          StyleableIds.SLOPE_DIVIDER_SLOPE_HEIGHT,
          context.getResources().getDimensionPixelSize(R.dimen.view_slope_height));

      dividerHeight = attributes.getDimensionPixelSize(
          StyleableIds.SLOPE_DIVIDER_DIVIDER_LINE_HEIGHT,
          context.getResources().getDimensionPixelSize(R.dimen.view_slope_divider_height));
      dividerHalfHeight = dividerHeight / 2;

      showDividerLine = attributes.getBoolean(
          StyleableIds.SLOPE_DIVIDER_SHOW_DIVIDER_LINE, true);
    } finally {
      attributes.recycle();
    }

    dividerLine = ContextCompat.getDrawable(context, R.drawable.slope_divider_line);
    topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    topPaint.setStyle(Paint.Style.FILL);
    bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    bottomPaint.setStyle(Paint.Style.FILL);
  }

  public int getSlopeDirection() {
    return slopeDirection;
  }

  public int getSlopeHeight() {
    return slopeHeight;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    float left = 0.0f;
    float right = getWidth();
    float top = 0.0f;
    float bottom = getHeight() + top;
    float width = right - left;
    float lineAngle = 0.0f;

    // Direction 0 returns before any painting, leaving only what super.onDraw drew.
    if (slopeDirection == 0) {
      return;
    }

    topPaint.setColor(slopeTopColor);
    bottomPaint.setColor(slopeBottomColor);
    // The upper colour fills the whole view first; the slope path in the lower colour is painted
    // over it.
    canvas.drawRect(left, top, right, bottom, topPaint);

    switch (slopeDirection) {
      case 1:
        // Rise over width, negative here because the right end is higher; e.g. width 1000, height
        // 40 and half height 2 give (2 - 38) / 1000 = -0.036, which Math.toDegrees below turns
        // into about -2.06.
        lineAngle = (top + dividerHalfHeight - (bottom - dividerHalfHeight)) / width;

        // The strip lies along the bottom edge and is widened by 200 px past each side before
        // being rotated about the canvas origin at the top-left.
        dividerLine.setBounds((int) left - 200, (int) bottom - dividerHeight,
            (int) right + 200, (int) bottom);

        slopePath.reset();
        slopePath.moveTo(left, bottom);
        slopePath.lineTo(left, bottom - dividerHalfHeight);
        slopePath.lineTo(right, top + dividerHalfHeight);
        slopePath.lineTo(right, bottom);
        slopePath.lineTo(left, bottom);
        break;
      case 2:
        lineAngle = (bottom - dividerHalfHeight - (top + dividerHalfHeight)) / width;

        // Here the strip lies along the top, and the positive angle rotates it clockwise, down
        // toward the right.
        dividerLine.setBounds((int) left - 200, (int) top,
            (int) right + 200, (int) top + dividerHeight);

        slopePath.reset();
        slopePath.moveTo(left, bottom);
        slopePath.lineTo(left, top + dividerHalfHeight);
        slopePath.lineTo(right, bottom - dividerHalfHeight);
        slopePath.lineTo(right, bottom);
        slopePath.lineTo(left, bottom);
        break;
    }

    canvas.drawPath(slopePath, bottomPaint);

    if (showDividerLine) {
      // save and restore confine the rotation to the divider.
      canvas.save();
      canvas.rotate((float) Math.toDegrees(lineAngle));
      dividerLine.draw(canvas);
      canvas.restore();
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The height becomes slopeHeight whatever the parent allows; the width keeps super's
    // measurement.
    setMeasuredDimension(getMeasuredWidth(), slopeHeight);
  }

  /**
   * Colour changes only need a redraw; the direction and height setters also request layout.
   */
  public void setSlopeBottomColor(int slopeBottomColor) {
    this.slopeBottomColor = slopeBottomColor;
    invalidate();
  }

  public void setSlopeDirection(int slopeDirection) {
    this.slopeDirection = slopeDirection;
    invalidate();
    requestLayout();
  }

  public void setSlopeHeight(int slopeHeight) {
    this.slopeHeight = slopeHeight;
    invalidate();
    requestLayout();
  }

  public void setSlopeTopColor(int slopeTopColor) {
    this.slopeTopColor = slopeTopColor;
    invalidate();
  }
}
