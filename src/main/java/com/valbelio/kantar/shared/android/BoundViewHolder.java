/*
 * RecyclerView holder base that binds a subclass's ButterKnife fields to the item view during
 * construction.
 */
package com.valbelio.kantar.shared.android;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BoundViewHolder extends RecyclerView.ViewHolder {

    public BoundViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
