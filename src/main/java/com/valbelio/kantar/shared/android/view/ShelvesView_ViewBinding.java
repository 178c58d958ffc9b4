/*
 * Binds the three ShelfView fields of ShelvesView by id, failing if any is missing or not a
 * ShelfView. unbind nulls them and throws if called twice.
 */
package com.valbelio.kantar.shared.android.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class ShelvesView_ViewBinding implements Unbinder {

  public ShelvesView target;

  public ShelvesView_ViewBinding(ShelvesView target, View source) {
    this.target = target;

    target.shelf0 = Utils.findRequiredViewAsType(source, R.id.reward_progress_shelf_0, "field 'shelf0'", ShelfView.class);
    target.shelf1 = Utils.findRequiredViewAsType(source, R.id.reward_progress_shelf_1, "field 'shelf1'", ShelfView.class);
    target.shelf2 = Utils.findRequiredViewAsType(source, R.id.reward_progress_shelf_2, "field 'shelf2'", ShelfView.class);
  }

  /**
   * The stored target doubles as the bound flag checked here.
   */
  @Override public final void unbind() {
    ShelvesView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shelf0 = null;
    target.shelf1 = null;
    target.shelf2 = null;
  }
}
