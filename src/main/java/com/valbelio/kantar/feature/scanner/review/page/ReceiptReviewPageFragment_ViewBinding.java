/*
 * Binds the single image view of a receipt review page into the page fragment and clears it again
 * on unbind.
 */
package com.valbelio.kantar.feature.scanner.review.page;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class ReceiptReviewPageFragment_ViewBinding implements Unbinder {
  public ReceiptReviewPageFragment target;

  public ReceiptReviewPageFragment_ViewBinding(ReceiptReviewPageFragment target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.fragment_scanner_preview_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  public final void unbind() {
    ReceiptReviewPageFragment target = this.target;
    // Only one unbind is allowed; afterwards target stays null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
