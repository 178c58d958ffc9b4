/*
 * Looks up the scanner toolbar in the source view and stores it in the activity's toolbar field
 * when constructed; unbind nulls that field. Because the target reference is cleared first, a
 * second unbind throws IllegalStateException.
 */
package com.valbelio.kantar.feature.scanner;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class ScannerActivity_ViewBinding implements Unbinder {
  public ScannerActivity target;

  public ScannerActivity_ViewBinding(ScannerActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.scanner_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public final void unbind() {
    ScannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
