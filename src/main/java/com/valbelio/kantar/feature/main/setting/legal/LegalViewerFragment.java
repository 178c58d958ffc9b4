/*
 * Shows one web page in a WebView, picked by a DocumentType, and sets the activity title to match.
 * newInstance stores the type, an optional link and a carousel flag in the fragment arguments, and
 * onFragmentViewCreated reads them back to choose the URL. For privacy and terms a passed link
 * wins over a URL built from string resources. Other types either always use the link or always
 * build the URL from resources.
 */
package com.valbelio.kantar.feature.main.setting.legal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import document.DocumentType;

/**
 * Feature legal viewer: shows the legal documents
 */
public class LegalViewerFragment extends BaseFragment {

    /**
     * Filled by LegalViewerFragment_ViewBinding from R.id.legal_webview and set back to null when
     * that binding is unbound.
     */
    @BindView(R.id.legal_webview)
    WebView mWebView;

    /**
     * Null until onFragmentViewCreated reads it from the arguments.
     */
    public DocumentType mDocumentType;
    /**
     * The link given to newInstance. It may be null, which only PRIVACY and TERMS replace with a
     * resource URL.
     */
    public String externalLink;

    public LegalViewerFragment() {
    }

    /**
     * Create a new instance of the Legal Viewer Fragment
     *
     * @param documentType the type of the document to display
     * @param resource     the url
     * @return The fragment
     */
    public static LegalViewerFragment newInstance(DocumentType documentType, String resource, boolean isCarousel) {
        // These keys must match the ones read in onFragmentViewCreated, or the type and link come
        // back null there.
        Bundle args = new Bundle();
        args.putSerializable("com.shoppix.document_type", documentType);
        args.putSerializable("external_link", resource);
        args.putBoolean("isCarousel", isCarousel);
        LegalViewerFragment legalViewFragment = new LegalViewerFragment();
        legalViewFragment.setArguments(args);
        return legalViewFragment;
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_legal;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // skipped if the document type was never read
        if (mDocumentType != null) {
            mDocumentType.ordinal();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        // Ignores the WebView cache, so each opening loads the page again rather than showing a
        // stored copy.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // This assumes the fragment was made by newInstance. With no arguments getArguments() is
        // null, and a null type makes the switch below throw.
        mDocumentType = (DocumentType) getArguments().getSerializable("com.shoppix.document_type");
        externalLink = getArguments().getString("external_link");
        getArguments().getBoolean("isCarousel");
        // Example: PRIVACY with a null link loads the privacy_url string followed by "gb". With a
        // link it loads that link unchanged. A type not listed in any case loads nothing and
        // leaves the title as it was.
        switch (mDocumentType) {

            case PRIVACY:
                getActivity().setTitle(R.string.app_title_privacy);
                if (externalLink != null) {
                    mWebView.loadUrl(externalLink);
                } else {
                    mWebView.loadUrl(getActivity().getString(R.string.privacy_url) + "gb");
                }
                break;

            // Same rule as PRIVACY: the passed link first, otherwise the terms_url resource plus
            // "gb".
            case TERMS:
                getActivity().setTitle(R.string.app_title_terms);
                if (externalLink != null) {
                    mWebView.loadUrl(externalLink);
                } else {
                    mWebView.loadUrl(getActivity().getString(R.string.terms_url) + "gb");
                }
                break;
            // VOUCHER and WEB load externalLink as given and have no resource fallback.
            case VOUCHER:
                getActivity().setTitle(R.string.app_title_vouchers);
                mWebView.loadUrl(externalLink);
                break;
            // FAQ never looks at externalLink.
            case FAQ:
                getActivity().setTitle(R.string.app_title_faq);
                mWebView.loadUrl(getActivity().getString(R.string.faq_url) + "gb");
                break;
            case WEB:
                getActivity().setTitle(R.string.app_title_web);
                mWebView.loadUrl(externalLink);
                break;
            // ONLINE_FAQ and ONLINE_APP_FAQ share the title and differ only in the path resource
            // joined after base_api.
            case ONLINE_FAQ:
                getActivity().setTitle(R.string.app_title_faq);
                mWebView.loadUrl(getActivity().getString(R.string.base_api) + getActivity().getString(R.string.shoppix_onliine_faq_url));
                break;
            case ONLINE_APP_FAQ:
                getActivity().setTitle(R.string.app_title_faq);
                mWebView.loadUrl(getActivity().getString(R.string.base_api) + getActivity().getString(R.string.shoppix_onliine_apl_faq_url));
                break;
        }
    }

    @Override
    public final void onResume() {
        // The title is set once, at view creation, but the home-as-up arrow is applied again on
        // every resume.
        super.onResume();
        showHomeAsUp();
    }
}
