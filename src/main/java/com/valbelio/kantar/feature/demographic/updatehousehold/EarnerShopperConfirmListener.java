/*
 * Applies a role swap once the user confirms the dialog opened by EarnerShopperClickListener, or
 * resets the tapped tick if they cancel. On confirm it walks the adapter's items once. It clears
 * the role flag on the item at oldPosition and sets it on the item at newPosition, with
 * fragment.mode choosing between the chief income earner flag (200) and the main shopper flag
 * (100).
 */
package com.valbelio.kantar.feature.demographic.updatehousehold;

import android.view.View;

import dialogs.DialogActionListener;

import com.valbelio.kantar.feature.demographic.model.IndividualsModel;

public final class EarnerShopperConfirmListener implements DialogActionListener {

    public final HHEarnerShopperAdapter adapter;
    public final int oldPosition;
    public final UpdateHHEarnerShopperDetailsFragment.HHEarnerShopperItemViewHolder holder;
    public final int newPosition;
    public final IndividualsModel model;

    public EarnerShopperConfirmListener(HHEarnerShopperAdapter adapter,
                                 int oldPosition,
                                 UpdateHHEarnerShopperDetailsFragment.HHEarnerShopperItemViewHolder holder,
                                 int newPosition,
                                 IndividualsModel model) {
        this.adapter = adapter;
        this.oldPosition = oldPosition;
        this.holder = holder;
        this.newPosition = newPosition;
        this.model = model;
    }

    @Override
    public final void onConfirm() {
        // Example: with mode 100, oldPosition 0 and newPosition 2, item 0's main shopper flag is
        // cleared at i = 0 and item 2's is set at i = 2. A position outside the list is never
        // reached, so it changes nothing.
        for (int i = 0; i < this.adapter.items.size(); ++i) {
            final UpdateHHEarnerShopperDetailsFragment fragment = this.adapter.fragment;
            // Clear the previously selected person.
            if (i == this.oldPosition) {
                // holder is the tapped row, not the old one, so the old row's tick is not changed
                // here directly.
                this.holder.tick.setChecked(false);
                if (fragment.mode == 200) {
                    ((IndividualsModel) this.adapter.items.get(i)).setIschiefincomeearner(false);
                } else if (fragment.mode == 100) {
                    ((IndividualsModel) this.adapter.items.get(i)).setIsmainshopper(false);
                }
            }
            // Mark the newly checked person.
            if (i == this.newPosition) {
                this.holder.tick.setChecked(true);
                if (fragment.mode == 200) {
                    ((IndividualsModel) this.adapter.items.get(i)).setIschiefincomeearner(true);
                    this.model.getId();
                    fragment.btnContinue.setVisibility(View.VISIBLE);
                    fragment.btnContinue.setEnabled(true);
                } else if (fragment.mode == 100) {
                    ((IndividualsModel) this.adapter.items.get(i)).setIsmainshopper(true);
                    fragment.btnContinue.setVisibility(View.VISIBLE);
                    fragment.btnContinue.setEnabled(true);
                }
                // Asks the RecyclerView to rebind every row after the new flag is set. It runs
                // once, at newPosition.
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onCancel() {
        // Only the tapped row's tick is reset. No model flag was changed before the dialog, so
        // there is nothing else to undo.
        this.holder.tick.setChecked(false);
    }
}
