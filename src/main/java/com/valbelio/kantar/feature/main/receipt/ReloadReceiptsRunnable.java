/*
 * Reloads the receipt list from scratch with the fragment's current filters and search text, but
 * only while that list is the fragment in the main container. The presenter's list is reset before
 * loading; then the pagination footer is hidden and the adapter reattached so the RecyclerView
 * redraws from the reset adapter.
 */
package com.valbelio.kantar.feature.main.receipt;

import android.app.Fragment;
import android.app.FragmentManager;

import com.kantarworldpanel.shoppix.R;
import app.core.ReceiptListPresenter;

public final class ReloadReceiptsRunnable implements Runnable {

    public final ReceiptListFragment fragment;

    public ReloadReceiptsRunnable(ReceiptListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        // A fragment with no manager yields null here, which skips the reload.
        Fragment selectedFragment = fragmentManager != null
            ? fragmentManager.findFragmentById(R.id.main_frame_layout_container)
            : null;
        // Reload only while the receipt list is shown in the main container
        if (selectedFragment != null &&
            selectedFragment.getClass().isAssignableFrom(ReceiptListFragment.class)) {
            // isAssignableFrom passes when the shown fragment's class is ReceiptListFragment or a
            // superclass of it. No selected filters or an empty search box send null, not an empty
            // string.
            String filter = null;
            if (fragment.selectedFilters.size() > 0) {
                filter = ReceiptListFragment.toFilterParam(fragment.selectedFilters);
            }

            String query = null;
            if (fragment.tvSearchView.getQuery().length() > 0) {
                query = fragment.tvSearchView.getQuery().toString();
            }

            ReceiptListPresenter presenter = (ReceiptListPresenter) fragment.getPresenter();
            presenter.resetList();
            presenter.loadReceipts(filter, query, false);

            fragment.receiptAdapter.showFooter = false;
            fragment.receiptAdapter.notifyDataSetChanged();
            fragment.recyclerView.setAdapter(fragment.receiptAdapter);
        }
    }
}
