/*
 * Fills the receipt list fragment's view fields from its inflated layout, wires the filters view
 * to a click handler, and undoes both in unbind. The filters view is looked up once as a plain
 * View, then cast to TextView for the field and kept in filtersView for the listener. unbind
 * clears the fragment's fields and detaches that listener, and may run only once per binding.
 */
package com.valbelio.kantar.feature.main.receipt;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.kantarworldpanel.shoppix.R;

import app.actions.ClickHandler;

/**
 * Binds the receipt list views and the filters click. The layout must contain every id with a
 * matching type, or construction throws, naming the field.
 */
public class ReceiptListFragment_ViewBinding implements Unbinder {
  public ReceiptListFragment target;

  /** Kept so unbind can detach the click listener after the fragment field is cleared. */
  public View filtersView;

  public ReceiptListFragment_ViewBinding(ReceiptListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ViewGroup.class);
    target.emptyFilterView = Utils.findRequiredViewAsType(source, R.id.receipt_empty_filter_view, "field 'emptyFilterView'", ViewGroup.class);
    target.noReceiptsActionRequiredLayout = Utils.findRequiredViewAsType(source, R.id.receipt_no_receipts_action_required_layout, "field 'noReceiptsActionRequiredLayout'", ViewGroup.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'pullToRefreshLayout'", SwipeRefreshLayout.class);
    target.tvSearchView = Utils.findRequiredViewAsType(source, R.id.receipt_search_view, "field 'tvSearchView'", SearchView.class);
    // The description names both the field and the click method, so a missing id reports both in
    // the exception.
    view = Utils.findRequiredView(source, R.id.receipt_filters, "field 'tvFilters' and method 'filtersClicked'");
    target.tvFilters = Utils.castView(view, R.id.receipt_filters, "field 'tvFilters'", TextView.class);
    filtersView = view;
    // The handler keeps a reference to the fragment; unbind removes it from the view so the view
    // stops pointing at the fragment.
    view.setOnClickListener(new ClickHandler(target, 22));
    target.chipGroup = Utils.findRequiredViewAsType(source, R.id.chip_group, "field 'chipGroup'", ChipGroup.class);
  }

  @Override
  public final void unbind() {
    ReceiptListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call fail the check above.
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.emptyFilterView = null;
    target.noReceiptsActionRequiredLayout = null;
    target.pullToRefreshLayout = null;
    target.tvSearchView = null;
    target.tvFilters = null;
    target.chipGroup = null;

    filtersView.setOnClickListener(null);
    filtersView = null;
  }
}
