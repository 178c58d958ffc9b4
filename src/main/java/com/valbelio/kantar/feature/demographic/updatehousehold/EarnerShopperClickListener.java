/*
 * Reacts to a tap on one person row in the household role list. It asks
 * UpdateHHEarnerShopperDetailsFragment.findRoleIndex which row already holds the role for the
 * fragment's current mode, and compares that with the tapped row's adapter position. Tapping the
 * row that already holds the role does nothing. When another row holds it, a yes/cancel dialog
 * hands the swap to EarnerShopperConfirmListener. When nobody holds it, the tapped person gets the
 * role at once and the fragment's continue button is shown and enabled. The fragment, its mode and
 * the item list are all reached through the adapter, so they are read at tap time rather than when
 * the listener is built.
 */
package com.valbelio.kantar.feature.demographic.updatehousehold;

import android.view.View;

import com.valbelio.kantar.feature.demographic.model.IndividualsModel;
import com.kantarworldpanel.shoppix.R;

/**
 * Handles a tap on a person row when choosing the main shopper (mode 100) or chief income earner
 * (mode 200). Type 0 and every other type confirm through EarnerShopperConfirmListener; the two
 * paths are identical.
 */
public final class EarnerShopperClickListener implements View.OnClickListener {

    /**
     * Chooses the switch branch in onClick and is read nowhere else.
     */
    public final int type;
    public final HHEarnerShopperAdapter adapter;
    /**
     * The tapped row; its tick checkbox and its current adapter position are read on every click.
     */
    public final UpdateHHEarnerShopperDetailsFragment.HHEarnerShopperItemViewHolder holder;
    public final IndividualsModel model;

    public EarnerShopperClickListener(HHEarnerShopperAdapter adapter,
                               UpdateHHEarnerShopperDetailsFragment.HHEarnerShopperItemViewHolder holder,
                               IndividualsModel model,
                               int type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                // The position is read at click time rather than stored, so it follows rows that
                // have moved. RecyclerView reports NO_POSITION (-1) for a holder that is no longer
                // bound. When no row holds the role, that -1 equals selectedPosition and the tap
                // is ignored.
                int bindingAdapterPosition = this.holder.getBindingAdapterPosition();
                UpdateHHEarnerShopperDetailsFragment fragment = this.adapter.fragment;
                // A result of -1 means no row holds the role for this mode, which is what the else
                // branch below relies on.
                int selectedPosition = UpdateHHEarnerShopperDetailsFragment.findRoleIndex(
                        fragment, fragment.mode, this.adapter.items);
                // Equal positions mean the tapped person already holds the role, so nothing
                // changes and the tick is left as it is.
                if (bindingAdapterPosition != selectedPosition) {
                    // The dialog gets both the old and the new position, so the listener can clear
                    // one flag and set the other only after the user agrees. Until then no model
                    // flag is changed.
                    if (selectedPosition != -1) {
                        // Another person is already selected: ask before switching
                        fragment.showGenericMessageDialog(null,
                                fragment.mode == 100
                                        ? fragment.getResources().getString(R.string.refresh_profile_change_main_shopper_title)
                                        : fragment.getResources().getString(R.string.refresh_profile_change_main_earner_title),
                                fragment.getResources().getString(R.string.demographic_survey_answer_yes),
                                fragment.getResources().getString(R.string.bb_cancel),
                                new EarnerShopperConfirmListener(this.adapter, selectedPosition, this.holder,
                                        bindingAdapterPosition, this.model));
                    } else {
                        // With no current holder the role is given directly, with no dialog. For a
                        // mode other than 100 or 200, only the tick is set; no model flag or
                        // button changes.
                        this.holder.tick.setChecked(true);
                        if (fragment.mode == 200) {
                            this.model.setIschiefincomeearner(true);
                            this.model.getId();
                            // Within this class, the continue button is shown and enabled only
                            // once a person holds the role.
                            fragment.btnContinue.setVisibility(View.VISIBLE);
                            fragment.btnContinue.setEnabled(true);
                        } else if (fragment.mode == 100) {
                            this.model.setIsmainshopper(true);
                            fragment.btnContinue.setVisibility(View.VISIBLE);
                            fragment.btnContinue.setEnabled(true);
                        }
                    }
                }
                break;
            }
            default: {
                // Same steps as case 0, line for line; a change to either branch needs the same
                // change in the other.
                int bindingAdapterPosition = this.holder.getBindingAdapterPosition();
                UpdateHHEarnerShopperDetailsFragment fragment = this.adapter.fragment;
                int selectedPosition = UpdateHHEarnerShopperDetailsFragment.findRoleIndex(
                        fragment, fragment.mode, this.adapter.items);
                if (bindingAdapterPosition != selectedPosition) {
                    if (selectedPosition != -1) {
                        // Another person is already selected: ask before switching
                        fragment.showGenericMessageDialog(null,
                                fragment.mode == 100
                                        ? fragment.getResources().getString(R.string.refresh_profile_change_main_shopper_title)
                                        : fragment.getResources().getString(R.string.refresh_profile_change_main_earner_title),
                                fragment.getResources().getString(R.string.demographic_survey_answer_yes),
                                fragment.getResources().getString(R.string.bb_cancel),
                                new EarnerShopperConfirmListener(this.adapter, selectedPosition, this.holder,
                                        bindingAdapterPosition, this.model));
                    } else {
                        this.holder.tick.setChecked(true);
                        if (fragment.mode == 200) {
                            this.model.setIschiefincomeearner(true);
                            this.model.getId();
                            fragment.btnContinue.setVisibility(View.VISIBLE);
                            fragment.btnContinue.setEnabled(true);
                        } else if (fragment.mode == 100) {
                            this.model.setIsmainshopper(true);
                            fragment.btnContinue.setVisibility(View.VISIBLE);
                            fragment.btnContinue.setEnabled(true);
                        }
                    }
                }
                break;
            }
        }
    }
}
