/*
 * Binds the main earner and shopper fragment's two labels and done button to its layout. Clicks on
 * each view are routed through a RefreshShopperClickListener tagged with its own code. unbind
 * clears the three fields and detaches the listeners, and it throws if called a second time.
 */
package com.valbelio.kantar.feature.refreshprofile.mainernershopper;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

import app.mac.RefreshShopperClickListener;

public class RefreshMainEarnerShopperFragment_ViewBinding implements Unbinder {

  public RefreshMainEarnerShopperFragment fragment;

  public View shopperView;

  public View earnerView;

  public View doneView;

  public RefreshMainEarnerShopperFragment_ViewBinding(
      RefreshMainEarnerShopperFragment fragment, View source) {
    this.fragment = fragment;

    // Each view is looked up once and used for both the field and the listener. A missing id
    // throws an IllegalStateException naming the quoted field and method.
    View view = Utils.findRequiredView(source, R.id.main_shopper,
        "field 'mMainShopper' and method 'selectMainShopper'");

    fragment.mMainShopper = Utils
        .castView(view, R.id.main_shopper, "field 'mMainShopper'", TextView.class);

    shopperView =  view;
    // The codes are 0 for the shopper label, 1 for the earner label and 2 for the done button.
    view.setOnClickListener(new RefreshShopperClickListener(fragment, 0));

    view = Utils.findRequiredView(source, R.id.main_earner,
        "field 'mMainEarner' and method 'selectMainEarner'");

    fragment.mMainEarner = Utils
        .castView(view, R.id.main_earner, "field 'mMainEarner'", TextView.class);

    earnerView = view;
    view.setOnClickListener(new RefreshShopperClickListener(fragment, 1));

    view = Utils.findRequiredView(source, R.id.button_done,
        "field 'mButtonDone' and method 'onActionClickDone'");

    fragment.mButtonDone = Utils
        .castView(view, R.id.button_done, "field 'mButtonDone'", Button.class);

    doneView = view;
    view.setOnClickListener(new RefreshShopperClickListener(fragment, 2));
  }

  @Override
  public final void unbind() {
    RefreshMainEarnerShopperFragment target = fragment;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the fragment reference first is what makes a second unbind throw.
    fragment = null;

    target.mMainShopper = null;
    target.mMainEarner = null;
    target.mButtonDone = null;

    shopperView.setOnClickListener(null);
    shopperView = null;
    earnerView.setOnClickListener(null);
    earnerView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
