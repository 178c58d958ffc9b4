/*
 * Butterknife binding for the prize header holder: the constructor finds each of nine views by id
 * inside source and stores it in the holder's matching field, and unbind clears them.
 * findRequiredViewAsType throws if an id is missing from the layout or has another view type, so
 * the ids here must match the @BindView annotations and list_item_prize_header.
 */
package com.valbelio.kantar.feature.main.reward.prizedraw;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbelio.kantar.shared.android.view.SlopeLayout;
import com.kantarworldpanel.shoppix.R;

public class PrizeDrawFragment$PrizeHeaderViewHolder_ViewBinding implements Unbinder {
  public PrizeDrawFragment.PrizeHeaderViewHolder target;

  public PrizeDrawFragment$PrizeHeaderViewHolder_ViewBinding(PrizeDrawFragment.PrizeHeaderViewHolder target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception message when the lookup fails.
    target.topPrizeCount = Utils.findRequiredViewAsType(source, R.id.top_prize_count, "field 'topPrizeCount'", TextView.class);
    target.topPrizeDescription = Utils.findRequiredViewAsType(source, R.id.top_prize_description, "field 'topPrizeDescription'", TextView.class);
    target.topPrizeIcon = Utils.findRequiredViewAsType(source, R.id.top_prize_icon, "field 'topPrizeIcon'", ImageView.class);
    target.secondPrizeCount = Utils.findRequiredViewAsType(source, R.id.second_prize_count, "field 'secondPrizeCount'", TextView.class);
    target.secondPrizeDescription = Utils.findRequiredViewAsType(source, R.id.second_prize_description, "field 'secondPrizeDescription'", TextView.class);
    target.secondPrizeIcon = Utils.findRequiredViewAsType(source, R.id.second_prize_icon, "field 'secondPrizeIcon'", ImageView.class);
    target.background1 = Utils.findRequiredViewAsType(source, R.id.background_1, "field 'background1'", ViewGroup.class);
    // Must resolve to a SlopeLayout, since the adapter calls setSlopeOuterColor on it.
    target.background2 = Utils.findRequiredViewAsType(source, R.id.background_2, "field 'background2'", SlopeLayout.class);
    target.prizeDrawsEntriesText = Utils.findRequiredViewAsType(source, R.id.prize_list_prize_draws_entries, "field 'prizeDrawsEntriesText'", TextView.class);
  }

  @Override
  public final void unbind() {
    PrizeDrawFragment.PrizeHeaderViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of touching the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the holder keeps no references to the old views.
    target.topPrizeCount = null;
    target.topPrizeDescription = null;
    target.topPrizeIcon = null;
    target.secondPrizeCount = null;
    target.secondPrizeDescription = null;
    target.secondPrizeIcon = null;
    target.background1 = null;
    target.background2 = null;
    target.prizeDrawsEntriesText = null;
  }
}
