/*
 * Clickable text span for the registration screen that posts an event when tapped. Id 0 posts
 * TermsClickedEvent and every other id posts OpenRewardsEvent.
 */
package app.registration;

import android.text.style.ClickableSpan;
import android.view.View;

import com.valbelio.kantar.feature.launcher.registration.RegistrationFragment;

import registration.OpenRewardsEvent;
import registration.TermsClickedEvent;

public final class TermsSpan extends ClickableSpan
{
  public final int id;
  public final RegistrationFragment target;

  public TermsSpan(RegistrationFragment target, int id)
  {
    this.id = id;
    this.target = target;
  }

  @Override public void onClick(View v)
  {
    switch (id)
    {
      // The event bus is reached by going from the fragment to its presenter, then back to that
      // presenter's view cast to RegistrationFragment.
      case 0:
        ((RegistrationFragment) target.getPresenter().getView()).getEventBus().post(new TermsClickedEvent());
        break;
      default:
        ((RegistrationFragment) target.getPresenter().getView()).getEventBus().post(new OpenRewardsEvent());
        break;
    }
  }
}
