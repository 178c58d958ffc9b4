/*
 * Holds one item row and finds its item_name text view once in the constructor, so binding code
 * can set the name without searching the view again.
 */
package com.valbelio.kantar.feature.main.setting.tutorial;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kantarworldpanel.shoppix.R;

public final class ItemNameViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;

    public ItemNameViewHolder(View view) {
        super(view);
        nameView = (TextView) view.findViewById(R.id.item_name);
    }
}
