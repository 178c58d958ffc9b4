/*
 * Abstract LinearLayout base; its only constructor passes a null Context upward.
 */
package com.valbelio.kantar.shared.android.view;

import android.widget.LinearLayout;

public abstract class TokenCounter extends LinearLayout {

  protected TokenCounter() {
    super(null);
  }
}
