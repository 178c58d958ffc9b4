/*
 * Binds AmazonFragment's four labels to its layout, wires the go-to-order and no-thanks buttons,
 * and undoes both in unbind. Neither button has a field on the fragment; their views are kept here
 * only so that unbind can remove the listeners.
 */
package com.valbelio.kantar.feature.amazon;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbelio.kantar.shared.android.dialogfragment.GenericMessageDialogFragment;
import com.kantarworldpanel.shoppix.R;

import app.mobile.core.feature.amazon.NoThanksDialogListener;

/**
 * {@link AmazonFragment} view binding.
 */
public class AmazonFragment_ViewBinding implements Unbinder {
    public AmazonFragment target;

    public View gotoOrderButtonView;
    public View noThanksButtonView;

    public AmazonFragment_ViewBinding(final AmazonFragment fragment, View source) {
        this.target = fragment;

        fragment.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
        fragment.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        fragment.tvTotPaid = Utils.findRequiredViewAsType(source, R.id.tvTotPaid, "field 'tvTotPaid'", TextView.class);
        fragment.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);

        // Each required-view lookup throws if the id is absent from the layout, and names the
        // method it was for.
        View gotoOrderBtn = Utils.findRequiredView(source, R.id.btnGotoOrder, "method 'onGotoOrder'");
        gotoOrderButtonView = gotoOrderBtn;
        gotoOrderBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // fragment.receipt is set only in showReceipt, so this passes null if the button
                // is clicked before the receipt has loaded.
                fragment.presenter.goToOrder(fragment.receipt);
            }
        });

        View noThanksBtn = Utils.findRequiredView(source, R.id.btnNoThanks, "method 'onNoThanksClick'");
        noThanksButtonView = noThanksBtn;
        noThanksBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                //display the dialog
                GenericMessageDialogFragment genericMessageDialogFragment = GenericMessageDialogFragment.newInstance(
                        null,
                        fragment.getString(R.string.amazon_no_thanks),
                        fragment.getString(R.string.date_picker_ok_button),
                        null);

                // The confirmation dialog has no heading and only an OK label; what confirming
                // does is left to NoThanksDialogListener, which receives both the fragment and the
                // dialog.
                genericMessageDialogFragment.listener = new NoThanksDialogListener(fragment, genericMessageDialogFragment);

                // The dialog is shown through the fragment's own manager under a fixed tag.
                genericMessageDialogFragment.show(fragment.getFragmentManager(), "app_upgrade_required_dialog");
            }
        });
    }

    @Override
    public void unbind() {
        AmazonFragment fragment = this.target;
        if (fragment == null) {
            // A second call to unbind fails here instead of dereferencing the button views that
            // were already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        fragment.tvOrderId = null;
        fragment.tvDate = null;
        fragment.tvTotPaid = null;
        fragment.tvMessage = null;

        // Removing each listener releases its reference to the fragment.
        gotoOrderButtonView.setOnClickListener(null);
        gotoOrderButtonView = null;

        noThanksButtonView.setOnClickListener(null);
        noThanksButtonView = null;
    }
}
