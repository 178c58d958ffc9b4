/*
 * Watches a ChipGroup's children. A Chip added directly to the group gets a generated id if it has
 * none, reports its id to group.b when it is already checked, and receives group.k as its internal
 * checked listener. Removing the chip clears that listener. Every add or remove event, including
 * those for non-Chip children or other parents, is then passed on to the optional delegate.
 */
package app.chip;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import compat.ViewIdGenerator;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
   public final ChipGroup chipGroup;

   public ChipGroupHierarchyListener(ChipGroup chipGroup) {
     this.chipGroup = chipGroup;
   }
   /**
    * Assigned from outside; while it is null, events go no further than this listener.
    */
   public ViewGroup.OnHierarchyChangeListener delegate;

   @Override
   public final void onChildViewAdded(View parent, View child) {
      ChipGroup group = this.chipGroup;
      if (parent == group && child instanceof Chip) {
         // Generate a view ID if there is none
         if (child.getId() == View.NO_ID) {
            // The id is assigned before the checked test so that b receives a real id rather than
            // NO_ID.
            child.setId(ViewIdGenerator.generateViewId());
         }
         Chip chip = (Chip) child;
         if (chip.isChecked()) {
            ((ChipGroup) parent).b(chip.getId());
         }
         // Add checked listener to the chip
         chip.setOnCheckedChangeListenerInternal(group.k);
      }
      // Forwarding happens after the chip handling, so the delegate sees a chip already wired to
      // the group.
      ViewGroup.OnHierarchyChangeListener delegate = this.delegate;
      if (delegate != null) {
         delegate.onChildViewAdded(parent, child);
      }
   }

   @Override
   public final void onChildViewRemoved(View parent, View child) {
      if (parent == this.chipGroup && child instanceof Chip) {
         // Clear the checked listener
         ((Chip) child).setOnCheckedChangeListenerInternal(null);
      }
      ViewGroup.OnHierarchyChangeListener delegate = this.delegate;
      if (delegate != null) {
         delegate.onChildViewRemoved(parent, child);
      }
   }

}
