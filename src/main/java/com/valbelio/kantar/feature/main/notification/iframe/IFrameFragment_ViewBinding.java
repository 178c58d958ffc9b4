/*
 * Butter Knife binding for IFrameFragment: the constructor looks up R.id.iframe_webview in the
 * given view and stores it in mWebView, failing if it is missing or not a WebView, and unbind
 * clears it again.
 */
package com.valbelio.kantar.feature.main.notification.iframe;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class IFrameFragment_ViewBinding implements Unbinder
{
    public IFrameFragment target;

    public IFrameFragment_ViewBinding(IFrameFragment target, View source)
    {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.iframe_webview, "field 'mWebView'",
                WebView.class);
    }

    @Override
    public void unbind()
    {
        IFrameFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
