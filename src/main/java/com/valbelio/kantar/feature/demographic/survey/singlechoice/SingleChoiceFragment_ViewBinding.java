/*
 * Connects SingleChoiceFragment's header text and answer list fields to views found by id in the
 * fragment's layout, and fails if either view is absent or of another type. unbind nulls both
 * fields once; a second unbind throws because target is already cleared.
 */
package com.valbelio.kantar.feature.demographic.survey.singlechoice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class SingleChoiceFragment_ViewBinding implements Unbinder {
  public SingleChoiceFragment target;

  public SingleChoiceFragment_ViewBinding(SingleChoiceFragment target, View source) {
    this.target = target;

    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.single_choice_header_text, "field 'mHeaderText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.single_choice_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    SingleChoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderText = null;
    target.mRecyclerView = null;
  }
}
