package com.valbelio.kantar.feature.scanner.camera;

import android.graphics.drawable.Drawable;
import android.view.View;

import callbacks.ResultCallback;

/**
 * Shows the intermediate guide image when a result arrives. Completion needs no action.
 */
public final class GuideImageCallback implements ResultCallback {
    /**
     * Reference to the parent fragment.
     */
    public final ScannerCameraFragment fragment;

    /**
     * Sets up the callback.
     * @param fragment parent fragment
     */
    public GuideImageCallback(ScannerCameraFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object o) {
        Drawable d = (Drawable)o;
        // Only visibility changes here. The delivered object is cast to Drawable but is not
        // applied to the view.
        fragment.intermediateGuideImage.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onComplete() {
        // do nothing
    }
}
