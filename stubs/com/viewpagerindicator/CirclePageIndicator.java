/*
 * Stand-in for ViewPagerIndicator's CirclePageIndicator (com.viewpagerindicator): a row of
 * circles, one per page of a ViewPager, the current page filled. Written for this app from its
 * callers; the library is served only as an apklib built against the old support ViewPager, and
 * the app's pagers are androidx ViewPagers.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Draws horizontal circles only, with no touch handling or saved state; the library also offers a
 * vertical orientation, dragging the pager from the indicator, and restoring the current page.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private boolean centered = true;
    private boolean snap;
    private ViewPager viewPager;
    private int currentPage;
    private int snapPage;
    private float pageOffset;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        // Layout attributes are not read: these colours, the 3dp radius and the 1dp stroke are
        // fixed here, where the library reads them from its styleable attributes.
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(Color.TRANSPARENT);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xFFDDDDDD);
        strokePaint.setStrokeWidth(density);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFFFFFFFF);
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    public void setFillColor(int fillColor) {
        fillPaint.setColor(fillColor);
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        strokePaint.setColor(strokeColor);
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    /** With snap the filled circle moves only when a page is selected, not while scrolling. */
    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    /** Follows the pager's pages from now on; the pager must already have an adapter. */
    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // The library sets itself as the pager's single page-change listener; this stub adds
            // itself beside any others and removes only itself.
            viewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        currentPage = snapPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    /** Moves the bound pager to the page and fills its circle. */
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        currentPage = snapPage = item;
        invalidate();
    }

    private int pageCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        if (currentPage >= count) {
            currentPage = count - 1;
        }
        float spacing = radius * 3;
        float strokeHalf = strokePaint.getStrokeWidth() > 0 ? strokePaint.getStrokeWidth() / 2f : 0f;
        float y = getPaddingTop() + radius;
        float startX = getPaddingLeft() + radius;
        if (centered) {
            startX += ((getWidth() - getPaddingLeft() - getPaddingRight()) / 2f) - ((count * spacing) / 2f)
                    + radius / 2f;
        }
        float pageRadius = strokeHalf > 0 ? radius - strokeHalf : radius;
        for (int i = 0; i < count; i++) {
            float x = startX + i * spacing;
            if (pagePaint.getAlpha() > 0) {
                canvas.drawCircle(x, y, pageRadius, pagePaint);
            }
            if (pageRadius != radius) {
                canvas.drawCircle(x, y, radius, strokePaint);
            }
        }
        float filled = (snap ? snapPage : currentPage) * spacing;
        if (!snap) {
            filled += pageOffset * spacing;
        }
        canvas.drawCircle(startX + filled, y, radius, fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measure(widthMeasureSpec, true), measure(heightMeasureSpec, false));
    }

    private int measure(int measureSpec, boolean width) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            return size;
        }
        int result;
        if (width) {
            int count = pageCount();
            result = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius
                    + Math.max(0, count - 1) * radius + 1);
        } else {
            result = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
        }
        return mode == MeasureSpec.AT_MOST ? Math.min(result, size) : result;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // The library tests its stored scroll state for idle here; this stub tests the pager's
        // scroll offset instead.
        if (snap || viewPager == null || viewPager.getScrollX() == 0) {
            currentPage = position;
            snapPage = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
