/*
 * Connects `EreceiptPopUpDialog`'s seven view fields and three click handlers to the inflated
 * layout, and releases them in `unbind`. Each id is looked up as a required view, so a layout
 * missing any of them fails when binding. Every click goes through ButterKnife's debouncing
 * listener to the matching dialog method.
 */
package com.valbelio.kantar.feature.main.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class EreceiptPopUpDialog_ViewBinding implements Unbinder {
    private EreceiptPopUpDialog target;

    private View view7f0a009f;

    private View view7f0a0090;

    /**
     * The email view is bound for its click only; the dialog's static field for it is assigned by
     * the dialog itself.
     */
    private View view7f0a04bf;

    public EreceiptPopUpDialog_ViewBinding(EreceiptPopUpDialog target, View source) {
        this.target = target;

        View view;
        // The two body texts, the logo and both titles are fields only, with no click handler.
        target.bodyTextMessage = Utils.findRequiredViewAsType(source, R.id.body_text_message, "field 'bodyTextMessage'", TextView.class);
        target.bodyTextMessageTitle = Utils.findRequiredViewAsType(source, R.id.body_text_message_title, "field 'bodyTextMessageTitle'", TextView.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'logo'", ImageView.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.logo_title, "field 'topTitle'", TextView.class);
        target.topSubTitle = Utils.findRequiredViewAsType(source, R.id.receipt_header_text, "field 'topSubTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onContinueButtonClicked'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        view7f0a009f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_another, "field 'btnAnother' and method 'onSeeAnotherOptionClicked'");
        // Cast to `TextView`, matching the field's declared type; a `Button` in the layout would
        // also pass, since `Button` extends `TextView`.
        target.btnAnother = Utils.castView(view, R.id.btn_another, "field 'btnAnother'", TextView.class);
        view7f0a0090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSeeAnotherOptionClicked();
            }
        });
        // No field is assigned here, so `unbind` does not null the dialog's static email view.
        view = Utils.findRequiredView(source, R.id.user_selected_email, "method 'copyUserSelectedEmail'");
        view7f0a04bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyUserSelectedEmail();
            }
        });
    }

    @Override
    public void unbind() {
        EreceiptPopUpDialog target = this.target;
        // A second `unbind` call throws, because the target reference is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bodyTextMessage = null;
        target.bodyTextMessageTitle = null;
        target.logo = null;
        target.topTitle = null;
        target.topSubTitle = null;
        target.btnOk = null;
        target.btnAnother = null;

        // Each of the three kept views loses its listener, so the views no longer hold the
        // anonymous classes that reference the dialog.
        view7f0a009f.setOnClickListener(null);
        view7f0a009f = null;
        view7f0a0090.setOnClickListener(null);
        view7f0a0090 = null;
        view7f0a04bf.setOnClickListener(null);
        view7f0a04bf = null;
    }
}
