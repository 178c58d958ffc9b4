/*
 * Builds a RecyclerView list of one header row followed by one row per challenge reason. The
 * constructor records each row's view type in items, and getItemViewType reads it back.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills reason rows with
 * their text and a click listener.
 */
package com.valbelio.kantar.feature.main.receipt.challenge.reason;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import prizes.HouseholdHeaderViewHolder;
import app.ui.clicks.ClickRouter;
import com.kantarworldpanel.shoppix.R;

import java.util.ArrayList;

public final class ReceiptChallengeReasonAdapter extends RecyclerView.Adapter {

    private static final int TYPE_HEADER = 100;
    private static final int TYPE_REASON_ITEM = 101;

    public final ReceiptChallengeFragment fragment;
    public final String[] reasons;
    /**
     * Holds boxed view-type codes, not reasons: for 3 reasons it is [100, 101, 101, 101], the
     * count is 4, and position 2 shows reasons[1].
     */
    public final ArrayList items;

    public ReceiptChallengeReasonAdapter(ReceiptChallengeFragment fragment, String[] reasons) {
        this.fragment = fragment;
        this.reasons = reasons;
        items = new ArrayList();
        items.add(TYPE_HEADER);
        for (int i = 0; i < reasons.length; i++) {
            items.add(TYPE_REASON_ITEM);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Unboxes the stored code for this position.
        return items != null ? (Integer) items.get(position) : -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Header rows are left as inflated; nothing is bound to them.
        if (getItemViewType(i) == TYPE_REASON_ITEM) {
            ReceiptChallengeFragment.ReasonItemViewHolder viewHolder = (ReceiptChallengeFragment.ReasonItemViewHolder) holder;
            // Position 0 is the header, so reasons start one row later
            final String reason = reasons[i - 1];
            viewHolder.text.setText(reason);

            // Clicks go through a ClickRouter that is given this adapter and the reason string.
            viewHolder.wrapper.setOnClickListener(new ClickRouter(8, this, reason));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        switch(viewType) {
            case TYPE_HEADER: {
                // attachToRoot is false because RecyclerView adds the row to the parent itself.
                return new HouseholdHeaderViewHolder(inflater.inflate(R.layout.view_receipt_challenge_header_item, viewGroup, false));
            }
            case TYPE_REASON_ITEM: {
                return new ReceiptChallengeFragment.ReasonItemViewHolder(inflater.inflate(R.layout.view_receipt_challenge_reason_item, viewGroup, false));
            }
            default: {
                // Any type other than the two codes stored in items throws.
                throw new RuntimeException(String.format("Invalid view type [adapter=%s, viewType=%d", ReceiptChallengeReasonAdapter.class.getSimpleName(), viewType));
            }
        }
    }


}
