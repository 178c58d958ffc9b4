/*
 * Fills the header holder's three views from the source view by id and type, and clears them on
 * unbind. Every lookup is required, so a row layout missing any of the three ids fails at
 * construction rather than later.
 */
package com.valbelio.kantar.feature.demographic.browser.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class ProfileHeaderViewHolder_ViewBinding implements Unbinder {
    public ProfileHeaderViewHolder target;

    public ProfileHeaderViewHolder_ViewBinding(ProfileHeaderViewHolder target, View source) {
        this.target = target;
        
        target.text = Utils.findRequiredViewAsType(source, R.id.profile_header_text, "field 'text'", TextView.class);
        target.textHint = Utils.findRequiredViewAsType(source, R.id.profile_header_text_hint, "field 'textHint'", TextView.class);
        target.ivDynamicProgress = Utils.findRequiredViewAsType(source, R.id.ivDynamicProgress, "field 'ivDynamicProgress'", ImageView.class);
    }

    @Override
    public final void unbind() {
        ProfileHeaderViewHolder target = this.target;
        // unbind can be used once. After the first call target is null, and any further call
        // throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.text = null;
        target.textHint = null;
        target.ivDynamicProgress = null;
    }
}
