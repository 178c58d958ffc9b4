/*
 * Connects ScratchCardFragment's fields and empty-view button to the inflated layout. The
 * constructor looks up each view by id and installs the click listener, and unbind reverses both.
 * The constructor must run on the inflated view before anything reads the fields, and unbind may
 * be called only once.
 */
package com.valbelio.kantar.feature.main.reward.scratchcard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.actions.ClickHandler;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbelio.kantar.shared.android.view.ScratchCardStack;
import com.kantarworldpanel.shoppix.R;

public class ScratchCardFragment_ViewBinding implements Unbinder {
    public View emptyViewButton;
    public ScratchCardFragment target;

    public ScratchCardFragment_ViewBinding(ScratchCardFragment target2, View source) {
        this.target = target2;
        // Each lookup throws if the id is missing or the view has another type, and names the
        // field in the message.
        target2.mOverlayMessageLayout = Utils.findRequiredViewAsType(source, R.id.scratch_card_overlay_view, "field 'mOverlayMessageLayout'", LinearLayout.class);
        target2.mOverlayViewMessage = Utils.findRequiredViewAsType(source, R.id.scratchcard_overlay_view_text, "field 'mOverlayViewMessage'", TextView.class);
        target2.mCardCountOverlayMessage = Utils.findRequiredViewAsType(source, R.id.scratchcard_overlay_view_subtitle, "field 'mCardCountOverlayMessage'", TextView.class);
        target2.mCardStack = Utils.findRequiredViewAsType(source, R.id.scratch_card_stack, "field 'mCardStack'", ScratchCardStack.class);
        target2.mEmptyView = Utils.findRequiredViewAsType(source, R.id.scratch_card_empty_view, "field 'mEmptyView'", ViewGroup.class);
        View view = Utils.findRequiredView(source, R.id.btn_empty_view, "method 'onEmptyViewButtonClicked'");
        // The button is kept so that unbind can detach its listener.
        this.emptyViewButton = view;
        view.setOnClickListener(new ClickHandler(target2, 7));
    }

    @Override
    public final void unbind() {
        ScratchCardFragment target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.mOverlayMessageLayout = null;
            target2.mOverlayViewMessage = null;
            target2.mCardCountOverlayMessage = null;
            target2.mCardStack = null;
            target2.mEmptyView = null;
            this.emptyViewButton.setOnClickListener(null);
            this.emptyViewButton = null;
            return;
        }
        // A second unbind, after target was set to null, fails at once instead of doing nothing.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
