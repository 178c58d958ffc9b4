/*
 * Click handler for a tutorial page footer that passes a page event to the fragment's
 * postPageEvent. Type 1 posts the model's secondary footer action event. Types 0, 2 and every
 * other value post the primary footer action event.
 */
package tutorial;

import android.view.View;

import com.valbelio.kantar.feature.tutorial.model.TutorialPageModel;
import com.valbelio.kantar.feature.tutorial.page.TutorialPageFragment;

public final class TutorialFooterClickListener implements View.OnClickListener {

  public final int type;

  public final TutorialPageFragment fragment;

  public final TutorialPageModel model;

  @Override
  public final void onClick(View v) {
    switch (this.type) {
      case 0:
        {
          int i = TutorialPageFragment.DEFAULT_ARG;
          this.fragment.postPageEvent(this.model.getFooterActionEvent());
          return;
        }
      case 1:
        {
          int i = TutorialPageFragment.DEFAULT_ARG;
          // This is the only branch that reads the secondary event; a new type that needs it must
          // get its own case, because default posts the primary event.
          this.fragment.postPageEvent(this.model.getSecondaryFooterActionEvent());
          return;
        }
      case 2:
        {
          int i = TutorialPageFragment.DEFAULT_ARG;
          this.fragment.postPageEvent(this.model.getFooterActionEvent());
          return;
        }
      default:
        {
          int i = TutorialPageFragment.DEFAULT_ARG;
          this.fragment.postPageEvent(this.model.getFooterActionEvent());
          return;
        }
    }
  }

  /**
   * The model is queried on each click, not at construction.
   */
  public TutorialFooterClickListener(
      TutorialPageFragment tutorialPageFragment, TutorialPageModel tutorialPageModel, int i) {
    this.type = i;
    this.fragment = tutorialPageFragment;
    this.model = tutorialPageModel;
  }
}
