/*
 * Wires the fragment's RecyclerView and SwipeRefreshLayout fields to views looked up in the
 * inflated layout, and nulls them on unbind. A missing or wrongly typed view makes the constructor
 * throw.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home.retailerpages;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class RetailerVouchersPageFragment_ViewBinding implements Unbinder {

    public RetailerVouchersPageFragment target;

    public RetailerVouchersPageFragment_ViewBinding(RetailerVouchersPageFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mPullToRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RetailerVouchersPageFragment fragment = this.target;
        if (fragment != null) {
            // Nulling target first means any later unbind call throws IllegalStateException rather
            // than clearing twice.
            this.target = null;

            // From here on the fragment's view fields are null, so nothing may touch them after
            // unbind.
            fragment.mRecyclerView = null;
            fragment.mPullToRefreshLayout = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
