/*
 * Shows the occupation list as a searchable list with one row per entry. The entries come from a
 * string-array resource, which is parsed once into a static list that every adapter instance
 * shares. refreshEntries filters that list against the query field and redraws the rows. Because
 * the constructor calls refreshEntries, the fragment must already have an activity when the
 * adapter is built. Each row gets a ClickRouter built with code 3, this adapter and the row's
 * entry.
 */
package com.valbelio.kantar.feature.demographic.survey.occupation;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.clicks.ClickRouter;

import com.valbelio.kantar.feature.demographic.model.OccupationSearchEntry;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.kantarworldpanel.shoppix.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class OccupationSearchAdapter extends RecyclerView.Adapter {

    public final OccupationSearchFragment fragment;
    public final RxBus eventBus;
    /**
     * Null or empty means no filter; after changing it, call refreshEntries to refilter and
     * redraw.
     */
    public String query;
    /**
     * With no query this is the shared static list itself, not a copy. It is null only when
     * loading failed and there is no query.
     */
    public ArrayList<OccupationSearchEntry> filteredEntries;

    /**
     * The occupation list, loaded once and shared by every search.
     */
    public static ArrayList<OccupationSearchEntry> occupations;

    /**
     * Reads the occupation list from the occupation_entries array. Each entry is
     * "label|manual|qualification|partnerDirector" with the flags as true or false.
     */
    public static ArrayList<OccupationSearchEntry> loadOccupations(Context context) {
        ArrayList<OccupationSearchEntry> entries = new ArrayList<>();
        for (String line : context.getResources().getStringArray(R.array.occupation_entries)) {
            // split takes a regex, so the pipe is escaped. A line with fewer than four fields
            // throws here, and refreshEntries catches it, leaving the list unloaded. parseBoolean
            // gives true only for "true" in any case, so "Teacher|false|TRUE|no" gives label
            // Teacher, false, true, false.
            String[] fields = line.split("\\|");
            entries.add(new OccupationSearchEntry(fields[0],
                    Boolean.parseBoolean(fields[1]),
                    Boolean.parseBoolean(fields[2]),
                    Boolean.parseBoolean(fields[3])));
        }
        return entries;
    }

    public OccupationSearchAdapter(OccupationSearchFragment fragment, RxBus eventBus) {
        this.fragment = fragment;
        this.eventBus = eventBus;
        // Loads and filters at once, so fragment.getActivity() must be non-null when the adapter
        // is constructed.
        refreshEntries();
    }

    public final void refreshEntries() {
        Activity activity = fragment.getActivity();
        // Load the occupation list once and keep it for later searches.
        if (occupations == null) {
            // If parsing throws, occupations stays null, so the next refreshEntries tries to load
            // again.
            try {
                occupations = loadOccupations(activity);
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        ArrayList<OccupationSearchEntry> occupationSearchEntries = occupations;

        // Filter the entries by the search keyword. If no search keyword, then show all the
        // entries.
        if (TextUtils.isEmpty(query)) {
            filteredEntries = occupationSearchEntries;
        } else {
            ArrayList<OccupationSearchEntry> items = new ArrayList<>();

            Iterator<OccupationSearchEntry> filteredEntryIterator =
                    occupationSearchEntries.iterator();
            while (filteredEntryIterator.hasNext()) {
                OccupationSearchEntry next = filteredEntryIterator.next();
                // Matching ignores case and can hit anywhere in the label, so the query "ENG"
                // keeps both "Engineer" and "Sound engineer"; lowercasing uses the default locale.
                if (next.getLabel().toLowerCase().contains(query.toLowerCase())) {
                    items.add(next);
                }
            }
            filteredEntries = items;
        }

        // Redraws every row, since the filtered list may be a different object.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Returns 0 while nothing is loaded, so RecyclerView never asks to bind a row.
        return (filteredEntries != null) ? filteredEntries.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OccupationSearchFragment.OccupationEntryViewHolder holder =
                (OccupationSearchFragment.OccupationEntryViewHolder) viewHolder;
        // Positions come from getItemCount, so the list is non-null whenever this runs.
        OccupationSearchEntry entry =
                (filteredEntries != null) ? filteredEntries.get(position) : null;

        // Set the entry label
        holder.text.setText(entry.getLabel());

        // Rows are recycled, so a new listener is set on each bind; otherwise the row would keep
        // the entry it showed before.
        holder.wrapper.setOnClickListener(new ClickRouter(3, this, entry));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating against the parent without attaching lets the row use the parent's layout
        // params while RecyclerView adds it itself.
        return new OccupationSearchFragment.OccupationEntryViewHolder(
                inflater.inflate(R.layout.view_demographic_occupation_search_item, parent, false));
    }
}
