/*
 * Binds the single-choice screen's header text and recycler view from its layout and clears them
 * on unbind.
 */
package com.valbelio.kantar.feature.demographic.survey.profilesurvey;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class DynamicSingleChoiceFragment_ViewBinding implements Unbinder {
  public DynamicSingleChoiceFragment target;

  public DynamicSingleChoiceFragment_ViewBinding(DynamicSingleChoiceFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another view type, naming the field in the
    // error.
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.single_choice_header_text, "field 'mHeaderText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.single_choice_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    DynamicSingleChoiceFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderText = null;
    target.mRecyclerView = null;
  }
}
