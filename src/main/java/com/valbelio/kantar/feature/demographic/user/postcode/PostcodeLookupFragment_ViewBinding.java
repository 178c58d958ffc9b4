/*
 * Connects the postcode lookup screen to its layout: the constructor looks up the recycler_view
 * and header_message views and stores them in the fragment, and unbind sets both back to null.
 */
package com.valbelio.kantar.feature.demographic.user.postcode;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class PostcodeLookupFragment_ViewBinding implements Unbinder {
    public PostcodeLookupFragment target;

    public PostcodeLookupFragment_ViewBinding(PostcodeLookupFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or belongs to another view type, so a
        // layout change surfaces here at binding time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.headerMessage = Utils.findRequiredViewAsType(source, R.id.header_message, "field 'headerMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        PostcodeLookupFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.headerMessage = null;
    }
}
