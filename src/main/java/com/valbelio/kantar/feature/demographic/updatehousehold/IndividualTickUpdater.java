/*
 * Applies a confirmed change of the chief income earner (fragment mode 200) or the main shopper
 * (mode 100) in the picker list. Confirming clears that flag on the item at position, sets it on
 * the item at selectedPosition, shows and enables the continue button, and rebinds all rows.
 * Cancelling only unticks the tapped checkbox.
 */
package com.valbelio.kantar.feature.demographic.updatehousehold;

import android.view.View;

import com.valbelio.kantar.feature.demographic.model.IndividualsModel;

import dialogs.DialogActionListener;

public final class IndividualTickUpdater implements DialogActionListener {

    public final HHEarnerShopperAdapter adapter;
    /**
     * Index of the previously flagged item; an index outside the list clears nothing.
     */
    public final int position;
    public final UpdateHHEarnerShopperDetailsFragment.HHEarnerShopperItemViewHolder holder;
    public final IndividualsModel model;
    public final int selectedPosition;

    public IndividualTickUpdater(HHEarnerShopperAdapter adapter, int position,
        UpdateHHEarnerShopperDetailsFragment.HHEarnerShopperItemViewHolder holder, int selectedPosition,
        IndividualsModel model) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.selectedPosition = selectedPosition;
        this.model = model;
    }

    @Override
    public void onConfirm() {
        for (int itr = 0; itr < adapter.items.size(); itr++) {
            UpdateHHEarnerShopperDetailsFragment fragment = adapter.fragment;
            // mode 200 picks the chief income earner, mode 100 the main shopper
            if (itr == position) {
                // Both branches tick the same holder, so the rows' final ticks come from the
                // rebind that follows.
                holder.tick.setChecked(false);
                if (fragment.mode == 200) {
                    ((IndividualsModel) adapter.items.get(itr))
                        .setIschiefincomeearner(false);
                } else if (fragment.mode == 100) {
                    ((IndividualsModel) adapter.items.get(itr))
                        .setIsmainshopper(false);
                }
            }
            // If position equals selectedPosition, the flag is cleared and then set, so it ends
            // set. For example, moving from index 0 to 2 clears item 0 and sets item 2, and the
            // rebind ticks row 2 only.
            if (itr == selectedPosition) {
                holder.tick.setChecked(true);
                if (fragment.mode == 200) {
                    ((IndividualsModel) adapter.items.get(itr))
                        .setIschiefincomeearner(true);

                    model.getId();
                    fragment.btnContinue.setVisibility(View.VISIBLE);
                    fragment.btnContinue.setEnabled(true);
                } else if (fragment.mode == 100) {
                    ((IndividualsModel) adapter.items.get(itr)).setIsmainshopper(true);
                    fragment.btnContinue.setVisibility(View.VISIBLE);
                    fragment.btnContinue.setEnabled(true);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCancel() {
        holder.tick.setChecked(false);
    }

}
