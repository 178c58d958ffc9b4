/*
 * Fills the six view fields of a NotificationItemViewHolder from its row view and clears them
 * again on unbind. The constructor must run before the adapter touches those fields, and unbind
 * may run only once per binding.
 */
package com.valbelio.kantar.feature.main.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class NotificationFragment$NotificationItemViewHolder_ViewBinding implements Unbinder {
  public NotificationFragment.NotificationItemViewHolder target;

  public NotificationFragment$NotificationItemViewHolder_ViewBinding(
      NotificationFragment.NotificationItemViewHolder target, View source) {
    this.target = target;

    // Each lookup searches by id inside source. findRequiredViewAsType throws if the view is
    // absent or of another type, and the quoted field name goes into that error message.
    target.background = Utils.findRequiredViewAsType(source, R.id.notification_item_background, "field 'background'", LinearLayout.class);
    target.wrapper = Utils.findRequiredViewAsType(source, R.id.notification_item_wrapper, "field 'wrapper'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.notification_item_icon, "field 'icon'", ImageView.class);
    target.heading = Utils.findRequiredViewAsType(source, R.id.notification_item_heading, "field 'heading'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.notification_item_message, "field 'message'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.notification_item_date, "field 'date'", TextView.class);
  }

  @Override
  public final void unbind() {
    NotificationFragment.NotificationItemViewHolder target = this.target;
    // Nulling target before the fields makes a second unbind throw instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.wrapper = null;
    target.icon = null;
    target.heading = null;
    target.message = null;
    target.date = null;
  }
}
