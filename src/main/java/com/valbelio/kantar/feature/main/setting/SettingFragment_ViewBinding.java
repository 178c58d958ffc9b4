/*
 * Wires the settings fragment's views in the constructor; unbind undoes it and may run only once.
 */
package com.valbelio.kantar.feature.main.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.ClickHandler;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class SettingFragment_ViewBinding implements Unbinder {
  public SettingFragment target;

  public View logoutView;

  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Kept so unbind can detach its listener; the lookup fails, citing the quoted method, if the
    // layout has no such button.
    logoutView = Utils.findRequiredView(source, R.id.setting_button_logout, "method 'onLogoutClicked'");
    logoutView.setOnClickListener(new ClickHandler(target, 4));
  }

  @Override
  public final void unbind() {
    SettingFragment target = this.target;
    // Clearing target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    // Detaches the handler, which holds the fragment.
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
