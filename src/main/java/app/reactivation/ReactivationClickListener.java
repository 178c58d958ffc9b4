/*
 * Sends a debounced click on the reactivation screen to the fragment: type 0 calls
 * onButtonBackClick, and every other type calls onButtonDoneClick.
 */
package app.reactivation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.launcher.reactivation.ReactivationFragment;

public final class ReactivationClickListener extends DebouncingOnClickListener {

  public final int type;

  public final ReactivationFragment fragment;

  public ReactivationClickListener(ReactivationFragment reactivationFragment, int i) {
    super();
    this.type = i;
    this.fragment = reactivationFragment;
  }

  /**
   * DebouncingOnClickListener calls this in place of onClick and drops repeat taps inside its
   * debounce window.
   */
  @Override
  public final void doClick(View view) {
    switch (this.type) {
      case 0:
        this.fragment.onButtonBackClick();
        return;
      default:
        this.fragment.onButtonDoneClick();
        return;
    }
  }
}
