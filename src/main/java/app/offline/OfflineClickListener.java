/*
 * Debounced click handler for the offline fragment. The kind set at construction decides the
 * target: kind 0 calls the snapping handler, and any other value calls the see-receipt handler on
 * the bound fragment.
 */
package app.offline;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.main.offline.OfflineFragment;

/**
 * View binding click listener for the {@link OfflineFragment}.
 */
public final class OfflineClickListener extends DebouncingOnClickListener {
    public final int kind;
    public final OfflineFragment fragment;

    public OfflineClickListener(OfflineFragment targetData, int kind) {
        this.kind = kind;
        this.fragment = targetData;
    }

    @Override
    public void doClick(View view) {
        switch (kind) {
            case 0:
                fragment.onGetSnappingClick();
                return;
            default:
                fragment.onSeeReceiptClick();
                return;
        }
    }
}
