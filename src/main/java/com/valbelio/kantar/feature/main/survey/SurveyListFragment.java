package com.valbelio.kantar.feature.main.survey;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import app.bridge.DispatchingCallback;
import app.demographic.gender.ClickHandler;
import app.receipts.EndlessScrollListener;
import app.receipts.PaginatedView;
import app.survey.SurveyListPresenter;

import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

/**
 * The user's surveys, loaded page by page as the list is scrolled, with pull to refresh. Tapping
 * a survey opens it through the main screen.
 */
public class SurveyListFragment extends BaseFragment implements PaginatedView {

    /**
     * Offset of the first page.
     */
    public static final int initialPage = 0;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty_view)
    ViewGroup mEmptyView;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mPullToRefreshLayout;

    public SurveyListAdapter adapter;
    public EndlessScrollListener paginationListener;

    public SurveyListFragment() {
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_survey_list;
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        // Adapter and pagination listener are made with each view, so the presenter always
        // reaches the ones attached to the current list.
        adapter = new SurveyListAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        paginationListener = new EndlessScrollListener(this);
        mRecyclerView.addOnScrollListener(paginationListener);
        mPullToRefreshLayout.setOnRefreshListener(new DispatchingCallback(this, 13));
        // The empty view's button sends the member to snap receipts.
        mEmptyView.findViewById(R.id.btn_get_snapping).setOnClickListener(new ClickHandler(this, 6));
    }

    @Override
    public final void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.home_item_surveys);
        hideHomeAsUp();
        // The list is requested again from the first page whenever the screen returns.
        SurveyListPresenter presenter = (SurveyListPresenter) getPresenter();
        presenter.clear();
        presenter.load();
    }

    @Override
    public final void loadNextPage() {
        ((SurveyListPresenter) getPresenter()).load();
    }

    /**
     * Shows the empty view instead of the list, or the list again.
     */
    public void showEmpty(boolean empty) {
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
