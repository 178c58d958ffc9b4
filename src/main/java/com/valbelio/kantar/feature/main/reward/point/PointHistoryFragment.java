/*
 * Shows the user's point history as an endlessly scrolling list, with a token counter header and
 * pull-to-refresh. The view setup creates the adapter and an EndlessScrollListener, which calls
 * loadNextPage when more rows are wanted. loadNextPage moves the presenter's page window and asks
 * it for that page; the result arrives in PointHistoryLoadConsumer or PointHistoryErrorHandler.
 * These classes share state through open fields: the adapter's loading flag and items, the
 * listener's loadRequested and exhausted flags, and the presenter's pageStart and pageEnd.
 */
package com.valbelio.kantar.feature.main.reward.point;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.valbelio.kantar.feature.main.reward.point.webapi.model.PointTransaction;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.BoundViewHolder;
import com.valbelio.kantar.shared.android.view.TokenCounterNew;
import com.kantarworldpanel.shoppix.R;

import app.divider.HorizontalDividerDecoration;
import events.DetachEvent;
import app.receipts.EndlessScrollListener;
import app.receipts.PaginatedView;
import app.view.profile.ProfileView;
import app.bridge.DispatchingCallback;
import app.common.util.ViewUtils;

public class PointHistoryFragment extends BaseFragment implements ProfileView, PaginatedView {

    public static final int DEFAULT_VALUE;

    public PointHistoryAdapter adapter;
    @BindView(R.id.token_counter) TokenCounterNew mTokenCounter;
    @BindView(R.id.counter_text) TextView mCounterText;
    @BindView(R.id.background_header) ViewGroup header;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.empty_view) ViewGroup mEmptyView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mPullToRefreshLayout;
    /**
     * The consumer, the error handler and onDestroyView all write this listener's loadRequested
     * and exhausted flags.
     */
    public EndlessScrollListener paginationListener;
    /**
     * Read in onDetach: a DetachEvent is posted only for a fragment opened with the
     * "isNotification" argument set.
     */
    public boolean fromNotification;

    static {
        DEFAULT_VALUE = 0;
    }

    public PointHistoryFragment() {}

    public PointHistoryFragment(int value) {}

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_reward_point_history;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        PointHistoryPresenter presenter = (PointHistoryPresenter) getPresenter();
        // This reads the fragment back through the presenter, so the presenter must still return
        // this fragment as its view at this point.
        PointHistoryFragment view = (PointHistoryFragment) presenter.getView();
        // clear the list and hide the loading footer
        view.adapter.loading = false;
        view.adapter.items.clear();
        view.adapter.notifyDataSetChanged();
        // Resetting the flags and the page window to 0..10 makes the next view creation start from
        // the first page. The consumer and the error handler treat pageStart 0 as a fresh load.
        view.paginationListener.exhausted = false;
        view.paginationListener.loadRequested = false;
        presenter.pageEnd = 10;
        presenter.pageStart = 0;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.fromNotification) getEventBus().post(new DetachEvent());
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // getArguments() must not be null, so the fragment needs an arguments Bundle. A missing
        // key reads as false.
        this.fromNotification = arguments.getBoolean("isNotification");
        arguments.getBoolean("isCarousel");
        this.adapter = new PointHistoryAdapter();
        this.mRecyclerView.addItemDecoration(new HorizontalDividerDecoration(getAppCompatActivity(), true));
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppCompatActivity()));
        this.mRecyclerView.setAdapter(this.adapter);
        // The listener is created after the adapter is attached and receives this fragment as its
        // PaginatedView, so it can call loadNextPage.
        this.paginationListener = new EndlessScrollListener(this);
        this.mRecyclerView.addOnScrollListener(this.paginationListener);

        // setup pull to refresh
        mPullToRefreshLayout.setOnRefreshListener(new DispatchingCallback(this, 1));
        // The refresh spinner uses the colours returned by ViewUtils.getAppColors().
        mPullToRefreshLayout.setColorSchemeResources(ViewUtils.getAppColors());
    }

    @Override
    public final void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.app_title_points_history);
        showHomeAsUp();
    }

    @Override
    public final void loadNextPage() {
        adapter.loading = true;
        // The placeholder row is appended before the request, so the list already has a trailing
        // row while the page loads.
        adapter.add(new PointTransaction()); // add empty item to display the loading indicator
        PointHistoryPresenter presenter = (PointHistoryPresenter) getPresenter();
        // move on to the next page of 10 items
        presenter.pageEnd = (presenter.pageStart = presenter.pageEnd) + 10;
        presenter.requestPointHistory();
    }

    /**
     * The row holder whose five TextViews the adapter fills. Its binding class in this package
     * assigns these fields directly, which is why they are not private.
     */
    public static class PointHistoryItemViewHolder extends BoundViewHolder {
        @BindView(R.id.point_history_item_title) TextView title;
        @BindView(R.id.point_history_item_description) TextView description;
        @BindView(R.id.point_history_item_date) TextView date;
        @BindView(R.id.point_history_item_token_value) TextView tokenValue;
        @BindView(R.id.point_history_item_balance) TextView balance;

        public PointHistoryItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
