/*
 * Tutorial presenter whose onTakeView does nothing when a view attaches.
 */
package tutorial;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

public final class TutorialPresenter extends BaseFeedbackPresenter<TutorialView> {
  @Override
  public final void onTakeView(TutorialView tutorialView) {}
}
