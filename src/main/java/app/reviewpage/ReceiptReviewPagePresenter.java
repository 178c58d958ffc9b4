package app.reviewpage;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

/**
 * Presenter of one receipt review page (ReceiptReviewPageFragment). The page loads its picture
 * itself, so the presenter adds nothing to BaseFeedbackPresenter.
 */
public final class ReceiptReviewPagePresenter extends BaseFeedbackPresenter {
}
