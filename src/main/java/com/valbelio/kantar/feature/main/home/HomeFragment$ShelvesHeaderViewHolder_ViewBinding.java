/*
 * Connects HomeFragment.ShelvesHeaderViewHolder to the header row's token counter, shelf,
 * scratch-card button and carousel views when constructed. unbind clears them again. The holder's
 * bind, updateButton and setBannerData read these fields.
 */
package com.valbelio.kantar.feature.main.home;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbelio.kantar.shared.android.view.ShelfView;
import com.valbelio.kantar.shared.android.view.TokenCounterNew;
import com.google.android.material.tabs.TabLayout;
import com.kantarworldpanel.shoppix.R;

public class HomeFragment$ShelvesHeaderViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.ShelvesHeaderViewHolder target;

  /**
   * Each field is a required view found by id and cast to its class, such as TokenCounterNew,
   * ViewPager and TabLayout. A layout without one of these ids fails here, with the quoted field
   * name in the error.
   */
  public HomeFragment$ShelvesHeaderViewHolder_ViewBinding(HomeFragment.ShelvesHeaderViewHolder target,
      View source) {
    this.target = target;

    target.counter = Utils.findRequiredViewAsType(source, R.id.home_item_header_token_counter, "field 'counter'", TokenCounterNew.class);
    target.shelf = Utils.findRequiredViewAsType(source, R.id.home_item_header_shelf, "field 'shelf'", ShelfView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.home_item_header_button, "field 'button'", Button.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rlBanner, "field 'rlBanner'", RelativeLayout.class);
    target.viewPagerCarousel = Utils.findRequiredViewAsType(source, R.id.viewPagerCarousel, "field 'viewPagerCarousel'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  /**
   * The binding forgets its target before clearing the fields, so calling unbind twice throws
   * IllegalStateException on the second call.
   */
  @Override
  public void unbind() {
    HomeFragment.ShelvesHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.counter = null;
    target.shelf = null;
    target.button = null;
    target.rlBanner = null;
    target.viewPagerCarousel = null;
    target.tabLayout = null;
  }
}
