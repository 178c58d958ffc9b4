/*
 * Presenter for the receipt-completed screen; it colours the screen's background from UserService
 * each time a view is taken.
 */
package com.valbelio.kantar.feature.scanner.completed;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.UserService;

import compat.ColorCompat;

import app.receipt.ReceiptCompletedListener;

public final class ReceiptCompletedPresenter extends BaseFeedbackPresenter<ReceiptCompletedListener> {

    public final UserService service;

    public ReceiptCompletedPresenter(UserService service) {
        this.service = service;
    }

  @Override public final void onTakeView(ReceiptCompletedListener view) {
    applyBackgroundColour();
  }

  /**
   * Resolves the user's background colour resource through ColorCompat for both the layout and the
   * slope's outer colour. When the fragment is not added or has no view, nothing is applied and no
   * retry follows.
   */
  public final void applyBackgroundColour() {
    ReceiptCompletedListener listener = getView();
    int appBackgroundColour = service.getAppBackgroundColour();
    ReceiptCompletedFragment fragment = (ReceiptCompletedFragment) listener;
    if (fragment.isAdded() && fragment.getView() != null) {
      fragment.mLayout.setBackgroundColor(ColorCompat.getColor(fragment.getActivity(), appBackgroundColour));
      int outerColour = ColorCompat.getColor(fragment.getActivity(), appBackgroundColour);
      fragment.mSlopeLayout.setSlopeOuterColor(outerColour);
    }
  }
}
