/*
 * Butter Knife binding for ProfileBrowserFragment. The constructor looks up the required recycler
 * view in the source view and stores it on the fragment, and unbind clears both references.
 */
package com.valbelio.kantar.feature.demographic.browser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class ProfileBrowserFragment_ViewBinding implements Unbinder {
    public ProfileBrowserFragment target;

    public ProfileBrowserFragment_ViewBinding(ProfileBrowserFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.profile_browser_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        ProfileBrowserFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mRecyclerView = null;
        }
    }
}
