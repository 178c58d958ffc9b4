/*
 * Connects an address row's view to its view holder: the constructor looks up the address_text
 * TextView and stores it in the holder, and unbind clears it again.
 */
package com.valbelio.kantar.feature.demographic.user.postcode;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class PostcodeLookupFragment$AddressItemViewHolder_ViewBinding implements Unbinder {
    public PostcodeLookupFragment.AddressItemViewHolder target;

    public PostcodeLookupFragment$AddressItemViewHolder_ViewBinding(PostcodeLookupFragment.AddressItemViewHolder target,
                                                                    View source) {
        this.target = target;

        target.addressTextView = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        PostcodeLookupFragment.AddressItemViewHolder target = this.target;
        // A second unbind finds the target already cleared and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addressTextView = null;
    }
}
