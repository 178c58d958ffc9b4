/*
 * Receives each loaded page of notifications for NotificationPresenter and updates
 * NotificationFragment. An empty first page switches to the empty view and wires up its
 * get-snapping button. Anything else shows the list, swaps the loading footer for the new rows,
 * and marks the scroll listener exhausted when the page is short. Both paths hide the progress
 * dialog, post ListLoadedEvent and stop the pull-to-refresh spinner.
 */
package com.valbelio.kantar.feature.main.notification;

import android.view.View;
import android.widget.Button;

import com.valbelio.kantar.feature.main.notification.webapi.model.Notification;
import com.kantarworldpanel.shoppix.R;

import app.demographic.gender.ClickHandler;
import events.ListLoadedEvent;
import notification.NotificationPresenter;
import notification.NotificationView;
import app.receipts.EndlessScrollListener;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class NotificationsLoadConsumer implements Consumer {
    public final NotificationPresenter presenter;

    public NotificationsLoadConsumer(NotificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object object) {
        // The object must be a List, or this cast throws.
        List<Notification> notifications = (List<Notification>) object;
        NotificationPresenter presenter = this.presenter;
        ((NotificationView) presenter.getView()).hideProgressDialog();
        // Both conditions are needed. An empty later page, such as one at pageOffset 20, takes the
        // else branch, appends nothing, and is then marked exhausted by the short-page check.
        if (notifications.size() == 0 && presenter.pageOffset == 0) {
            NotificationFragment mNotificationsView = (NotificationFragment) presenter.getView();
            mNotificationsView.mEmptyView.setVisibility(View.VISIBLE);
            mNotificationsView.mRecyclerView.setVisibility(View.GONE);
            mNotificationsView.getEventBus().post(new ListLoadedEvent());
            ((Button) mNotificationsView.mEmptyView.findViewById(R.id.btn_get_snapping))
                    .setOnClickListener(new ClickHandler(mNotificationsView, 5));
            mNotificationsView.mPullToRefreshLayout.setRefreshing(false);
        } else {
            NotificationFragment mNotificationsView = (NotificationFragment) presenter.getView();
            mNotificationsView.mRecyclerView.setVisibility(View.VISIBLE);
            mNotificationsView.mEmptyView.setVisibility(View.GONE);
            mNotificationsView.getEventBus().post(new ListLoadedEvent());
            // The loading row is removed before appending. loadRequested is reset so the scroll
            // listener can ask for another page.
            mNotificationsView.adapter.stopLoading();
            mNotificationsView.paginationListener.loadRequested = false;
            // Rows are appended in list order after the footer is removed, so they follow the
            // items already shown.
            for (Notification notification : notifications) {
                mNotificationsView.adapter.add(notification);
            }
            mNotificationsView.mPullToRefreshLayout.setRefreshing(false);
            // A short page means there is nothing more to load.
            if (notifications.size() < 20) {
                // Example: a page of 7 rows is short, so stopLoading runs again and exhausted is
                // set on the listener. A full page of 20 skips this block and leaves exhausted as
                // it was.
                mNotificationsView = (NotificationFragment) presenter.getView();
                mNotificationsView.adapter.stopLoading();
                EndlessScrollListener listener = mNotificationsView.paginationListener;
                listener.exhausted = true;
                listener.loadRequested = false;
            }

        }
    }
}
