/*
 * Handles a successfully loaded page of point transactions and updates PointHistoryFragment
 * through the presenter's view. On the first page (pageStart 0), it sets the token counter from
 * the first row's balance, or switches to the empty view if the page has no rows. Otherwise it
 * appends the rows and ends pagination when a page comes back short. It writes the same adapter
 * and scroll listener state that loadNextPage and the error handler use.
 */
package com.valbelio.kantar.feature.main.reward.point;

import android.view.View;
import android.widget.Button;

import com.valbelio.kantar.feature.main.reward.point.webapi.model.PointTransaction;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.kantarworldpanel.shoppix.R;

import events.ListLoadedEvent;
import app.demographic.gender.ClickHandler;
import app.view.profile.ProfileView;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class PointHistoryLoadConsumer implements Consumer {

    public final PointHistoryPresenter presenter;

    public PointHistoryLoadConsumer(PointHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object pointTransactions) {
        // The cast assumes the presenter's observable emits a List of PointTransaction.
        List<PointTransaction> listOfTransactions = (List<PointTransaction>) pointTransactions;
        ((ProfileView) this.presenter.getView()).hideProgressDialog();
        if (listOfTransactions.size() > 0 && this.presenter.pageStart == 0) {
            // The balance is taken from the first row of the first page. The threshold comes from
            // preferences and is 0 if it was never stored.
            int userPoints = listOfTransactions.get(0).getNewBalance();
            int threshold = ((UserPrefs) this.presenter.storageService).prefs.getInt("progress_threshold", 0);
            // Example: with threshold 500 and balance 320, counter is 180, the bar shows 320 of
            // 500 and the text shows 180. With balance 600, counter is -100 and the
            // reached-threshold branch runs. The default threshold of 0 leads there for any
            // non-negative balance.
            int counter = threshold - userPoints;
            PointHistoryFragment view = (PointHistoryFragment) this.presenter.getView();

            if (counter > 0) {
                view.mTokenCounter.updateProgress(userPoints, threshold);
                view.mTokenCounter.setPointToNextVoucher(
                    view.getString(R.string.points_history_counter_text, counter));
            } else {
                // Passing the balance as both the value and the maximum shows a full bar.
                view.mTokenCounter.updateProgress(userPoints, userPoints);
                view.mTokenCounter.setPointToNextVoucher(
                    view.getString(R.string.points_history_counter_text_reached_threshold));
            }
            view.mTokenCounter.setVisibility(View.VISIBLE);
        }
        // Only an empty first page shows the empty view. An empty later page goes to the else
        // branch, appends nothing and, having fewer than 10 rows, marks the list exhausted.
        if (listOfTransactions.size() == 0 && this.presenter.pageStart == 0) {
            PointHistoryFragment view =
                (PointHistoryFragment) this.presenter.getView();
            view.mEmptyView.setVisibility(View.VISIBLE);
            view.mRecyclerView.setVisibility(View.GONE);
            view.getEventBus().post(new ListLoadedEvent());
            ((Button) view.mEmptyView.findViewById(R.id.btn_empty_view)).setOnClickListener(
                new ClickHandler(view, 1));
            view.mPullToRefreshLayout.setRefreshing(false);
        } else {
            PointHistoryFragment view2 =
                (PointHistoryFragment) this.presenter.getView();
            view2.mRecyclerView.setVisibility(View.VISIBLE);
            view2.getEventBus().post(new ListLoadedEvent());
            view2.mEmptyView.setVisibility(View.GONE);
            // The loading state is ended, and loadRequested is cleared, before the new rows are
            // appended.
            view2.adapter.stopLoading();
            view2.paginationListener.loadRequested = false;
            for (PointTransaction transaction : listOfTransactions) {
                view2.adapter.add(transaction);
            }
            view2.mPullToRefreshLayout.setRefreshing(false);
            // a page shorter than 10 items is the last one
            if (listOfTransactions.size() < 10) {
                PointHistoryFragment view3 =
                    (PointHistoryFragment) this.presenter.getView();
                view3.adapter.stopLoading();
                view3.paginationListener.exhausted = true;
                view3.paginationListener.loadRequested = false;
            }
        }
    }
}
