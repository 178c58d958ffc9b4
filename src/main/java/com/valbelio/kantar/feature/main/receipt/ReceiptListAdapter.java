/*
 * Supplies RecyclerView rows for the paginated receipt list: a loading footer, a header, and one
 * row per receipt whose colors, icon and texts follow the receipt's status. Each create method
 * inflates its own layout with attachToRoot false, leaving attachment to the RecyclerView. Item
 * holders are built with the activity and the presenter, and every bound row gets a
 * ReceiptClickListener that reports taps through the presenter's event bus.
 */
package com.valbelio.kantar.feature.main.receipt;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelio.kantar.feature.main.receipt.webapi.model.Receipt;
import com.valbelio.kantar.shared.android.adapter.PaginatedFooterViewHolder;
import com.kantarworldpanel.shoppix.R;

import app.core.ItemViewHolder;
import app.core.ReceiptListPresenter;
import paging.PaginatedAdapter;
import app.common.util.ViewUtils;
import androidx.core.content.ContextCompat;

import java.util.regex.Pattern;

public final class ReceiptListAdapter extends PaginatedAdapter {

    public final Activity activity;
    public final ReceiptListPresenter presenter;

    public ReceiptListAdapter(Activity activity, ReceiptListPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override public PaginatedFooterViewHolder createFooterViewHolder(ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.view_list_item_loading_footer, viewGroup, false);
        return new PaginatedFooterViewHolder(itemView);
    }

    @Override public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.view_receipt_list_header, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    @Override public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.view_receipt_list_item, viewGroup, false);
        return new ReceiptListFragment.ReceiptItemViewHolder(activity, presenter, itemView);
    }

    @Override public void bindFooterViewHolder(RecyclerView.ViewHolder h) {
        ((PaginatedFooterViewHolder) h).startLoading();
    }

    @Override public void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Ensure position is valid
        if (position < 0 || position >= getItemCount()) {
            // An out-of-range position returns without binding, leaving the holder's earlier
            // content in place.
            return;
        }

        ReceiptListFragment.ReceiptItemViewHolder h = (ReceiptListFragment.ReceiptItemViewHolder) holder;
        Receipt receipt = (Receipt) getItem(position);
        // A null item is skipped entirely, so no colors, texts or click listener are set for that
        // row.
        if (receipt != null) {
            h.wrapper.setBackgroundColor(ContextCompat.getColor(h.context, R.color.transparent));
            if (receipt.isProductLineRequired) {
                // aplIndicator switches between VISIBLE and INVISIBLE rather than GONE, so it
                // keeps its space and the row layout does not shift between receipts.
                h.aplIndicator.setVisibility(View.VISIBLE);
            } else {
                h.aplIndicator.setVisibility(View.INVISIBLE);
            }
            // The transparent background set above is always overwritten here. Pending and
            // under-review receipts get the pending background with white summary and token text;
            // every other status gets a white background with blue text.
            if (receipt.isPending() || receipt.isUnderReview()) {
                h.wrapper
                    .setBackgroundColor(
                        ContextCompat.getColor(h.context, R.color.receiptsListPendingBg));
                h.title.setTextColor(ContextCompat.getColor(h.context, R.color.appColorDarkBlue));
                h.summary.setTextColor(ContextCompat.getColor(h.context, R.color.white));
                h.tokenValue.setTextColor(ContextCompat.getColor(h.context, R.color.white));
            } else {
                h.wrapper.setBackgroundColor(ContextCompat.getColor(h.context, R.color.white));
                h.title.setTextColor(ContextCompat.getColor(h.context, R.color.appColorDarkBlue));
                h.summary.setTextColor(ContextCompat.getColor(h.context, R.color.appColorLightBlue));
                h.tokenValue.setTextColor(ContextCompat.getColor(h.context, R.color.appColorDarkBlue));
            }
            h.icon.setImageResource(receipt.getReceiptStatusIcon());

            // Pending and under-review rows show only the status. Approved rows show the shop,
            // tokens, total and date. Rejected rows and any other status show the status and
            // reason text, and blank the token, total and reason fields.
            if (receipt.isPending() || receipt.isUnderReview()) {
                h.title.setText(receipt.getStatusAsText(h.context));
                LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) h.titleLayout.getLayoutParams();
                // setMargins takes pixels, so the top margin of 20 varies in visible size with
                // screen density. Only this branch sets it.
                params.setMargins(0, 20, 0, 0);
                h.titleLayout.setLayoutParams(params);
                h.summary.setVisibility(View.GONE);
                h.tokenValue.setText("");
                h.totalValue.setText("");
                h.reason.setVisibility(View.GONE);
            } else if (receipt.isApproved()) {
                // An approved receipt whose shop name is null or empty uses the status text as its
                // title.
                if (TextUtils.isEmpty(receipt.shopName)) {
                    h.title.setText(receipt.getStatusAsText(h.context));
                } else {
                    h.title.setText(receipt.shopName);
                }
                h.tokenValue.setText(h.context
                    .getString(R.string.receipt_item_tokens_format, receipt.getTokensCompleteTotal()));
                TextView totalValue = h.totalValue;
                totalValue.getContext();
                totalValue.setText(receipt.total);
                // With a purchase time, the summary is that date formatted with the
                // common_date_format pattern; without one, the summary shows reasonDescription
                // instead.
                if (receipt.purchaseTime != null) {
                    h.summary.setText(receipt.purchaseTime.toString(
                        h.context.getString(R.string.common_date_format)));
                } else {
                    h.summary.setText(receipt.reasonDescription);
                }
                // The reason line is filled only when both reasonDescription and purchaseTime are
                // present, since without a date the description is already in the summary. A null
                // description clears the reason line; a description with no date leaves it as last
                // set.
                if (receipt.reasonDescription != null) {
                    if (receipt.purchaseTime != null) {
                        h.reason.setText(receipt.reasonDescription);
                    }
                } else {
                    h.reason.setText("");
                }
            } else if (receipt.isRejected()) {
                h.title.setText(receipt.getStatusAsText(h.context));
                h.summary.setText(receipt.getReasonAsText());
                h.tokenValue.setText("");
                h.totalValue.setText("");
                h.reason.setText("");
            } else {
                h.title.setText(receipt.getStatusAsText(h.context));
                h.summary.setText(receipt.getReasonAsText());
                h.tokenValue.setText("");
                h.totalValue.setText("");
                h.reason.setText("");
            }
            // A new listener is attached on every bind, so a click reports the receipt now shown
            // rather than the one a recycled holder showed before.
            h.wrapper.setOnClickListener(new ReceiptClickListener(h, receipt));
        }
    }
}
