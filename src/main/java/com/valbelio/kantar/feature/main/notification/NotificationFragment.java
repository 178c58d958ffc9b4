package com.valbelio.kantar.feature.main.notification;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.valbelio.kantar.feature.main.notification.webapi.model.Notification;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.BoundViewHolder;
import com.kantarworldpanel.shoppix.R;

import app.bridge.DispatchingCallback;
import app.divider.HorizontalDividerDecoration;
import notification.NotificationPresenter;
import notification.NotificationView;
import app.receipts.EndlessScrollListener;
import app.receipts.PaginatedView;
import app.common.util.ViewUtils;

/**
 * Shows the list of notifications.
 */
public class NotificationFragment extends BaseFragment implements NotificationView, PaginatedView {

    /**
     * Offset of the first page. The load consumer and error handler treat pageOffset 0 as the
     * first page.
     */
    public static final int INITIAL_OFFSET = 0;

    /** The listener for pagination events. */
    public EndlessScrollListener paginationListener;

    /** The adapter for the recycler view. */
    public NotificationAdapter adapter;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty_view)
    ViewGroup mEmptyView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mPullToRefreshLayout;

    public NotificationFragment() {
    }

    public NotificationFragment(int i) {
    }

    /**
     * This object represents the view holder for the notifications list items.
     */
    public static class NotificationItemViewHolder extends BoundViewHolder {
        /** The parent activity that created the view. */
        public final Activity activity;
        /** The presenter for the fragment. */
        public final NotificationPresenter presenter;

        @BindView(R.id.notification_item_background)
        LinearLayout background;

        @BindView(R.id.notification_item_wrapper)
        LinearLayout wrapper;

        @BindView(R.id.notification_item_icon)
        ImageView icon;

        @BindView(R.id.notification_item_heading)
        TextView heading;

        @BindView(R.id.notification_item_message)
        TextView message;

        @BindView(R.id.notification_item_date)
        TextView date;

        /**
         * Builds a view holder for a notification view in the notifications list.
         *
         * @param activity The parent activity that created the view.
         * @param presenter The presenter for the fragment.
         * @param view The item view.
         */
        public NotificationItemViewHolder(Activity activity, NotificationPresenter presenter, View view) {
            super(view);

            this.activity = activity;
            this.presenter = presenter;
        }
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_notification_list;
    }

    // ----------------------------------------------------------------------
    //     Creation/Destruction inherited methods
    // ----------------------------------------------------------------------

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public final void onFragmentViewCreated(final View view, final Bundle savedInstanceState) {
        // The adapter and pagination listener are recreated each time the view is created, so the
        // load consumer and error handler always reach the ones attached to the current recycler
        // view.
        adapter = new NotificationAdapter(getActivity(), (NotificationPresenter) getPresenter());
        // Set up the recycler view.
        mRecyclerView.addItemDecoration(new HorizontalDividerDecoration(getActivity(), true));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        // The listener gets this fragment as its PaginatedView, whose loadNextPage fetches the
        // following page.
        paginationListener = new EndlessScrollListener(this);
        mRecyclerView.addOnScrollListener(paginationListener);

        // Set up listeners
        mPullToRefreshLayout.setOnRefreshListener(new DispatchingCallback(this, 12));
        mPullToRefreshLayout.setColorSchemeResources(ViewUtils.getAppColors());
    }

    @Override
    public final void onResume() {
        // Pending subscriptions are cleared before load() on every resume, so the list is
        // requested again whenever the fragment returns.
        super.onResume();

        ((NotificationPresenter) getPresenter()).clearSubscriptions();
        ((NotificationPresenter) getPresenter()).loadNotifications();
        getActivity().setTitle(R.string.app_title_notifications);
        showHomeAsUp();
    }

    @Override
    public final void onDestroyView() {
        // The load consumer and error handler reach into the bound views, which are null once the
        // bindings are cleared, so subscriptions are dropped here with the view.
        super.onDestroyView();

        ((NotificationPresenter) getPresenter()).clearSubscriptions();
    }

    @Override
    public final void loadNextPage() {
        // Marks the list as loading and appends an empty Notification. stopLoading in the load
        // consumer or error handler takes it away again.
        adapter.loading = true;
        adapter.add(new Notification());
        // Example: with pageSize 20, pageOffset becomes 20 and pageSize 40. The 20 must match
        // the short-page check in NotificationsLoadConsumer.
        NotificationPresenter presenter = (NotificationPresenter) getPresenter();
        // The next page starts where the previous one ended, 20 items per page.
        presenter.pageSize = (presenter.pageOffset = presenter.pageSize) + 20;
        presenter.loadNotifications();
    }
}
