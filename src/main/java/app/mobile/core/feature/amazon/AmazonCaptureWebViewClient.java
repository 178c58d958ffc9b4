package app.mobile.core.feature.amazon;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valbelio.kantar.feature.amazon.AmazonCaptureFragment;

/**
 * Keeps the order page inside the capture screen's WebView and shows its progress bar while a page
 * loads; the capture button works only once a page is shown.
 */
public final class AmazonCaptureWebViewClient extends WebViewClient {
    public final AmazonCaptureFragment fragment;

    public AmazonCaptureWebViewClient(AmazonCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (fragment.progress_bar != null) {
            fragment.progress_bar.setVisibility(View.VISIBLE);
            fragment.btnCaptureOrder.setEnabled(false);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (fragment.progress_bar != null) {
            fragment.progress_bar.setVisibility(View.GONE);
            fragment.btnCaptureOrder.setEnabled(true);
        }
    }
}
