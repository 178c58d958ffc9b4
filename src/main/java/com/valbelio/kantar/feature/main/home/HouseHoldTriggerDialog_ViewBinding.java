/*
 * Connects HouseHoldTriggerDialog's five views by id and routes taps on its two buttons to
 * onBtnProfileClick and onBtnLaterClick. Clicks go through DebouncingOnClickListener, which drops
 * a tap that follows another too closely. The two button views are kept so that unbind can remove
 * their listeners after clearing the dialog's fields.
 */
package com.valbelio.kantar.feature.main.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class HouseHoldTriggerDialog_ViewBinding implements Unbinder {
  private HouseHoldTriggerDialog target;

  private View btnProfileView;

  private View btnLaterView;

  public HouseHoldTriggerDialog_ViewBinding(final HouseHoldTriggerDialog target, View source) {
    this.target = target;

    View view;
    // The button is looked up once and then cast, so the same view serves both the field and the
    // click listener; the message names both in case the lookup fails.
    view = Utils.findRequiredView(source, R.id.btn_Profile, "field 'mBtnProfile' and method 'onBtnProfileClick'");
    target.mBtnProfile = Utils.castView(view, R.id.btn_Profile, "field 'mBtnProfile'", Button.class);
    btnProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnProfileClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvSub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSub_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_later, "field 'mBtnLater' and method 'onBtnLaterClick'");
    target.mBtnLater = Utils.castView(view, R.id.btn_later, "field 'mBtnLater'", Button.class);
    btnLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnLaterClick();
      }
    });
  }

  @Override
  public void unbind() {
    HouseHoldTriggerDialog target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnProfile = null;
    target.tvTitle = null;
    target.ivLogo = null;
    target.tvSub_title = null;
    target.mBtnLater = null;

    // Removing the listeners drops their reference to the dialog.
    btnProfileView.setOnClickListener(null);
    btnProfileView = null;
    btnLaterView.setOnClickListener(null);
    btnLaterView = null;
  }
}
