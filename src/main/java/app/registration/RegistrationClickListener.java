/*
 * Debounced click handler for the registration form. Id 0 calls onButtonDoneClick and every other
 * id calls backClick. This is the reverse of FbClickListener, where id 0 means back.
 */
package app.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.launcher.registration.RegistrationFragment;

public final class RegistrationClickListener extends DebouncingOnClickListener
{
  public final int id;
  public final RegistrationFragment target;

  public RegistrationClickListener(RegistrationFragment target, int id)
  {
    this.id = id;
    this.target = target;
  }

  @Override
  public void doClick(View view)
  {
    switch (id)
    {
      case 0:
        target.onButtonDoneClick();
        break;
      default:
        target.backClick();
        break;
    }
  }
}
