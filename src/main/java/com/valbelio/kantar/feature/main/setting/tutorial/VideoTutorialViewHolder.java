/*
 * Finds the title text and icon image views of an item_tutorial row once per holder.
 * TutorialAdapter fills them in mode 1 with the video name, styling and Glide icon.
 */
package com.valbelio.kantar.feature.main.setting.tutorial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kantarworldpanel.shoppix.R;

public final class VideoTutorialViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView titleView;

    public VideoTutorialViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.title);
        iconView = view.findViewById(R.id.icon);
    }
}
