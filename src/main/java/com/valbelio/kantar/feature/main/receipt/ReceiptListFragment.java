package com.valbelio.kantar.feature.main.receipt;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.valbelio.kantar.feature.main.receipt.webapi.model.Receipt;
import com.valbelio.kantar.feature.scanner.uploadservice.UploadReceiptService;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.BoundViewHolder;
import com.kantarworldpanel.shoppix.R;

import app.bridge.DispatchingCallback;
import app.core.MultiTypeHolder;
import app.core.ReceiptListPresenter;
import app.core.ReceiptView;
import app.featureflag.FeatureFlag;
import app.featureflag.FeatureFlags;
import app.featureflag.ToggleState;
import app.receipts.EndlessScrollListener;
import app.receipts.PaginatedView;
import core.ReceiptListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's receipts, newest first, in pages of 20, with a search box for the shop name, receipt
 * type filters shown as removable chips, pull to refresh and empty views for no receipts, no
 * match and no connection.
 */
public class ReceiptListFragment extends BaseFragment implements ReceiptListView, ReceiptView, PaginatedView {

    /** The receipt types the filter dialog offers; the chosen ones are sent as receiptType. */
    public static final String[] FILTER_TYPES = {
        Receipt.TYPE_RECEIPT_PAPER_RECEIPT,
        Receipt.TYPE_RECEIPT_E_RECEIPT,
        Receipt.TYPE_RECEIPT_ACTIVE_E_RECEIPT,
        Receipt.TYPE_RECEIPT_DIGITAL_RECEIPT,
        Receipt.TYPE_RETAILER_ACCOUNT_LINKING
    };

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.empty_view) public ViewGroup emptyView;
    @BindView(R.id.receipt_empty_filter_view) ViewGroup emptyFilterView;
    @BindView(R.id.receipt_no_receipts_action_required_layout) ViewGroup noReceiptsActionRequiredLayout;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout pullToRefreshLayout;
    @BindView(R.id.receipt_search_view) SearchView tvSearchView;
    @BindView(R.id.receipt_filters) TextView tvFilters;
    @BindView(R.id.chip_group) ChipGroup chipGroup;

    public ReceiptListAdapter receiptAdapter;
    /** The rows listed so far; the adapter shows this same list. */
    public List<Receipt> receipts;
    public EndlessScrollListener scrollListener;
    /** Receipt types chosen in the filter dialog, in the order they were chosen. */
    public ArrayList<String> selectedFilters = new ArrayList<>();

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_receipt_list;
    }

    /**
     * The filter types joined by commas, as the receiptType query parameter takes them, e.g.
     * "PAPER RECEIPT,E-RECEIPT".
     */
    public static String toFilterParam(List<String> filters) {
        StringBuilder builder = new StringBuilder();
        for (String filter : filters) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(filter);
        }
        return builder.toString();
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        ReceiptListPresenter presenter = (ReceiptListPresenter) getPresenter();
        receiptAdapter = new ReceiptListAdapter(getActivity(), presenter);
        receiptAdapter.showHeader = true;
        receipts = receiptAdapter.items;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(receiptAdapter);
        // The scroll listener calls loadNextPage on this fragment when the end comes into view.
        scrollListener = new EndlessScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);

        pullToRefreshLayout.setOnRefreshListener(new ReloadReceiptsRunnable(this)::run);

        // Search and filters are shown only while the feature is on.
        ToggleState searchState = FeatureFlags.flags.getToggle(FeatureFlag.receiptFiltersAndSearch);
        if (searchState == ToggleState.Enabled) {
            tvSearchView.setVisibility(View.VISIBLE);
            tvFilters.setVisibility(View.VISIBLE);
        } else {
            tvSearchView.setVisibility(View.GONE);
            tvFilters.setVisibility(View.GONE);
        }
        tvSearchView.setOnQueryTextListener(new MultiTypeHolder(this, 22));
        // Clearing the search box lists the receipts again with only the chosen filters.
        tvSearchView.setOnCloseListener(() -> {
            searchWithFilters(selectedFilters);
            return false;
        });

        // An upload that finishes while this list exists reloads it.
        UploadReceiptService.appComponent = new DispatchingCallback(this, 23);

        presenter.resetList();
        presenter.loadReceipts(null, null, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.home_item_all_receipts_title);
        hideHomeAsUp();
    }

    @Override
    public final void onDestroyView() {
        DispatchingCallback callback = UploadReceiptService.appComponent;
        if (callback != null && callback.target == this) {
            UploadReceiptService.appComponent = null;
        }
        super.onDestroyView();
    }

    /**
     * Lists a page of receipts. append adds it after the rows already listed; otherwise it
     * replaces them.
     */
    public final void showReceipts(List receiptPage, boolean append) {
        pullToRefreshLayout.setRefreshing(false);
        emptyView.setVisibility(View.GONE);
        emptyFilterView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        if (!append) {
            receipts.clear();
        }
        receipts.addAll(receiptPage);
        // The footer shows while further pages may come; the presenter hides it on a short page.
        receiptAdapter.showFooter = receiptPage.size() > 0;
        receiptAdapter.notifyDataSetChanged();
        scrollListener.loadRequested = false;
    }

    /**
     * Empties the list and puts paging back to the first page.
     */
    public final void resetReceiptList() {
        receipts.clear();
        receiptAdapter.showFooter = false;
        receiptAdapter.endOfList = false;
        receiptAdapter.notifyDataSetChanged();
        scrollListener.loadRequested = false;
        scrollListener.exhausted = false;
    }

    /**
     * Asks for the next page with the current filters and search text.
     */
    @Override
    public final void loadNextPage() {
        ReceiptListPresenter presenter = (ReceiptListPresenter) getPresenter();
        presenter.offset += presenter.pageSize;
        String filter = selectedFilters.size() > 0 ? toFilterParam(selectedFilters) : null;
        String query = tvSearchView.getQuery().length() > 0 ? tvSearchView.getQuery().toString() : null;
        presenter.loadReceipts(filter, query, true);
    }

    /**
     * Lists the receipts again from the first page with the given filters and no search text.
     */
    public final void searchWithFilters(ArrayList<String> filters) {
        emptyFilterView.setVisibility(View.GONE);
        String filter = filters.size() > 0 ? toFilterParam(filters) : null;
        ((ReceiptListPresenter) getPresenter()).filterReceipts(filter, null);
    }

    /**
     * Opens the filter dialog. The types ticked there replace the chosen filters, each shown as a
     * chip whose close icon removes it again.
     */
    @OnClick(R.id.receipt_filters)
    public final void filtersClicked() {
        final boolean[] checked = new boolean[FILTER_TYPES.length];
        for (int i = 0; i < FILTER_TYPES.length; i++) {
            checked[i] = selectedFilters.contains(FILTER_TYPES[i]);
        }
        new AlertDialog.Builder(getActivity())
            .setTitle(R.string.receipt_filter_dialog_title)
            .setMultiChoiceItems(FILTER_TYPES, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                selectedFilters.clear();
                chipGroup.removeAllViews();
                for (int i = 0; i < FILTER_TYPES.length; i++) {
                    if (checked[i]) {
                        addFilterChip(FILTER_TYPES[i]);
                    }
                }
                searchWithFilters(selectedFilters);
            })
            .setNegativeButton(android.R.string.cancel, null)
            .show();
    }

    public final void addFilterChip(String filterValue) {
        selectedFilters.add(filterValue);
        Chip chip = new Chip(getActivity());
        chip.setText(filterValue);
        chip.setId(R.id.receipt_filter_chip);
        chip.setCloseIconVisible(true);
        // Tapping the chip or its close icon removes the filter.
        FilterChipRemoveListener removeListener = new FilterChipRemoveListener(this, selectedFilters, filterValue, chip);
        chip.setOnClickListener(removeListener);
        chip.setOnCloseIconClickListener(removeListener);
        chipGroup.addView(chip);
    }

    /**
     * One receipt row. Its fields are set by the generated binding.
     */
    public static class ReceiptItemViewHolder extends BoundViewHolder {
        public final Activity context;
        public final ReceiptListPresenter presenter;

        @BindView(R.id.receipt_list_item_wrapper) ViewGroup wrapper;
        @BindView(R.id.receipt_list_item_icon) ImageView icon;
        @BindView(R.id.receipt_list_item_title_layout) ViewGroup titleLayout;
        @BindView(R.id.receipt_list_item_title) TextView title;
        @BindView(R.id.receipt_list_item_summary) TextView summary;
        @BindView(R.id.receipt_list_item_reason) TextView reason;
        @BindView(R.id.receipt_list_item_token_value) TextView tokenValue;
        @BindView(R.id.receipt_list_item_total_value) TextView totalValue;
        @BindView(R.id.receipt_list_item_apl_indicator) View aplIndicator;

        public ReceiptItemViewHolder(Activity context, ReceiptListPresenter presenter, View itemView) {
            super(itemView);
            this.context = context;
            this.presenter = presenter;
        }
    }
}
