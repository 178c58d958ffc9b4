/*
 * Binds root and headerText on the fragment from the inflated view and registers a click handler
 * on the add-child view. unbind clears those references and the listener.
 */
package com.valbelio.kantar.feature.demographic.individualnew;

import app.actions.ClickHandler;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class HouseholdDetailsFragment_ViewBinding implements Unbinder {
    public HouseholdDetailsFragment fragment;
    public View addChild;

    public HouseholdDetailsFragment_ViewBinding(final HouseholdDetailsFragment householdDetailsFragment, final View view) {
        this.fragment = householdDetailsFragment;
        // findRequiredView fails when the id is absent, and the quoted description names the field
        // in that error.
        View view2 = Utils.findRequiredView(view, R.id.root, "field 'root'");
        this.fragment.root = (LinearLayout) Utils.castView(view2, R.id.root, "field 'root'", LinearLayout.class);
        view2 = Utils.findRequiredView(view, R.id.header_layout, "field 'headerText'");
        this.fragment.headerText = (TextView) Utils.castView(view2, R.id.header_layout, "field 'headerText'", TextView.class);
        view2 = Utils.findRequiredView(view, R.id.addnewchild, "method 'addChildToRoot'");
        this.addChild = view2;
        view2.setOnClickListener(new ClickHandler(householdDetailsFragment, 2));
    }


    @Override
    public final void unbind() {
        final HouseholdDetailsFragment fragment = this.fragment;
        // Clearing fragment at the first call makes a second unbind throw instead of touching the
        // cleared fields.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        fragment.root = null;
        fragment.headerText = null;
        // The listener is removed before the view reference is dropped, so the view no longer
        // holds the handler.
        this.addChild.setOnClickListener(null);
        this.addChild = null;
    }
}
