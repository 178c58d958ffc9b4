/*
 * Fills a household member row holder with its four views: the row wrapper, the name and status
 * texts and the tick radio button, each looked up by id in the row view and checked for type.
 * unbind drops the target reference first and then nulls each field, so calling it twice throws
 * instead of touching the holder again.
 */
package com.valbelio.kantar.feature.demographic.updatehousehold;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class UpdateHHEarnerShopperDetailsFragment$HHEarnerShopperItemViewHolder_ViewBinding implements Unbinder {
  public UpdateHHEarnerShopperDetailsFragment.HHEarnerShopperItemViewHolder target;

  public UpdateHHEarnerShopperDetailsFragment$HHEarnerShopperItemViewHolder_ViewBinding(
      UpdateHHEarnerShopperDetailsFragment.HHEarnerShopperItemViewHolder target, View source) {
    this.target = target;

    target.wrapper = Utils.findRequiredViewAsType(source, R.id.individual_picker_item_wrapper, "field 'wrapper'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.individual_picker_item_name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.individual_picker_item_status, "field 'status'", TextView.class);
    // tick must be a RadioButton; any other widget type at that id fails the type check when the
    // row is bound.
    target.tick = Utils.findRequiredViewAsType(source, R.id.individual_picker_item_tick, "field 'tick'", RadioButton.class);
  }

  @Override
  public final void unbind() {
    UpdateHHEarnerShopperDetailsFragment.HHEarnerShopperItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapper = null;
    target.name = null;
    target.status = null;
    target.tick = null;
  }
}
