package com.valbelio.kantar.feature.scanner.view;

import android.content.Context;
import android.view.SurfaceView;

import geometry.Size2;

/**
 * Surface that shows the camera preview. Once the preview size is known it covers its container
 * with the preview's aspect (the container centres it and clips the overflow); previewScale tells
 * how many times wider than the container the preview is shown.
 */
public class CameraPreview extends SurfaceView {
    /**
     * Camera preview size in sensor orientation (landscape); null until the camera is configured.
     */
    public Size2 previewSize;
    public float previewScale = 1f;

    public CameraPreview(Context context) {
        super(context);
    }

    public float getPreviewScale() {
        return previewScale;
    }

    /**
     * Sets the camera's preview size and measures again.
     */
    public void setPreviewSize(Size2 previewSize) {
        this.previewSize = previewSize;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int containerWidth = MeasureSpec.getSize(widthMeasureSpec);
        int containerHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (previewSize == null || previewSize.width == 0 || previewSize.height == 0
                || containerWidth == 0 || containerHeight == 0) {
            previewScale = 1f;
            setMeasuredDimension(containerWidth, containerHeight);
            return;
        }
        // Shown upright on a portrait screen: the sensor's height becomes the shown width.
        float aspect = (float) previewSize.height / previewSize.width;
        int width = containerWidth;
        int height = Math.round(containerWidth / aspect);
        if (height < containerHeight) {
            height = containerHeight;
            width = Math.round(containerHeight * aspect);
        }
        previewScale = (float) width / containerWidth;
        setMeasuredDimension(width, height);
    }
}
