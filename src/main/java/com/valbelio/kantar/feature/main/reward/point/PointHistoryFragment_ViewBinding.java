/*
 * A ButterKnife binding that assigns the fragment's token counter, counter text, header, list,
 * empty view and refresh layout from its root view, and sets them back to null on unbind. Each
 * lookup throws an exception naming the field if the id is missing or the view has a different
 * type. The inflated layout must therefore hold all six ids with matching view types.
 */
package com.valbelio.kantar.feature.main.reward.point;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbelio.kantar.shared.android.view.TokenCounterNew;
import com.kantarworldpanel.shoppix.R;

public class PointHistoryFragment_ViewBinding implements Unbinder {
  public PointHistoryFragment target;

  public PointHistoryFragment_ViewBinding(PointHistoryFragment target, View source) {
    this.target = target;

    target.mTokenCounter = Utils.findRequiredViewAsType(source, R.id.token_counter, "field 'mTokenCounter'", TokenCounterNew.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", ViewGroup.class);
    target.mCounterText = Utils.findRequiredViewAsType(source, R.id.counter_text, "field 'mCounterText'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.background_header, "field 'header'", ViewGroup.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mPullToRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public final void unbind() {
    PointHistoryFragment target = this.target;
    // unbind works only once. The target is cleared before the fields, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the fragment's view fields are null. Code that reads them, such as the load
    // consumer and the error handler, must run while the views are bound.
    target.mTokenCounter = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mCounterText = null;
    target.header = null;
    target.mPullToRefreshLayout = null;
  }
}
