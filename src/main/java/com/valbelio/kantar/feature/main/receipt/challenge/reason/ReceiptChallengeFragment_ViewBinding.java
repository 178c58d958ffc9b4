/*
 * Binds the fragment's RecyclerView field from the inflated layout and nulls it again on unbind,
 * which may run only once.
 */
package com.valbelio.kantar.feature.main.receipt.challenge.reason;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class ReceiptChallengeFragment_ViewBinding implements Unbinder {
    public ReceiptChallengeFragment target;

    public ReceiptChallengeFragment_ViewBinding(ReceiptChallengeFragment target, View source) {
        this.target = target;

        // Bindings:
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.receipt_challenge_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReceiptChallengeFragment target = this.target;
        // A null target means unbind already ran, so the second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping target first marks the binding as cleared before the field is nulled.
        this.target = null;

        target.mRecyclerView = null;
    }
}
