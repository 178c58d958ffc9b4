/*
 * Keeps navigation inside the WebView. Each requested URL is loaded into the same view, and
 * returning true stops the default handling.
 */
package com.valbelio.kantar.feature.main.setting.tutorial;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class TutorialWebViewClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        webView.loadUrl(webResourceRequest.getUrl().toString());
        return true;
    }
}
