/*
 * Item decoration that draws a horizontal divider drawable below each visible child, on top of the
 * child views. Each divider spans the list width inside its left and right padding. It starts at
 * the child's bottom plus its bottom margin and is as tall as the drawable's intrinsic height.
 */
package app.divider;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kantarworldpanel.shoppix.R;

import androidx.core.content.ContextCompat;

public final class HorizontalDividerDecoration extends RecyclerView.ItemDecoration {
    public final Drawable dividerDrawable;
    public final boolean includeLast;

    public HorizontalDividerDecoration(Activity activity, boolean includeLast) {
        this.dividerDrawable = ContextCompat.getDrawable(activity, R.drawable.divider_horizontal_simple);
        this.includeLast = includeLast;
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int width = recyclerView.getWidth();
        int paddingRight = recyclerView.getPaddingRight();
        int paddingLeft = recyclerView.getPaddingLeft();
        int childCount = recyclerView.getChildCount();
        // Without includeLast the last visible child gets no divider; with no children the count
        // becomes -1 and the loop runs zero times.
        if (!this.includeLast) {
            childCount--;
        }
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
            int bottom = layoutParams.bottomMargin + childAt.getBottom();
            Drawable drawable = this.dividerDrawable;
            // Example: a child bottom of 200 with margin 8 and a 2-pixel drawable gives bounds
            // from y 208 to 210.
            int intrinsicHeight = drawable.getIntrinsicHeight() + bottom;
            drawable.setBounds(paddingLeft, bottom, width - paddingRight, intrinsicHeight);
            drawable.draw(canvas);
        }
    }
}
