/*
 * Declares the injection targets for the receipt image screen: the hosting activity and its image
 * fragment.
 */
package com.valbelio.kantar.feature.main.receipt.detail.image;

import com.valbelio.kantar.feature.main.receipt.detail.image.fragment.ReceiptDetailImageFragment;

public interface ReceiptDetailImageActivityComponent {
   void inject(ReceiptDetailImageActivity activity);

   void inject(ReceiptDetailImageFragment fragment);
}
