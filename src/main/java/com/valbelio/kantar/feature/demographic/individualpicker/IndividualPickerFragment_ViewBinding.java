/*
 * Binds the fragment's header `TextView` and `RecyclerView` by id, throwing if either view is
 * missing or of another type. `unbind` nulls both and throws if called a second time.
 */
package com.valbelio.kantar.feature.demographic.individualpicker;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class IndividualPickerFragment_ViewBinding implements Unbinder {
  public IndividualPickerFragment target;

  public IndividualPickerFragment_ViewBinding(IndividualPickerFragment target, View source) {
    this.target = target;

    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.individual_picker_header_text, "field 'mHeaderText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.individual_picker_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    IndividualPickerFragment target = this.target;
    // Guards against a double `unbind` by checking the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderText = null;
    target.mRecyclerView = null;
  }
}
