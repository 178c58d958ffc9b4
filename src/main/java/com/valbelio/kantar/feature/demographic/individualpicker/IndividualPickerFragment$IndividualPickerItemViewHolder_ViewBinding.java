/*
 * Binds the four views of one picker row (wrapper, name, status and tick) into the holder's fields
 * by id. `findRequiredViewAsType` throws if a view is missing or has another type, and the quoted
 * field name appears in that error. `unbind` clears the fields and works only once.
 */
package com.valbelio.kantar.feature.demographic.individualpicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class IndividualPickerFragment$IndividualPickerItemViewHolder_ViewBinding implements Unbinder {
  public IndividualPickerFragment.IndividualPickerItemViewHolder target;

  public IndividualPickerFragment$IndividualPickerItemViewHolder_ViewBinding(IndividualPickerFragment.IndividualPickerItemViewHolder target,
      View source) {
    this.target = target;

    target.wrapper = Utils.findRequiredViewAsType(source, R.id.individual_picker_item_wrapper, "field 'wrapper'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.individual_picker_item_name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.individual_picker_item_status, "field 'status'", TextView.class);
    target.tick = Utils.findRequiredViewAsType(source, R.id.individual_picker_item_tick, "field 'tick'", ImageView.class);
  }

  @Override
  public final void unbind() {
    IndividualPickerFragment.IndividualPickerItemViewHolder target = this.target;
    // A second `unbind` throws, because the target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.wrapper = null;
    target.name = null;
    target.status = null;
    target.tick = null;
  }
}
