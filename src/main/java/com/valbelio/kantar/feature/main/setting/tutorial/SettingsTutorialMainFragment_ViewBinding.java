package com.valbelio.kantar.feature.main.setting.tutorial;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class SettingsTutorialMainFragment_ViewBinding implements Unbinder {
  public SettingsTutorialMainFragment target;

  public SettingsTutorialMainFragment_ViewBinding(SettingsTutorialMainFragment target, View source) {
    this.target = target;

    // ButterKnife throws here if the layout has no recycler_view or that view is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    SettingsTutorialMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so calling unbind a second time throws the
    // IllegalStateException above.
    this.target = null;

    target.mRecyclerView = null;
  }
}
