package com.valbelio.kantar.feature.scanner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kantarworldpanel.shoppix.R;

import androidx.core.content.ContextCompat;

import geometry.Size2;

/**
 * This view is used to help the user properly frame what they are capturing. This view shows where to
 * position the receipt in the view ready for scanning.
 */
public class CameraGuideView extends FrameLayout {

    /**
     * Mode 8 sizes the guide by height; modes 2 and 4 size it by width. Any other value keeps the
     * previous guide size, which starts at 0.
     */
    public int mode = 4;
    public int cropLeft;
    public int cropTop;
    public int cropRight;
    public int cropBottom;
    public float guideHeight;
    public float guideWidth;
    public final float padding;
    public final ImageView maskView;
    public final ImageView guideView;
    public int containerWidth;
    public int containerHeight;

    public final Drawable background;

    public CameraGuideView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // 16dp converted to pixels and truncated, so 48 on a 3x density screen.
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getContext().getResources().getDisplayMetrics());

        setClickable(false);
        setFocusable(false);
        setFocusableInTouchMode(false);

        guideView = new ImageView(getContext());
        guideView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        ));

        guideView.setBackgroundResource(R.drawable.scanner_guide_background);

        background = ContextCompat.getDrawable(context, R.drawable.scanner_bg);

        maskView = new ImageView(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));

        // The mask is added first, so the guide draws above it.
        addView(maskView);
        addView(guideView);
    }

    /**
     * Returns the size of the container in pixels for the current view
     * @return The size of the container for the current view
     */
    public Size2 getContainerSize() {
        return new Size2(containerWidth, containerHeight);
    }

    /**
     * Returns the crop rectangle of the mask for the current view
     * @return The crop rectangle of the mask for the current view
     */
    public Rect getCropRect() {
        return new Rect(cropLeft, cropTop, cropRight, cropBottom);
    }

    /**
     * Returns the current scanner mode this view is in
     * @return The current scanner mode this view is in
     */
    public int getMode() {
        return mode;
    }

    /**
     * Responsible for updating the layout of the view and its child views, here is where the mask
     * is generated.
     * @param changed bool to determine if the view has changed layout
     * @param l The left most x co-ordinate of the view
     * @param t The top most y co-ordinate of the view
     * @param r The right most x co-ordinate of the view
     * @param b The bottom most y co-ordinate of the view
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        super.onLayout(changed, l, t, r, b);

        // Centred horizontally and pinned to the top padding. For example, a width of 1080 with
        // guideWidth 590.4 gives cropLeft 244 and cropRight 834.
        cropLeft = (int)(((r-l)-guideWidth)/2);
        cropTop = (int)padding;
        cropRight = (int)(cropLeft + guideWidth);
        cropBottom = (int)(cropTop + guideHeight);

        guideView.layout(cropLeft, cropTop, cropRight, cropBottom);

        Bitmap bg = null;

        // A bitmap background is used at its own size; any other drawable is rendered at the
        // container size.
        if(background != null) {
            if (background instanceof BitmapDrawable) {
                bg = ((BitmapDrawable) background).getBitmap();
            } else {
                // Relies on onMeasure having set the container size, because createBitmap throws
                // for a zero width or height.
                bg = Bitmap.createBitmap(containerWidth, containerHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bg);
                background.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                background.draw(canvas);
            }
        }

        if(bg != null) {
            // The mask is a copy of the background with the crop rectangle cleared, so the content
            // behind shows only inside the guide.
            Bitmap mask = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(mask);
            Paint paint = new Paint();

            canvas.drawBitmap(bg, 0, 0, paint);
            paint.setAntiAlias(true);
            // CLEAR makes the pixels transparent whatever the paint colour.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // These are view coordinates; they line up with the mask only when the bitmap is the
            // size of the view.
            canvas.drawRect(cropLeft, cropTop, cropRight, cropBottom, paint);

            maskView.setImageBitmap(mask);
        } else {
            // Without a background, any earlier mask is removed.
            maskView.setImageBitmap(null);
        }
    }

    /**
     * Responsible for measuring the view and its child view
     * @param widthMeasureSpec The width measure spec of the view
     * @param heightMeasureSpec The height measure spec of the view
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The spec sizes are stored here; onLayout uses them to size a drawn background.
        containerWidth = MeasureSpec.getSize(widthMeasureSpec);
        containerHeight = MeasureSpec.getSize(heightMeasureSpec);

        //guide follows the A-series paper ratio (1:1.414)
        if(this.mode == 8) {
            guideHeight = ((float)getMeasuredHeight() - (padding*2));
            guideWidth = guideHeight / 1.414f;
        }
        //guide takes 60% of the padded width
        else if(this.mode == 2 || this.mode == 4) {
            guideHeight = ((float)getMeasuredHeight() - (padding*2));
            guideWidth = (((float)getMeasuredWidth() - (padding*2)) * 0.6f);
        }

        // Truncated to whole pixels. EXACTLY forces the guide to this size despite its
        // WRAP_CONTENT params.
        int guideWidthSpec = MeasureSpec.makeMeasureSpec((int)guideWidth, MeasureSpec.EXACTLY);
        int guideHeightSpec = MeasureSpec.makeMeasureSpec((int)guideHeight, MeasureSpec.EXACTLY);

        guideView.measure(guideWidthSpec, guideHeightSpec);
    }

    /**
     * Change the current mode of the scanner and invalidate the measurements on the view,
     * request a fresh layout.
     * @param mode An int value of the current mode the scanner is set to
     */
    public void setMode(int mode) {
        this.mode = mode;

        // requestLayout reruns onMeasure and onLayout, which recompute the guide size and rebuild
        // the mask; invalidate then redraws.
        invalidate();
        requestLayout();
    }
}
