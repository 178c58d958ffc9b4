/*
 * Butterknife binding that looks up the fragment's recycler_view into mRecyclerView, throwing if
 * it is absent, and clears it on unbind; a second unbind throws IllegalStateException.
 */
package com.valbelio.kantar.feature.main.reward.prizedraw;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class PrizeDrawFragment_ViewBinding implements Unbinder {
  public PrizeDrawFragment target;

  public PrizeDrawFragment_ViewBinding(PrizeDrawFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    PrizeDrawFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
