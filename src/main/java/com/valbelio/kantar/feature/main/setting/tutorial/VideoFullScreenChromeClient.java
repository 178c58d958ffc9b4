/*
 * Moves web video into and out of full screen by swapping the fragment's views. On show it stores
 * the custom view and its callback on the fragment, adds the view to the full-screen container and
 * hides the WebView. On hide it reverses those steps and then reports through the stored callback.
 * All of this state lives in the fragment's fields.
 */
package com.valbelio.kantar.feature.main.setting.tutorial;

import android.view.View;
import android.webkit.WebChromeClient;

public final class VideoFullScreenChromeClient extends WebChromeClient {
    public final SettingsVideosPlayFragment fragment;

    public VideoFullScreenChromeClient(SettingsVideosPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onHideCustomView() {
        // Hiding uses the view and callback stored by an earlier show, so it depends on a show
        // having happened first.
        SettingsVideosPlayFragment videoFragment = this.fragment;
        videoFragment.fullScreenContainer.removeView(videoFragment.customView);
        videoFragment.fullScreenContainer.setVisibility(View.GONE);
        videoFragment.customView = null;
        videoFragment.webviewVideo.setVisibility(View.VISIBLE);
        videoFragment.customViewCallback.onCustomViewHidden();
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        SettingsVideosPlayFragment videoFragment = this.fragment;
        // A show request that arrives while a custom view is already active is refused at once
        // through that request's own callback.
        if (videoFragment.customView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        videoFragment.customView = view;
        videoFragment.customViewCallback = customViewCallback;
        videoFragment.fullScreenContainer.addView(videoFragment.customView);
        videoFragment.fullScreenContainer.setVisibility(View.VISIBLE);
        videoFragment.webviewVideo.setVisibility(View.GONE);
    }
}
