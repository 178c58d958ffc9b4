/*
 * Debounced click handler that sends a view click to the social registration fragment. Id 0 calls
 * onButtonBackClick, and every other id calls onButtonDoneClick.
 */
package app.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.launcher.registration.FbRegistrationFragment;

public final class FbClickListener extends DebouncingOnClickListener
{
  /**
   * Fixed at construction, this picks which fragment method doClick calls.
   */
  public final int id;
  public final FbRegistrationFragment target;

  public FbClickListener(FbRegistrationFragment target, int id)
  {
    this.id = id;
    this.target = target;
  }

  @Override public void doClick(View view)
  {
    switch (id)
    {
      case 0:
        target.onButtonBackClick();
        break;
      default:
        target.onButtonDoneClick();
        break;
    }
  }
}
