/*
 * A FrameLayout that draws its children and then paints the outer colour over sloped triangles at
 * its top and/or bottom, masking the content into a slanted band. dispatchDraw builds fillPath for
 * the top and shadowPath for the bottom, fills both with fillPaint, and can add a fading shadow of
 * stacked lines along each slope. Direction 1 makes the top slope deepest on the left and the
 * bottom slope deepest on the right. Direction 2 mirrors both, and other values paint nothing
 * extra. Shadow mode 2 also pushes both slopes inward by shadowHeight.
 */
package com.valbelio.kantar.shared.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kantarworldpanel.shoppix.R;

import attrs.Styleables;

public class SlopeLayout extends FrameLayout {

  /**
   * These are positions within Styleables.SLOPE_LAYOUT, taken from the matching R.styleable
   * constants.
   */
  private static final class StyleableIds {
    public static final int SLOPE_LAYOUT_DRAW_BOTTOM = R.styleable.SlopeLayout_drawBottom;
    public static final int SLOPE_LAYOUT_DRAW_TOP = R.styleable.SlopeLayout_drawTop;
    public static final int SLOPE_LAYOUT_MASK = R.styleable.SlopeLayout_slopeMask;
    public static final int SLOPE_LAYOUT_SLOPE_DIRECTION = R.styleable.SlopeLayout_slopeDirection;
    public static final int SLOPE_LAYOUT_SLOPE_DROP_SHADOW = R.styleable.SlopeLayout_slopeDropShadow;
    public static final int SLOPE_LAYOUT_SLOPE_HEIGHT = R.styleable.SlopeLayout_slopeHeight;
    public static final int SLOPE_LAYOUT_SLOPE_OUTER_COLOR = R.styleable.SlopeLayout_slopeOuterColor;
    public static final int SLOPE_LAYOUT_SLOPE_SHADOW_HEIGHT = R.styleable.SlopeLayout_slopeShadowHeight;
    public static final int SLOPE_LAYOUT_UNDERLINE_SHADOW = R.styleable.SlopeLayout_underlineShadow;
    private StyleableIds() {

    }
  }
    
  public final Paint fillPaint;
  /**
   * Dark grey stroke paint whose alpha is reset before each shadow line.
   */
  public final Paint shadowPaint;
  public final Path fillPath = new Path();
  public final Path shadowPath = new Path();

  public final boolean drawTop;
  public final boolean drawBottom;
  /**
   * Number of shadow lines, one pixel apart, and in shadow mode 2 the extra inset of each slope.
   */
  public final int shadowHeight;

  public int slopeDirection;
  /**
   * 0 draws no shadow, 1 stacks lines from the edge toward the content, and 2 stacks them over the
   * outer fill with the slope inset.
   */
  public int slopeDropShadow;
  public int slopeOuterColor;
  public int slopeHeight;

  public SlopeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setWillNotDraw(false);
    setClipChildren(true);

    TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
        Styleables.SLOPE_LAYOUT, 0, 0);

    try {
      slopeDirection = attributes.getInt(
          StyleableIds.SLOPE_LAYOUT_SLOPE_DIRECTION, 1);
      slopeDropShadow = attributes.getInt(
          StyleableIds.SLOPE_LAYOUT_SLOPE_DROP_SHADOW, 0);
      slopeOuterColor = attributes.getColor(
          StyleableIds.SLOPE_LAYOUT_SLOPE_OUTER_COLOR, Color.BLACK);
      slopeHeight = attributes.getDimensionPixelSize(
          StyleableIds.SLOPE_LAYOUT_SLOPE_HEIGHT,
          context.getResources().getDimensionPixelSize(R.dimen.view_slope_height));
      shadowHeight = attributes.getDimensionPixelSize(
          StyleableIds.SLOPE_LAYOUT_SLOPE_SHADOW_HEIGHT,
          context.getResources().getDimensionPixelSize(R.dimen.view_slope_shadow_height));
      attributes.getBoolean(StyleableIds.SLOPE_LAYOUT_MASK, true);
      attributes.getBoolean(StyleableIds.SLOPE_LAYOUT_UNDERLINE_SHADOW, true);
      drawTop = attributes.getBoolean(StyleableIds.SLOPE_LAYOUT_DRAW_TOP, true);
      drawBottom = attributes.getBoolean(StyleableIds.SLOPE_LAYOUT_DRAW_BOTTOM, true);
    } finally {
      attributes.recycle();
    }

    fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    fillPaint.setStyle(Paint.Style.FILL);
    shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    shadowPaint.setStyle(Paint.Style.STROKE);
    shadowPaint.setColor(Color.DKGRAY);
  }

  @Override
  public final void dispatchDraw(Canvas canvas) {
    // Children are drawn first so the slope fills and shadows land on top of them.
    super.dispatchDraw(canvas);

    int left = 0;
    int right = getWidth();
    int top = 0;
    int bottom = getHeight();

    // Only mode 2 moves the slopes away from the view's edges.
    int translation = slopeDropShadow == 2 ? shadowHeight : 0;

    int shadowAlpha = 56;

    fillPaint.setColor(slopeOuterColor);

    fillPath.reset();
    shadowPath.reset();

    // Alpha falls by ceil(56 / shadowHeight) per line. E.g. shadowHeight 10 gives a step of 6 and
    // alphas 56, 50 and so on down to 2, and Math.max keeps the alpha from going negative. With
    // shadowHeight 0 the shadow loops never run.
    int alphaDecrement = (int) Math.ceil(shadowAlpha / (float) shadowHeight);

    switch (slopeDirection) {
      case 1:
        if (drawTop) {
          // Top slope: the left corner sits at slopeHeight + translation and the right corner at
          // translation. The corner (right, translation) is skipped at zero translation because it
          // would repeat the next point (right, top).
          fillPath.moveTo(left, top);
          fillPath.lineTo(left, slopeHeight + translation);
          if (translation != 0) {
            fillPath.lineTo(right, translation);
          }

          fillPath.lineTo(right, top);
          fillPath.close();

          canvas.drawPath(fillPath, fillPaint);

          // Each line copies the edge i pixels away: mode 1 moves down into the content, and mode
          // 2 moves up over the fill.
          switch (slopeDropShadow) {
            case 1:
              for (int i = 0; i < shadowHeight; i++) {
                shadowPaint.setAlpha(Math.max(0, (shadowAlpha - (alphaDecrement * i))));
                canvas.drawLine(left, slopeHeight + translation + i, right, translation + i,
                    shadowPaint);
              }
              break;
            case 2:
              for (int i = 0; i < shadowHeight; i++) {
                shadowPaint.setAlpha(Math.max(0, (shadowAlpha - (alphaDecrement * i))));
                canvas.drawLine(left, slopeHeight + translation - i, right, translation - i,
                    shadowPaint);
              }
              break;
          }

        }

        if (drawBottom) {
          // The bottom slope uses shadowPath but is filled with fillPaint. Its right corner is
          // slopeHeight + translation above the bottom and its left corner translation above.
          // (left, bottom - translation) is skipped at zero translation since it equals the start
          // point.
          shadowPath.moveTo(left, bottom);
          shadowPath.lineTo(right, bottom);
          shadowPath.lineTo(right, bottom - slopeHeight - translation);
          if (translation != 0) {
            shadowPath.lineTo(left, bottom - translation);
          }

          shadowPath.close();

          canvas.drawPath(shadowPath, fillPaint);

          // For the bottom slope the offsets flip: mode 1 lines move up into the content, and mode
          // 2 lines move down over the fill.
          switch (slopeDropShadow) {
            case 1:
              for (int i = 0; i < shadowHeight; i++) {
                shadowPaint.setAlpha(Math.max(0, (shadowAlpha - (alphaDecrement * i))));
                canvas.drawLine(left, bottom - translation - i, right,
                    bottom - slopeHeight - translation - i, shadowPaint);
              }
              break;
            case 2:
              for (int i = 0; i < shadowHeight; i++) {
                shadowPaint.setAlpha(Math.max(0, (shadowAlpha - (alphaDecrement * i))));
                canvas.drawLine(left, bottom - translation + i, right,
                    bottom - slopeHeight - translation + i, shadowPaint);
              }
              break;
          }
        }

        break;
      case 2:

        // Direction 2 mirrors direction 1: the top slope is deepest on the right and the bottom
        // slope deepest on the left. It keeps the same zero-translation shortcut and the same
        // shadow sides.
        if (drawTop) {
          fillPath.moveTo(left, top);
          if (translation != 0) {
            fillPath.lineTo(left, translation);
          }

          fillPath.lineTo(right, translation + slopeHeight);
          fillPath.lineTo(right, top);
          fillPath.close();

          canvas.drawPath(fillPath, fillPaint);

          switch (slopeDropShadow) {
            case 1:
              for (int i = 0; i < shadowHeight; i++) {
                shadowPaint.setAlpha(Math.max(0, (shadowAlpha - (alphaDecrement * i))));
                canvas.drawLine(left, translation + i, right, translation + slopeHeight + i,
                    shadowPaint);
              }
              break;
            case 2:
              for (int i = 0; i < shadowHeight; i++) {
                shadowPaint.setAlpha(Math.max(0, (shadowAlpha - (alphaDecrement * i))));
                canvas.drawLine(left, translation - i, right, translation + slopeHeight - i,
                    shadowPaint);
              }
              break;
          }
        }

        if (drawBottom) {
          shadowPath.moveTo(left, bottom);
          shadowPath.lineTo(right, bottom);
          if (translation != 0) {
            shadowPath.lineTo(right, bottom - translation);
          }
          shadowPath.lineTo(left, bottom - slopeHeight - translation);
          shadowPath.close();

          canvas.drawPath(shadowPath, fillPaint);

          switch (slopeDropShadow) {
            case 1:
              for (int i = 0; i < shadowHeight; i++) {
                shadowPaint.setAlpha(Math.max(0, (shadowAlpha - (alphaDecrement * i))));
                canvas.drawLine(left, bottom - slopeHeight - translation - i, right,
                    bottom - translation - i, shadowPaint);
              }
              break;
            case 2:
              for (int i = 0; i < shadowHeight; i++) {
                shadowPaint.setAlpha(Math.max(0, (shadowAlpha - (alphaDecrement * i))));
                canvas.drawLine(left, bottom - slopeHeight - translation + i, right,
                    bottom - translation + i, shadowPaint);
              }
              break;
          }
        }
        break;
    }
  }

  public int getSlopeDirection() {
    return slopeDirection;
  }

  public int getSlopeDropShadow() {
    return slopeDropShadow;
  }

  public int getSlopeHeight() {
    return slopeHeight;
  }

  public int getSlopeOuterColor() {
    return slopeOuterColor;
  }

  /**
   * Each setter here both redraws and requests a layout pass, and dispatchDraw reads the new value
   * on the next frame.
   */
  public void setSlopeDirection(int slopeDirection) {
    this.slopeDirection = slopeDirection;
    invalidate();
    requestLayout();
  }

  public void setSlopeDropShadow(int slopeDropShadow) {
    this.slopeDropShadow = slopeDropShadow;
    invalidate();
    requestLayout();
  }

  public void setSlopeHeight(int slopeHeight) {
    this.slopeHeight = slopeHeight;
    invalidate();
    requestLayout();
  }

  public void setSlopeOuterColor(int slopeOuterColor) {
    this.slopeOuterColor = slopeOuterColor;
    invalidate();
    requestLayout();
  }
}
