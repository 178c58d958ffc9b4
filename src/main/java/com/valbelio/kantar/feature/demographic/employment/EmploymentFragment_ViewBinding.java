/*
 * Wires an EmploymentFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it and stores it on the fragment, and gives the continue button a debounced click
 * listener that calls onContinueClicked. unbind undoes this by clearing the fragment's view fields
 * and that listener. It may run only once per binding, because a second call finds target null and
 * throws.
 */
package com.valbelio.kantar.feature.demographic.employment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class EmploymentFragment_ViewBinding implements Unbinder {
  public EmploymentFragment target;

  /**
   * Held apart from the fragment's own field so unbind can still detach the click listener after
   * mbtnContinue has been nulled.
   */
  public View continueButtonView;

  @UiThread
  public EmploymentFragment_ViewBinding(final EmploymentFragment target, View source) {
    this.target = target;

    View view;
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.single_choice_header_text, "field 'mHeaderText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.single_choice_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up as a plain View first because the same view both fills mbtnContinue and receives
    // the listener; a missing id throws with this description, which names both uses.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'mbtnContinue' and method 'onContinueClicked'");
    target.mbtnContinue = Utils.castView(view, R.id.btnContinue, "field 'mbtnContinue'", Button.class);
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClicked();
      }
    });
    target.layoutSteps = Utils.findRequiredViewAsType(source, R.id.layoutSteps, "field 'layoutSteps'", LinearLayout.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tvIndicator, "field 'tvIndicator'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.pbSteps = Utils.findRequiredViewAsType(source, R.id.pbSteps, "field 'pbSteps'", ProgressBar.class);
  }

  @Override
  public final void unbind() {
    EmploymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind stops at the check above instead of touching
    // views again.
    this.target = null;

    target.mHeaderText = null;
    target.mRecyclerView = null;
    target.mbtnContinue = null;
    target.layoutSteps = null;
    target.tvIndicator = null;
    target.viewLine = null;
    target.pbSteps = null;

    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
