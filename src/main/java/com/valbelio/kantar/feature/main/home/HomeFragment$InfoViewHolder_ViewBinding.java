/*
 * Fills the view fields of HomeFragment.InfoViewHolder from the row layout it was inflated with,
 * and empties them on unbind. The holder's bind code can use its views only between these two
 * calls.
 */
package com.valbelio.kantar.feature.main.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class HomeFragment$InfoViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.InfoViewHolder target;

  /**
   * Every id is a required view: a missing one stops construction with an error that quotes the
   * field name given here. A wrong widget type fails the cast to the given class.
   */
  public HomeFragment$InfoViewHolder_ViewBinding(HomeFragment.InfoViewHolder target,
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
   * this.target is cleared first, so a repeated unbind finds null and throws IllegalStateException
   * rather than nulling the holder's fields a second time.
   */
  @Override
  public void unbind() {
    HomeFragment.InfoViewHolder target = this.target;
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
