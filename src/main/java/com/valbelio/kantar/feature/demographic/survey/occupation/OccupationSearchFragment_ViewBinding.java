/*
 * Binds the fragment's recycler view from its layout and clears it on unbind.
 */
package com.valbelio.kantar.feature.demographic.survey.occupation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class OccupationSearchFragment_ViewBinding implements Unbinder {
  public OccupationSearchFragment target;

  public OccupationSearchFragment_ViewBinding(OccupationSearchFragment target, View source) {
    this.target = target;

    // Throws if the layout has no RecyclerView with this id, naming mRecyclerView in the error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.occupation_search_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    OccupationSearchFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
