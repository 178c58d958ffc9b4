/*
 * Links LegalViewerFragment's WebView field to its layout view and clears that field on unbind.
 * Each binding serves one target and can be unbound only once.
 */
package com.valbelio.kantar.feature.main.setting.legal;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class LegalViewerFragment_ViewBinding implements Unbinder {
  public LegalViewerFragment target;

  public LegalViewerFragment_ViewBinding(LegalViewerFragment target, View source) {
    this.target = target;

    // Throws if legal_webview is missing or is not a WebView. The quoted field name appears in
    // that error message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.legal_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public final void unbind() {
    LegalViewerFragment target = this.target;
    // The target is nulled below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
