/*
 * Exposes a chip's close icon to accessibility services as its own virtual view next to the chip
 * body. collectVirtualViews always registers id 0. It adds id 1 only when chip.c() is true, the
 * drawable g reports closeIconVisible, and chip.j is non-null. populateVirtualViewNode gives id 1
 * a description, bounds from Chip.a, a click action and the chip's enabled state. Any other id
 * gets an empty description and Chip.x bounds.
 */
package app.chip;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import accessibility.NodeAction;
import accessibility.NodeInfo;

import com.google.android.material.chip.Chip;
import com.kantarworldpanel.shoppix.R;

import helper.VirtualViewHelper;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends VirtualViewHelper {

   public final Chip chip;

   public ChipAccessibilityHelper(Chip chip, Chip view) {
      super(view);
      this.chip = chip;
   }

   @Override
   public final void collectVirtualViews(ArrayList virtualViewIds) {
      boolean hasCloseIcon;
      virtualViewIds.add(0);
      Rect rect = Chip.x;
      Chip chip = this.chip;
      // When chip.c() is false, g is not consulted at all.
      if (!chip.c()) {
         hasCloseIcon = false;
      } else {
         CountConfirmListener drawable = chip.g;
         hasCloseIcon = drawable != null && drawable.closeIconVisible;
      }
      if (hasCloseIcon && chip.j != null) {
         virtualViewIds.add(1);
      }
   }

   @Override
   public final void populateVirtualViewNode(int virtualViewId, NodeInfo node) {
      AccessibilityNodeInfo wrapped = node.info;
      if (virtualViewId != 1) {
         wrapped.setContentDescription("");
         wrapped.setBoundsInParent(Chip.x);
         return;
      }
      Chip chip = this.chip;
      CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
      // A description set on the chip wins over the generated one.
      if (closeIconContentDescription != null) {
         wrapped.setContentDescription(closeIconContentDescription);
      } else {
         CharSequence text = chip.getText();
         boolean empty = TextUtils.isEmpty(text);
         Context context = chip.getContext();
         int resId = R.string.mtrl_chip_close_icon_content_description;
         Object obj = "";
         if (!empty) {
            obj = text;
         }
         // With text "Tag" the resource is formatted with "Tag"; with empty or null text it gets
         // an empty argument, and trim() drops whitespace at either end of the result.
         wrapped.setContentDescription(context.getString(resId, obj).trim());
      }
      wrapped.setBoundsInParent(Chip.a(chip));
      // Only the close-icon node offers the click action.
      node.addAction(NodeAction.CLICK);
      wrapped.setEnabled(chip.isEnabled());
   }

}
