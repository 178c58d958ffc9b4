/*
 * Connects a PetTriggerDialog's fields to views in its inflated layout and undoes that link in
 * unbind. The constructor looks up each required view by id and casts it into the dialog's fields.
 * It also attaches debounced click handlers to the two buttons. It keeps those two button views so
 * unbind can detach their listeners later.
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

public class PetTriggerDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds null and throws IllegalStateException.
   */
  private PetTriggerDialog target;

  private View mBtnProfileView;

  private View mBtnLaterView;

  public PetTriggerDialog_ViewBinding(PetTriggerDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source. The description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_Profile, "field 'mBtnProfile' and method 'onBtnProfileClick'");
    target.mBtnProfile = Utils.castView(view, R.id.btn_Profile, "field 'mBtnProfile'", Button.class);
    mBtnProfileView = view;
    // The debouncing listener ignores a repeat tap that arrives before it re-enables itself, so a
    // double tap does not run onBtnProfileClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnProfileClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvSub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSub_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_later, "field 'mBtnLater' and method 'onBtnLaterClick'");
    target.mBtnLater = Utils.castView(view, R.id.btn_later, "field 'mBtnLater'", Button.class);
    mBtnLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnLaterClick();
      }
    });
  }

  @Override
  public void unbind() {
    PetTriggerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnProfile = null;
    target.tvTitle = null;
    target.ivLogo = null;
    target.tvSub_title = null;
    target.mBtnLater = null;

    // Clears the listeners on the kept views so the anonymous handlers, which capture target, stop
    // referring to the dialog.
    mBtnProfileView.setOnClickListener(null);
    mBtnProfileView = null;
    mBtnLaterView.setOnClickListener(null);
    mBtnLaterView = null;
  }
}
