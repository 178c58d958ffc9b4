/*
 * Asks the owner for the next page when a RecyclerView with a LinearLayoutManager is scrolled to
 * the end of its items. The owner is cast to PaginatedView when a load fires. The receipt-list
 * constructor sets a minimum item count of 6, and the PaginatedView constructor sets 10. Other
 * layout managers are ignored.
 */
package app.receipts;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbelio.kantar.feature.main.receipt.ReceiptListFragment;
import com.valbelio.kantar.shared.android.BaseFragment;

public final class EndlessScrollListener extends RecyclerView.OnScrollListener {

   public final int threshold;
   public final BaseFragment owner;

   /**
    * Only ever set to true here; clearing it or setting exhausted is left to other code, and while
    * either is true no page is requested.
    */
   public boolean loadRequested;
   public boolean exhausted;

   public EndlessScrollListener(ReceiptListFragment fragment) {
      this.owner = fragment;
      this.threshold = 6;
   }

   public EndlessScrollListener(PaginatedView view) {
      this.owner = (BaseFragment) view;
      this.threshold = 10;
   }

   @Override
   public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
         LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
         int visible = lm.getChildCount();
         int total = lm.getItemCount();
         // Example: 8 children, first visible 12, total 20 gives 8 + 12 = 20 >= 20; with threshold
         // 6 one load fires, but with total 5 it would not.
         int firstVisible = lm.findFirstVisibleItemPosition();
         // Determine if we can load more
         if (!loadRequested && !exhausted && (visible + firstVisible >= total)
            && firstVisible >= 0 && total >= threshold) {
            // Set before calling loadNextPage so scroll events arriving during the load cannot
            // request the same page again.
            loadRequested = true;
            ((PaginatedView) owner).loadNextPage();
         }
      }
   }

}
