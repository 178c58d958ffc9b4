/*
 * Shows a notification's web page inside a WebView, reading the URL and title from the fragment
 * arguments once the view exists. onFragmentViewCreated checks the URL, sets the activity title,
 * installs a SurveyWebViewClient, turns on JavaScript and geolocation, sets a fixed user agent,
 * clears cookies and only then loads the page. While resumed, the fragment registers itself as
 * MainActivity's backPressHandler, and showExitPrompt offers to pop it off the back stack.
 */
package com.valbelio.kantar.feature.main.notification.iframe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import dialogs.DialogActionListener;

import butterknife.BindView;

import app.main.event.SurveyDeliveryListener;

import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import webview.SurveyWebViewClient;

public class IFrameFragment extends BaseFragment implements SurveyDeliveryListener{

    /**
     * Assigned by IFrameFragment_ViewBinding from R.id.iframe_webview and set back to null by its
     * unbind.
     */
    @BindView(R.id.iframe_webview) WebView mWebView;
    /**
     * Replaced by the LINK_URL argument in onFragmentViewCreated before the page is loaded.
     */
    public String linkUrl = "http://www.panel.example/";
    public String heading;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public int getFragmentViewId()
    {
        return R.layout.fragment_iframe;
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState){

        // getArguments() must be non-null here; TextUtils.isEmpty also covers null, so a missing
        // or empty LINK_URL ends in the exception below and nothing is loaded.
        linkUrl = getArguments().getString("LINK_URL");
        if (linkUrl == null || TextUtils
                .isEmpty(linkUrl))
        {
            throw new IllegalArgumentException("A IFrame URL is required");
        }
        boolean requireAuth = getArguments().getBoolean("REQUIRE_AUTH", false);
        heading = getArguments().getString("HEADING");
        getActivity().setTitle(heading);

        mWebView.setWebViewClient(new SurveyWebViewClient(this, 0));


        // The settings are applied before loadUrl so that the very first request already runs with
        // JavaScript enabled and the replaced user agent string.
        final WebSettings webSettings = mWebView.getSettings();
        if (webSettings != null)
        {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setGeolocationEnabled(true);
            webSettings.setUserAgentString("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/62.0.3202.75 Safari/537.36");
        }
        // CookieManager is a single instance shared by every WebView in the process, so removing
        // all cookies here also clears them for other WebViews and the page starts without earlier
        // session cookies; the CookieSyncManager instance is created first because older Android
        // versions need it before CookieManager is used.
        CookieSyncManager.createInstance(getActivity());
        CookieManager.getInstance().removeAllCookie();

        mWebView.loadUrl(linkUrl);
    }

    @Override
    public void showExitPrompt()
    {
        // The listener pops this fragment off the back stack when the user chooses to exit;
        // continuing leaves the page open.
        showGenericMessageDialog(null,
                this.getActivity().getResources().getString(R.string.notification_exit_popup_message),
                this.getActivity().getResources().getString(R.string.notification_exit_button),
                this.getActivity().getResources().getString(R.string.notification_continue_button),
                new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        getFragmentManager().popBackStack();
                    }

                    @Override
                    public void onCancel() {
                    }
                }
        );
    }

    @Override
    public void onResume()
    {
        super.onResume();
        showHomeAsUp();
        // The handler is set only while resumed and cleared in onPause, so MainActivity routes
        // back presses here only while this fragment is in front.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity)getActivity()).backPressHandler = this;
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity)getActivity()).backPressHandler = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Lets this fragment take part in the activity's options menu.
        setHasOptionsMenu(true);
    }

}
