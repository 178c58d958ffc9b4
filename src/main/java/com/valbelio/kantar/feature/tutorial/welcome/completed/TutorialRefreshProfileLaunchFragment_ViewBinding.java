/*
 * Binds TutorialRefreshProfileLaunchFragment's token text view and wires the cancel and continue
 * buttons to its click methods through DebouncingOnClickListener, which ignores repeated taps in
 * quick succession. The layout must contain all three ids, or binding throws. unbind clears the
 * field and removes both listeners, and it can run only once.
 */
package com.valbelio.kantar.feature.tutorial.welcome.completed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class TutorialRefreshProfileLaunchFragment_ViewBinding implements Unbinder {
  public TutorialRefreshProfileLaunchFragment target;

  /**
   * Held so unbind can remove this view's listener.
   */
  public View cancelView;

  public View continueView;

  @UiThread
  public TutorialRefreshProfileLaunchFragment_ViewBinding(
      final TutorialRefreshProfileLaunchFragment target, View source) {
    this.target = target;

    View view;
    target.mTokenAmountTextView = Utils.findRequiredViewAsType(source, R.id.token_amount, "field 'mTokenAmountTextView'", TextView.class);
    // The method name in the description only labels the error message thrown when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onButtonCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onButtonContinueClicked'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonContinueClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TutorialRefreshProfileLaunchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTokenAmountTextView = null;

    // Removing the listeners keeps the button views from holding the fragment after unbind.
    cancelView.setOnClickListener(null);
    cancelView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
