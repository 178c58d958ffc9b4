/*
 * Click handler for the footer of the digital-receipts tutorial page. It passes the model's footer
 * action event to the fragment's sendPageActionEvent. Both switch branches do the same thing, so
 * every type value behaves identically.
 */
package tutorial;

import android.view.View;

import com.valbelio.kantar.feature.tutorial.model.TutorialPageModel;
import com.valbelio.kantar.feature.tutorial.page.TutorialPageDigitalReceiptsFragment;

public final class ReceiptsFooterClickListener implements View.OnClickListener {

  public final int type;

  public final TutorialPageDigitalReceiptsFragment fragment;

  public final TutorialPageModel model;

  /**
   * The fragment and model are kept for click time, and type only selects a switch branch.
   */
  public ReceiptsFooterClickListener(
      TutorialPageDigitalReceiptsFragment tutorialPageDigitalReceiptsFragment,
      TutorialPageModel tutorialPageModel,
      int i) {
    this.type = i;
    this.fragment = tutorialPageDigitalReceiptsFragment;
    this.model = tutorialPageModel;
  }

  @Override
  public final void onClick(View v) {
    switch (this.type) {
      case 0:
        {
          int mode = TutorialPageDigitalReceiptsFragment.DEFAULT_MODE;
          this.fragment.getClass();
          // The event is read from the model on each click, so the value current at that moment is
          // sent.
          this.fragment.sendPageActionEvent(this.model.getFooterActionEvent());
          return;
        }
      default:
        {
          int mode = TutorialPageDigitalReceiptsFragment.DEFAULT_MODE;
          this.fragment.getClass();
          this.fragment.sendPageActionEvent(this.model.getFooterActionEvent());
          return;
        }
    }
  }
}
