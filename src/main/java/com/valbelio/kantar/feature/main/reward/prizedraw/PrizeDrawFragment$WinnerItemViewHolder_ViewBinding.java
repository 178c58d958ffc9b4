/*
 * Butterknife binding that fills the winner row holder's four views by id from source and nulls
 * them on unbind; a missing id or wrong view type makes the lookup throw.
 */
package com.valbelio.kantar.feature.main.reward.prizedraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class PrizeDrawFragment$WinnerItemViewHolder_ViewBinding implements Unbinder {
  public PrizeDrawFragment.WinnerItemViewHolder target;

  public PrizeDrawFragment$WinnerItemViewHolder_ViewBinding(PrizeDrawFragment.WinnerItemViewHolder target,
      View source) {
    this.target = target;

    // In the adapter, value shows the prize description and icon the winner's icon resource.
    target.value = Utils.findRequiredViewAsType(source, R.id.prizedraw_winner_value, "field 'value'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.prizedraw_winner_name, "field 'name'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.prizedraw_winner_city, "field 'city'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.prizedraw_winner_icon, "field 'icon'", ImageView.class);
  }

  @Override
  public final void unbind() {
    PrizeDrawFragment.WinnerItemViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.value = null;
    target.name = null;
    target.city = null;
    target.icon = null;
  }
}
