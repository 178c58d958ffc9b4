/*
 * Looks up four views of the home fragment's layout by id, stores them in its fields, and clears
 * those fields on unbind.
 */
package com.valbelio.kantar.feature.main.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class; the quoted field name goes into that error message.
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mPullToRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEngagementNotification = Utils.findRequiredViewAsType(source, R.id.engagement_notification_layout, "field 'mEngagementNotification'", LinearLayout.class);
    target.mEngagementNotificationMsg = Utils.findRequiredViewAsType(source, R.id.engagement_notification_msg, "field 'mEngagementNotificationMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Unbinding works only once: the target is nulled below, so a second call throws here instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEngagementNotification = null;
    target.mEngagementNotificationMsg = null;
  }
}
