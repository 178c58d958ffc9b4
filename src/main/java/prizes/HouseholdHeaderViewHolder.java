package prizes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a fixed header row that binds nothing, such as the winners list header.
 */
public final class HouseholdHeaderViewHolder extends RecyclerView.ViewHolder {
    public HouseholdHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
