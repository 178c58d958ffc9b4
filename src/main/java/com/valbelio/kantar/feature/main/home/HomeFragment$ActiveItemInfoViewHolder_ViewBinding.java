/*
 * Looks up the views of HomeFragment.ActiveItemInfoViewHolder in its row layout by id and stores
 * them in the holder's fields when constructed. unbind clears those fields again, so the holder
 * has its views only between the two calls.
 */
package com.valbelio.kantar.feature.main.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class HomeFragment$ActiveItemInfoViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.ActiveItemInfoViewHolder target;

  /**
   * Each lookup finds the view by id under source and casts it to the given class. The quoted
   * field name is used in the error raised when the layout lacks that id, so the layout must
   * contain all six ids.
   */
  public HomeFragment$ActiveItemInfoViewHolder_ViewBinding(HomeFragment.ActiveItemInfoViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.home_item_info_title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.home_item_info_text, "field 'text'", TextView.class);
    target.buttonDark = Utils.findRequiredViewAsType(source, R.id.home_item_info_button_dark, "field 'buttonDark'", Button.class);
    target.buttonLight = Utils.findRequiredViewAsType(source, R.id.home_item_info_button_light, "field 'buttonLight'", Button.class);
    target.action_layout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'action_layout'", LinearLayout.class);
    target.textViewClose = Utils.findRequiredViewAsType(source, R.id.home_item_info_close, "field 'textViewClose'", TextView.class);
  }

  /**
   * target is taken out of this binding before its fields are nulled, so a second call sees null
   * and throws IllegalStateException instead of clearing again.
   */
  @Override
  public void unbind() {
    HomeFragment.ActiveItemInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.text = null;
    target.buttonDark = null;
    target.buttonLight = null;
    target.action_layout = null;
    target.textViewClose = null;
  }
}
