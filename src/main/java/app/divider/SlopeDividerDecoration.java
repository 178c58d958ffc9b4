/*
 * Item decoration that paints row backgrounds beneath the children and a line over them. onDraw
 * fills each visible child's area with the stripe colour for odd adapter positions, and with the
 * light background colour for position 0, even positions and view type 400. onDrawOver applies the
 * same paint rule, draws a horizontal path half a line height below the child's bottom with that
 * paint, then draws the line drawable across the padded width. Both passes must keep the same rule
 * so a row's fill and its line agree.
 */
package app.divider;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kantarworldpanel.shoppix.R;

import compat.ColorCompat;
import androidx.core.content.ContextCompat;

public final class SlopeDividerDecoration extends RecyclerView.ItemDecoration {
    public final Paint backgroundPaint;
    public final Drawable lineDrawable;
    /**
     * Pixel height of the line drawable, read from the home divider line height dimension.
     */
    public final int lineHeight;
    public final Paint stripePaint;

    public SlopeDividerDecoration(Activity activity, int colorRes) {
        activity.getResources().getDimensionPixelSize(R.dimen.home_divider_height);
        this.lineHeight = activity.getResources().getDimensionPixelSize(R.dimen.home_divider_line_height);
        this.lineDrawable = ContextCompat.getDrawable(activity, R.drawable.slope_divider_line);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; both paints are anti-aliased fills.
        Paint paint = new Paint(1);
        this.stripePaint = paint;
        paint.setStyle(Paint.Style.FILL);
        // The stripe colour comes from the resource id passed in; the background colour is a fixed
        // resource.
        paint.setColor(ColorCompat.getColor(activity, colorRes));
        Paint paint2 = new Paint(1);
        this.backgroundPaint = paint2;
        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(ColorCompat.getColor(activity, R.color.homeBackgroundLight));
    }

    /**
     * Leaving the rect untouched adds no spacing, so fills and lines are drawn within or over the
     * existing row bounds.
     */
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int adapterPosition;
        Paint paint;
        int paddingLeft = recyclerView.getPaddingLeft();
        int width = recyclerView.getWidth() - recyclerView.getPaddingRight();
        int childCount = recyclerView.getChildCount();
        int i = 0;
        while (i < childCount) {
            View childAt = recyclerView.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
            int top = childAt.getTop() - layoutParams.topMargin;
            int bottom = childAt.getBottom() + layoutParams.bottomMargin;
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childAt);
            if (viewHolder != null) {
                adapterPosition = viewHolder.getAbsoluteAdapterPosition();
            } else {
                // In Java -1 % 2 is -1, so a child without a holder takes the stripe branch and is
                // then passed to getItemViewType.
                adapterPosition = -1;
            }
            // Odd rows are striped; the first row and rows of type 400 use the background
            Paint paint2 = this.backgroundPaint;
            if (adapterPosition != 0) {
                if (adapterPosition % 2 == 0) {
                    paint = paint2;
                } else {
                    paint = this.stripePaint;
                }
                // The view type check overrides parity: a type-400 row at odd position 3 still
                // gets the background.
                if (recyclerView.getAdapter().getItemViewType(adapterPosition) == 400) {
                    paint = paint2;
                }
            } else {
                paint = paint2;
            }
            // Background rows drop the bottom margin. Example: child top 110 with top margin 10
            // gives top 100, and height 50 makes bottom 150 rather than the child's bottom 160
            // plus margin.
            if (paint == paint2) {
                bottom = childAt.getHeight() + top;
            }
            canvas.drawRect((float) paddingLeft, (float) top, (float) width, (float) bottom, paint);
            i++;
        }
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int adapterPosition;
        Paint paint;
        float paddingLeft = (float) recyclerView.getPaddingLeft();
        float width = (float) (recyclerView.getWidth() - recyclerView.getPaddingRight());
        int childCount = recyclerView.getChildCount();
        int i = 0;
        while (i < childCount) {
            View childAt = recyclerView.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
            float bottom = (float) childAt.getBottom();
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childAt);
            if (viewHolder != null) {
                adapterPosition = viewHolder.getAbsoluteAdapterPosition();
            } else {
                adapterPosition = -1;
            }
            Paint paint2 = this.backgroundPaint;
            if (adapterPosition != 0) {
                if (adapterPosition % 2 == 0) {
                    paint = paint2;
                } else {
                    paint = this.stripePaint;
                }
                if (recyclerView.getAdapter().getItemViewType(adapterPosition) == 400) {
                    paint = paint2;
                }
            } else {
                paint = paint2;
            }
            Path path = new Path();
            float lineHeightF = (float) this.lineHeight;
            // lineHeight / 2 is integer division before the float add, so a 3-pixel line gives a
            // path at bottom + 1.
            float lineY = bottom + (this.lineHeight / 2);
            path.moveTo(paddingLeft, lineY);
            path.lineTo(width, lineY);
            Drawable drawable = this.lineDrawable;
            // The drawable spans the padded width from the child's bottom down by lineHeight.
            drawable.setBounds((int) paddingLeft, (int) bottom, (int) width, (int) (bottom + lineHeightF));
            if (adapterPosition == 0) {
                paint = paint2;
            }
            canvas.drawPath(path, paint);
            // save and restore keep the rotation from carrying over to later draws on the shared
            // canvas.
            canvas.save();
            canvas.rotate((float) Math.toDegrees(0.0d));
            drawable.draw(canvas);
            canvas.restore();
            i++;
        }
    }
}
