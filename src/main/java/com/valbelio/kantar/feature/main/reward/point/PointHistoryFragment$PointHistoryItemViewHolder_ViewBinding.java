/*
 * A ButterKnife binding that fills the five TextViews of a point history row from its inflated
 * view, and sets them back to null on unbind. Each lookup throws an exception naming the field if
 * the id is missing or the view is not a TextView. The row layout must therefore contain all five
 * ids as TextViews.
 */
package com.valbelio.kantar.feature.main.reward.point;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class PointHistoryFragment$PointHistoryItemViewHolder_ViewBinding implements Unbinder {
    public PointHistoryFragment.PointHistoryItemViewHolder target;

    public PointHistoryFragment$PointHistoryItemViewHolder_ViewBinding(PointHistoryFragment.PointHistoryItemViewHolder target,
            View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source,
                R.id.point_history_item_title, "field 'title'",
                TextView.class);
        target.description = Utils.findRequiredViewAsType(source,
                R.id.point_history_item_description, "field 'description'",
                TextView.class);
        target.date = Utils.findRequiredViewAsType(source,
                R.id.point_history_item_date, "field 'date'",
                TextView.class);
        target.tokenValue = Utils.findRequiredViewAsType(source,
                R.id.point_history_item_token_value, "field 'tokenValue'",
                TextView.class);
        target.balance = Utils.findRequiredViewAsType(source,
                R.id.point_history_item_balance, "field 'balance'", TextView.class);
    }

    @Override
    public final void unbind() {
        PointHistoryFragment.PointHistoryItemViewHolder target = this.target;
        // unbind works only once. The target is cleared before the fields, so a second call finds
        // null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the holder no longer references its row views, so anything that binds text
        // into it must happen before unbind.
        target.title = null;
        target.description = null;
        target.date = null;
        target.tokenValue = null;
        target.balance = null;
    }
}
