/*
 * Routes a debounced click on the receipt review screen to one fragment handler chosen by an
 * action code fixed at construction, so one class serves several buttons, each with its own
 * instance.
 */
package app.common.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.scanner.review.ReceiptReviewFragment;

/**
 * Click listener that forwards clicks to one of the ReceiptReviewFragment actions.
 */

public final class ReceiptReviewClickListener extends DebouncingOnClickListener {
    public final ReceiptReviewFragment fragment;
    public final int action;

    public ReceiptReviewClickListener(ReceiptReviewFragment fragment, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        // Codes: 0 takes another picture, 1 retakes, 2 continues, 3 continues from the gallery;
        // any other value goes back.
        switch (action) {
            case 1:
                fragment.onRetakeButtonClick();
                break;
            case 2:
                fragment.onContinueButtonClick();
                break;
            case 0:
                fragment.onTakeAdditionalPictureButtonClick();
                break;
            case 3:
                fragment.onGalleryContinue();
                break;
            default:
                fragment.onBackClick();
                break;
        }
    }
}
