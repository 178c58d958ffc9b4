/*
 * Binds the footer holder's text view. Construction fails if profile_footer_text is missing or is
 * not a TextView, and unbind releases the view.
 */
package com.valbelio.kantar.feature.demographic.browser.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class ProfileFooterViewHolder_ViewBinding implements Unbinder {
    public ProfileFooterViewHolder target;

    public ProfileFooterViewHolder_ViewBinding(ProfileFooterViewHolder target, View source) {
        this.target = target;
        
        target.text = Utils.findRequiredViewAsType(source, R.id.profile_footer_text, "field 'text'", TextView.class);
    }

    @Override
    public final void unbind() {
        ProfileFooterViewHolder target = this.target;
        // target is nulled before the view field, so a repeated unbind throws instead of quietly
        // clearing a second time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.text = null;
    }
}
