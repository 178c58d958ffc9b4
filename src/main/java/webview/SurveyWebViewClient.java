package webview;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valbelio.kantar.feature.main.survey.delivery.SurveyDeliveryFragment;
import com.valbelio.kantar.shared.android.BaseFragment;

/**
 * Web view client of the in-app web pages. Mode 1 is the survey screen: the survey's completion
 * address is caught and reported instead of being loaded. Any other mode (0, a page opened from a
 * notification) loads every address in the web view itself.
 */
public final class SurveyWebViewClient extends WebViewClient {
    public final BaseFragment fragment;
    public final int mode;

    public SurveyWebViewClient(BaseFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(url);
    }

    /**
     * True when the address was handled here and must not be loaded.
     */
    private boolean handleUrl(String url) {
        switch (mode) {
            case 1:
                return SurveyDeliveryFragment.handleSurveyCompleteUrl((SurveyDeliveryFragment) fragment, url);
            default:
                return false;
        }
    }
}
