/*
 * Binds SettingsVideosPlayFragment's video WebView and full-screen FrameLayout to their layout
 * views, and clears both fields on unbind. A binding can be unbound only once.
 */
package com.valbelio.kantar.feature.main.setting.tutorial;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class SettingsVideosPlayFragment_ViewBinding implements Unbinder {
  public SettingsVideosPlayFragment target;

  public SettingsVideosPlayFragment_ViewBinding(SettingsVideosPlayFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, naming the field in
    // the message. The WebView is looked up first.
    target.webviewVideo = Utils.findRequiredViewAsType(source, R.id.webviewVideo, "field 'webviewVideo'", WebView.class);
    target.fullScreenContainer = Utils.findRequiredViewAsType(source, R.id.fullScreenContainer, "field 'fullScreenContainer'", FrameLayout.class);
  }

  @Override
  public final void unbind() {
    SettingsVideosPlayFragment target = this.target;
    // The target is already null after a first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are nulled so the fragment keeps no views after unbind.
    target.webviewVideo = null;
    target.fullScreenContainer = null;
  }
}
