/*
 * Finds the summary value view and the action view in the given root view. It stores the value
 * view in the fragment and puts a click listener on the action view. unbind undoes both, and it
 * may run only once.
 */
package com.valbelio.kantar.feature.refreshprofile.summary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.ui2.FragmentClickListener;

import com.kantarworldpanel.shoppix.R;

public class RefreshProfileSummaryFragment_ViewBinding implements Unbinder {
  public RefreshProfileSummaryFragment target;

  public View summaryActionView;

  public RefreshProfileSummaryFragment_ViewBinding(final RefreshProfileSummaryFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails with the quoted field description if the root has no such view or the view is not a
    // TextView.
    target.mRefreshProfileSummeryValue = Utils.findRequiredViewAsType(source, R.id.refresh_profile_summary_value, "field 'mRefreshProfileSummeryValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh_profile_summary_action, "method 'onSurveySummaryAction'");
    // Kept so unbind can detach the listener.
    summaryActionView = view;
    view.setOnClickListener(new FragmentClickListener(target, 4));
  }

  @Override
  public void unbind() {
    RefreshProfileSummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshProfileSummeryValue = null;

    summaryActionView.setOnClickListener(null);
    summaryActionView = null;
  }
}
