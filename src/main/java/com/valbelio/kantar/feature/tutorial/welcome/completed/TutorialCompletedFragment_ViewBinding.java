/*
 * Binds TutorialCompletedFragment's token text view and wires the begin and look-around buttons to
 * its click methods through DebouncingOnClickListener, which ignores repeated taps in quick
 * succession. The button views are kept so unbind can remove their listeners.
 */
package com.valbelio.kantar.feature.tutorial.welcome.completed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class TutorialCompletedFragment_ViewBinding implements Unbinder {
  public TutorialCompletedFragment target;

  /**
   * Kept only so unbind can detach the listener from this view.
   */
  public View beginView;

  public View lookArroundView;

  @UiThread
  public TutorialCompletedFragment_ViewBinding(final TutorialCompletedFragment target, View source) {
    this.target = target;

    View view;
    target.mTokenAmountTextView = Utils.findRequiredViewAsType(source, R.id.token_amount, "field 'mTokenAmountTextView'", TextView.class);
    // findRequiredView throws if the layout has no begin button, so both buttons must exist in the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_begin, "method 'onButtonBeginClicked'");
    beginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonBeginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_look_arround, "method 'onButtonLookArroundClicked'");
    lookArroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonLookArroundClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TutorialCompletedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws instead of touching views that are already cleared.
    this.target = null;

    target.mTokenAmountTextView = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners.
    beginView.setOnClickListener(null);
    beginView = null;
    lookArroundView.setOnClickListener(null);
    lookArroundView = null;
  }
}
