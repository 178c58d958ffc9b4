/*
 * Assigns the survey list fragment's recycler view, empty view and pull-to-refresh layout from the
 * layout in the constructor; unbind nulls them and may run once.
 */
package com.valbelio.kantar.feature.main.survey;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class SurveyListFragment_ViewBinding implements Unbinder {
  public SurveyListFragment target;

  public SurveyListFragment_ViewBinding(SurveyListFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description when the view is missing or has another
    // type, so a layout change surfaces here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", ViewGroup.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mPullToRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public final void unbind() {
    SurveyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so a repeated unbind throws above.
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mPullToRefreshLayout = null;
  }
}
