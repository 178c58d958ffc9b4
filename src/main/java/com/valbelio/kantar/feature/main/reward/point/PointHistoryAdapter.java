/*
 * Builds and fills the rows of the paginated point history list. PaginatedAdapter calls the item
 * methods for each transaction row and the footer methods for the loading row at the end. Each
 * transaction row uses the holder class nested in PointHistoryFragment, and its ButterKnife
 * binding fills that holder's TextViews.
 */
package com.valbelio.kantar.feature.main.reward.point;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import paging.PaginatedAdapter;

import com.valbelio.kantar.feature.main.reward.point.webapi.model.PointTransaction;
import com.valbelio.kantar.shared.android.adapter.PaginatedFooterViewHolder;
import com.kantarworldpanel.shoppix.R;

public final class PointHistoryAdapter extends PaginatedAdapter {
    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The casts in bindItemViewHolder only work because every item row is created here with
        // this holder type.
        return new PointHistoryFragment.PointHistoryItemViewHolder(
            inflater.inflate(R.layout.view_point_history_item, parent, false));
    }

    @Override
    public final PaginatedFooterViewHolder createFooterViewHolder(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.view_list_item_loading_footer, parent, false);
        return new PaginatedFooterViewHolder(root);
    }

    @Override
    public final void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
        ((PaginatedFooterViewHolder) holder).startLoading();
    }

    @Override
    public final void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        PointHistoryFragment.PointHistoryItemViewHolder viewHolder = (PointHistoryFragment.PointHistoryItemViewHolder) holder;
        PointTransaction item = (PointTransaction) getItem(position);
        // A null item leaves the holder's TextViews showing whatever a recycled row showed before.
        if (item != null) {
            viewHolder.title.setText(item.getTitle());
            viewHolder.description.setText(item.getDescription());
            viewHolder.date.setText(item.getTransactionDateFormatted());
            TextView balance = viewHolder.balance;
            balance.setText(
                balance.getContext().getString(R.string.points_history_token_balance, item.getNewBalance()));
            int transactionValue = item.getTransactionValue();
            // Only values above zero use the positive format. For example, 25 gets the positive
            // string, while 0 and -10 both get the negative-value string, which receives the raw
            // signed number.
            if (transactionValue > 0) {
                TextView tokenValue = viewHolder.tokenValue;
                tokenValue.setText(tokenValue.getContext().getString(R.string.points_history_transaction_positive_value, transactionValue));
            } else {
                TextView tokenValue = viewHolder.tokenValue;
                tokenValue.setText(tokenValue.getContext().getString(R.string.points_history_transaction_negative_value, transactionValue));
            }
        }
    }
}
