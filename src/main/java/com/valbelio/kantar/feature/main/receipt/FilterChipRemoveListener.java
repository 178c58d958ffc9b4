/*
 * When a filter chip's close action is clicked, this listener removes that chip's value from the
 * selected-filter list, takes the chip out of the fragment's chip group and reruns the filtered
 * search. If the search box holds text, it also asks the presenter to filter receipts by the
 * fragment's filters plus that text.
 */
package com.valbelio.kantar.feature.main.receipt;

import android.view.View;

import com.google.android.material.chip.Chip;

import app.core.ReceiptListPresenter;

import java.util.ArrayList;

public final class FilterChipRemoveListener implements View.OnClickListener {

    public final ReceiptListFragment fragment;
    public final ArrayList selectedFilters;
    public final String filterValue;
    public final Chip chip;

    public FilterChipRemoveListener(ReceiptListFragment fragment,
                                    ArrayList selectedFilters,
                                    String filterValue,
                                    Chip chip) {
        this.fragment = fragment;
        this.selectedFilters = selectedFilters;
        this.filterValue = filterValue;
        this.chip = chip;
    }

    @Override public void onClick(View v) {
        // This removes the first equal element. If filterValue is absent, the list is unchanged,
        // but the chip is still removed and the search still reruns.
        selectedFilters.remove(filterValue);
        fragment.chipGroup.removeView(chip);
        fragment.searchWithFilters(selectedFilters);
        if (fragment.tvSearchView.getQuery().toString().length() > 0) {
            String filter = ReceiptListFragment.toFilterParam(fragment.selectedFilters);
            ((ReceiptListPresenter) fragment.getPresenter())
                .filterReceipts(filter, fragment.tvSearchView.getQuery().toString());
        }
    }
}
