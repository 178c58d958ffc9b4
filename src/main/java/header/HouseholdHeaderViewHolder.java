package header;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Header row of the household list; its content is static, so nothing is bound.
 */
public final class HouseholdHeaderViewHolder extends RecyclerView.ViewHolder {
    public HouseholdHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
