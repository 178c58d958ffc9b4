/*
 * Binding helper for TokenCounter: the constructor looks up the label TextView by id in the source
 * view, and unbind throws IllegalStateException on every call.
 */
package com.valbelio.kantar.shared.android.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class TokenCounter_ViewBinding implements Unbinder {

  public TokenCounter_ViewBinding(TokenCounter target, View source) {
    TextView label = Utils.findRequiredViewAsType(source, R.id.token_counter_label, "field 'mTextViewLabel'", TextView.class);
    // Binding always fails after the lookup.
    throw null;
  }

  @Override
  public final void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
