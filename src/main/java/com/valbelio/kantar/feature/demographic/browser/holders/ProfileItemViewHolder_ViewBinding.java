/*
 * Binds the five views of a profile item row by id, checking that each one is present and of the
 * declared widget type. unbind nulls them all again.
 */
package com.valbelio.kantar.feature.demographic.browser.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class ProfileItemViewHolder_ViewBinding implements Unbinder {
    public ProfileItemViewHolder target;

    public ProfileItemViewHolder_ViewBinding(ProfileItemViewHolder target, View source) {
        this.target = target;
        
        // The lookups run in field order. The first missing or wrongly typed view throws, which
        // aborts construction and leaves the later fields unassigned.
        target.wrapper = Utils.findRequiredViewAsType(source, R.id.profile_item_wrapper, "field 'wrapper'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.profile_item_title, "field 'title'", TextView.class);
        target.summary = Utils.findRequiredViewAsType(source, R.id.profile_item_summary, "field 'summary'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.profile_item_icon, "field 'icon'", ImageView.class);
        target.arrow = Utils.findRequiredViewAsType(source, R.id.profile_item_arrow, "field 'arrow'", ImageView.class);
    }

    @Override
    public final void unbind() {
        ProfileItemViewHolder target = this.target;
        // The null check on target turns a second unbind into an IllegalStateException rather than
        // a silent repeat.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.wrapper = null;
        target.title = null;
        target.summary = null;
        target.icon = null;
        target.arrow = null;
    }
}
