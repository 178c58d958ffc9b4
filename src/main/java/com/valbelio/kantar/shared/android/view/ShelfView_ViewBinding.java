/*
 * Binds ShelfView's fields to views found by id under a source view, and clears them again. The
 * constructor fills every field from the inflated layout. unbind nulls the fields and the stored
 * target, so a second unbind throws IllegalStateException.
 */
package com.valbelio.kantar.shared.android.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class ShelfView_ViewBinding implements Unbinder {

  /**
   * Non-null while bound; unbind sets it to null, and that null marks the bindings as cleared.
   */
  public ShelfView target;

  public ShelfView_ViewBinding(ShelfView target, View source) {
    this.target = target;

    // Each lookup searches source by id and fails with an error naming the field if the view is
    // missing or of another type, so the layout must contain all sixteen ids.
    target.mShelfLevelTextView = Utils.findRequiredViewAsType(source, R.id.shelf_level, "field 'mShelfLevelTextView'", TextView.class);
    target.mWrapper0 = Utils.findRequiredViewAsType(source, R.id.shelf_wrapper_0, "field 'mWrapper0'", FrameLayout.class);
    target.mWrapper1 = Utils.findRequiredViewAsType(source, R.id.shelf_wrapper_1, "field 'mWrapper1'", FrameLayout.class);
    target.mWrapper2 = Utils.findRequiredViewAsType(source, R.id.shelf_wrapper_2, "field 'mWrapper2'", FrameLayout.class);
    target.mWrapper3 = Utils.findRequiredViewAsType(source, R.id.shelf_wrapper_3, "field 'mWrapper3'", FrameLayout.class);
    target.mBag0 = Utils.findRequiredViewAsType(source, R.id.shelf_bag_0, "field 'mBag0'", ImageView.class);
    target.mBag1 = Utils.findRequiredViewAsType(source, R.id.shelf_bag_1, "field 'mBag1'", ImageView.class);
    target.mBag2 = Utils.findRequiredViewAsType(source, R.id.shelf_bag_2, "field 'mBag2'", ImageView.class);
    target.mBag3 = Utils.findRequiredViewAsType(source, R.id.shelf_bag_3, "field 'mBag3'", ImageView.class);
    target.mBagCoin0 = Utils.findRequiredViewAsType(source, R.id.shelf_bag_coin_0, "field 'mBagCoin0'", ImageView.class);
    target.mBagCoin1 = Utils.findRequiredViewAsType(source, R.id.shelf_bag_coin_1, "field 'mBagCoin1'", ImageView.class);
    target.mBagCoin2 = Utils.findRequiredViewAsType(source, R.id.shelf_bag_coin_2, "field 'mBagCoin2'", ImageView.class);
    target.mBagCoin3 = Utils.findRequiredViewAsType(source, R.id.shelf_bag_coin_3, "field 'mBagCoin3'", ImageView.class);
    // The indicator bar is stored as a plain View, so only its presence is checked, not its type.
    target.mShelfIndicatorBar = Utils.findRequiredView(source, R.id.shelf_indicator_bar, "field 'mShelfIndicatorBar'");
    target.mShelfIndicatorArrow = Utils.findRequiredViewAsType(source, R.id.shelf_indicator_arrow, "field 'mShelfIndicatorArrow'", ImageView.class);
    target.mShelfBagContainer = Utils.findRequiredViewAsType(source, R.id.shelf_bag_container, "field 'mShelfBagContainer'", ViewGroup.class);
  }

  /**
   * The null check runs before target is cleared, so a repeated call throws instead of clearing
   * the fields twice.
   */
  @Override public final void unbind() {
    ShelfView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShelfLevelTextView = null;
    target.mWrapper0 = null;
    target.mWrapper1 = null;
    target.mWrapper2 = null;
    target.mWrapper3 = null;
    target.mBag0 = null;
    target.mBag1 = null;
    target.mBag2 = null;
    target.mBag3 = null;
    target.mBagCoin0 = null;
    target.mBagCoin1 = null;
    target.mBagCoin2 = null;
    target.mBagCoin3 = null;
    target.mShelfIndicatorBar = null;
    target.mShelfIndicatorArrow = null;
    target.mShelfBagContainer = null;
  }
}
