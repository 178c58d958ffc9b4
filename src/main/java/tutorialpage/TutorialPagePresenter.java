package tutorialpage;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

/**
 * Presenter of the tutorial pages (TutorialPageFragment and its digital-receipts and
 * active-submission forms). The pages show their model themselves, so the presenter adds
 * nothing to BaseFeedbackPresenter.
 */
public final class TutorialPagePresenter extends BaseFeedbackPresenter {
}
