/*
 * Drives the prize draw list in a RecyclerView: position 0 is a header with two prize tiers, their
 * icons, the background colour and the entry count, position 1 a static winners header, and each
 * later position one winner. The presenter and its consumers set the public fields and then call
 * notifyDataSetChanged; binding reads those fields each time. Nothing is shown while winners is
 * null, because the item count is then zero.
 */
package com.valbelio.kantar.feature.main.reward.prizedraw;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelio.kantar.feature.main.reward.prizedraw.webapi.model.PrizeDrawWinner;
import com.kantarworldpanel.shoppix.R;

import compat.ColorCompat;

import prizes.HouseholdHeaderViewHolder;

import summary.PrizeSummary;

import java.util.List;
import java.util.Locale;

/**
 * The adapter used by the prize draw winners list.
 */
public final class PrizeDrawAdapter extends RecyclerView.Adapter {

    /**
     * The header shows the plural entries message only while this is above zero and a summary is
     * set.
     */
    public int entryCount;
    public PrizeSummary prizeSummary;
    /**
     * Untyped list whose elements are cast to PrizeDrawWinner when bound.
     */
    public List winners;
    /**
     * A colour resource id, not a colour value: it goes to setBackgroundResource and is resolved
     * through ColorCompat.getColor for the slope.
     */
    public int backgroundColour;

    @Override
    public final int getItemCount() {
        // Two fixed rows precede the winners, so 3 winners give 5 items and an empty list gives 2;
        // a null list gives 0, hiding the header too.
        return winners != null ? winners.size() + 2 : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // The type depends on position only and must stay in step with the cases in
        // onCreateViewHolder and onBindViewHolder.
        if (position == 0) {
            // header
            return 0;
        } else if (position == 1) {
            // winner header
            return 1;
        } else {
            // data row
            return 2;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {

            // prize draw header
            case 0:
                PrizeDrawFragment.PrizeHeaderViewHolder headerHolder = (PrizeDrawFragment.PrizeHeaderViewHolder) holder;
                PrizeSummary summary = prizeSummary;
                int backgroundColor = PrizeDrawAdapter.this.backgroundColour;
                int entryCount = PrizeDrawAdapter.this.entryCount;
                // Without a summary the header views are left as they were.
                if (summary != null) {
                    // set data
                    headerHolder.topPrizeCount.setText(String.valueOf(summary.topPrizeTokens));
                    String topPrizeText = (String) summary.topPrizeText;
                    headerHolder.topPrizeDescription.setText(topPrizeText);
                    headerHolder.topPrizeIcon.setImageResource(PrizeSummary.prizeDrawTextToIconId(topPrizeText));
                    headerHolder.secondPrizeCount.setText(String.valueOf(summary.secondPrizeTokens));
                    String secondPrizeText = (String) summary.secondPrizeText;
                    headerHolder.secondPrizeDescription.setText(secondPrizeText);
                    headerHolder.secondPrizeIcon.setImageResource(PrizeSummary.prizeDrawTextToIconId(secondPrizeText));
                    headerHolder.background1.setBackgroundResource(backgroundColor);
                    headerHolder.background2.setSlopeOuterColor(
                            ColorCompat.getColor(headerHolder.itemView.getContext(), backgroundColor));
                    if (entryCount > 0) {
                        Resources resources = headerHolder.prizeDrawsEntriesText.getContext().getResources();
                        String prizeDrawEntriesMessage = resources
                                .getQuantityString(R.plurals.prize_draws_entries_message, entryCount, entryCount);
                        headerHolder.prizeDrawsEntriesText.setText(prizeDrawEntriesMessage);
                        headerHolder.prizeDrawsEntriesText.setVisibility(View.VISIBLE);
                    } else {
                        // Both visibility states are set because a rebound header may have shown
                        // the message before.
                        headerHolder.prizeDrawsEntriesText.setVisibility(View.GONE);
                    }
                } else {
                    headerHolder.getClass();
                }
                break;

            // winner list header
            case 1:
                // The static winners header has no data to bind.
                break;

            // prize draw winner item
            case 2:
                PrizeDrawFragment.WinnerItemViewHolder itemHolder = (PrizeDrawFragment.WinnerItemViewHolder) holder;
                PrizeDrawWinner winner = null;
                List list = winners;
                if (list != null) {
                    // Shifted by the two header rows: position 2 reads index 0, position 4 reads
                    // index 2.
                    winner = (PrizeDrawWinner) list.get(position - 2);
                }
                if (winner != null) {
                    // set data
                    itemHolder.name.setText(winner.getName());
                    itemHolder.city.setText(winner.getLocation());
                    itemHolder.value.setText(winner.getPrizeDescription());
                    itemHolder.icon.setImageResource(winner.getIconResource());
                } else {
                    itemHolder.getClass();
                }
                break;

            // invalid view type
            default:
                // Reached only if getItemViewType gains a type not handled here.
                throw new RuntimeException(String.format(Locale.getDefault(),
                        "Invalid view type [adapter=%s, viewType=%d", PrizeDrawAdapter.class.getSimpleName(),
                        getItemViewType(position)));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {

            // prize draw header
            case 0:
                View headerView = inflater.inflate(R.layout.list_item_prize_header, parent, false);
                return new PrizeDrawFragment.PrizeHeaderViewHolder(headerView);

            // winners list header
            case 1:
                View winnerHeaderView = inflater.inflate(R.layout.list_item_prizedraw_winner_header, parent, false);
                // Case 1 of onBindViewHolder never casts this holder, so its type only matters for
                // the layout.
                return new HouseholdHeaderViewHolder(winnerHeaderView);

            // prize draw winner item
            case 2:
                View winnerItemView = inflater.inflate(R.layout.list_item_prizedraw_winner, parent, false);
                return new PrizeDrawFragment.WinnerItemViewHolder(winnerItemView);

            // invalid view type
            default:
                throw new RuntimeException(String.format(Locale.getDefault(),
                        "Invalid view type [adapter=%s, viewType=%d", PrizeDrawAdapter.class.getSimpleName(),
                        viewType));
        }
    }
}
