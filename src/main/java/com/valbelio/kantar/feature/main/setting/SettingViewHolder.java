/*
 * Looks up a settings row's child views once, when the holder is built, so binding reads fields
 * instead of calling findViewById. SettingAdapter fills and toggles these views in mode 0.
 */
package com.valbelio.kantar.feature.main.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.kantarworldpanel.shoppix.R;

public final class SettingViewHolder extends RecyclerView.ViewHolder {
    public final TextView itemName;
    public final TextView subItemName;
    public final ImageView navArrow;
    public final SwitchCompat settingSwitch;
    /**
     * Hidden by the adapter for switch rows and shown for all other navigation types.
     */
    public final View stepView;

    public SettingViewHolder(View view) {
        super(view);
        this.itemName = (TextView) view.findViewById(R.id.item_name);
        this.subItemName = (TextView) view.findViewById(R.id.sub_item_name);
        this.navArrow = (ImageView) view.findViewById(R.id.nav_arrow);
        // Its listener is replaced on every bind, so each holder only reports toggles for its
        // current item.
        this.settingSwitch = (SwitchCompat) view.findViewById(R.id.setting_switch);
        this.stepView = view.findViewById(R.id.step_view);
    }
}
