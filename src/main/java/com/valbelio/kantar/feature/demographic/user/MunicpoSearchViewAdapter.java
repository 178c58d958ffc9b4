package com.valbelio.kantar.feature.demographic.user;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelio.kantar.shared.android.rx.RxBus;
import com.kantarworldpanel.shoppix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists municipality (municipio) names for the address form and filters them by the search query
 * currently in effect. Tapping a row posts that row's name on the event bus.
 */
public final class MunicpoSearchViewAdapter extends RecyclerView.Adapter {

    public final RxBus eventBus;
    /**
     * Every name, in the order given.
     */
    public final ArrayList<String> entries;
    /**
     * A null or empty query shows every entry.
     */
    public String query;
    public ArrayList<String> filteredEntries;

    public MunicpoSearchViewAdapter(RxBus eventBus, List<String> entries) {
        this.eventBus = eventBus;
        this.entries = entries != null ? new ArrayList<>(entries) : new ArrayList<>();
        refreshEntries();
    }

    /**
     * Rebuilds the visible list from the current query and redraws every row. The match is a
     * case-insensitive substring match: "paulo" matches "São Paulo".
     */
    public final void refreshEntries() {
        if (TextUtils.isEmpty(query)) {
            filteredEntries = entries;
        } else {
            ArrayList<String> items = new ArrayList<>();
            String lowerQuery = query.toLowerCase();
            for (String entry : entries) {
                if (entry.toLowerCase().contains(lowerQuery)) {
                    items.add(entry);
                }
            }
            filteredEntries = items;
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return filteredEntries != null ? filteredEntries.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MunicpoSearchViewAdapter$MunicpoEntryViewHolder holder =
                (MunicpoSearchViewAdapter$MunicpoEntryViewHolder) viewHolder;
        final String entry = filteredEntries.get(position);
        holder.text.setText(entry);
        // The name bound to this row travels with the click, so a recycled row reports its
        // current name.
        holder.wrapper.setOnClickListener(view -> eventBus.post(entry));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_demographic_occupation_search_item, parent, false);
        return new EntryViewHolder(view);
    }

    /**
     * The row holder; its wrapper and text are bound by the binding of
     * MunicpoSearchViewAdapter$MunicpoEntryViewHolder.
     */
    static final class EntryViewHolder extends MunicpoSearchViewAdapter$MunicpoEntryViewHolder {
        EntryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
