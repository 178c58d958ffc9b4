/*
 * Binds AmazonCapturePreviewFragment's three labels and its image to the layout, wires a back
 * button and a continue button, and releases all of it in unbind. Only the button views are kept
 * here, because unbind needs them to remove the listeners; the other views live in the fragment's
 * fields.
 */
package com.valbelio.kantar.feature.amazon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

/**
 * {@link AmazonCapturePreviewFragment} view binding.
 */
public class AmazonCapturePreviewFragment_ViewBinding implements Unbinder {
    public AmazonCapturePreviewFragment target;

    public View backButtonView;
    public View continueButtonView;

    public AmazonCapturePreviewFragment_ViewBinding(final AmazonCapturePreviewFragment fragment, View source) {
        this.target = fragment;

        fragment.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
        fragment.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        fragment.tvTotPaid = Utils.findRequiredViewAsType(source, R.id.tvTotPaid, "field 'tvTotPaid'", TextView.class);
        // Each lookup throws if the id is missing from the layout or has another view type, and
        // names the field in the message.
        fragment.capturedImage = Utils.findRequiredViewAsType(source, R.id.fragment_preview_image, "field 'capturedImage'", ImageView.class);

        View backBtn = Utils.findRequiredView(source, R.id.capture_preview_action_back, "method 'onPreviewBackClicked'");
        backButtonView = backBtn;
        backBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.getHostActivity().onBackPressed();
            }
        });

        // Continue passes receiptInfo to the presenter's submitReceipt; the field is read at click
        // time, after onViewReady has filled it.
        View continueBtn = Utils.findRequiredView(source, R.id.capture_preview_action_continue, "method 'onPreviewSubmitClicked'");
        continueButtonView = continueBtn;
        continueBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.presenter.submitReceipt(fragment.receiptInfo);
            }
        });
    }

    @Override
    public void unbind() {
        AmazonCapturePreviewFragment fragment = this.target;
        if (fragment == null) {
            // A second call to unbind fails here instead of dereferencing the button views that
            // were already set to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        fragment.tvOrderId = null;
        fragment.tvDate = null;
        fragment.tvTotPaid = null;
        fragment.capturedImage = null;

        // Removing the listeners drops their references to the fragment.
        backButtonView.setOnClickListener(null);
        backButtonView = null;

        continueButtonView.setOnClickListener(null);
        continueButtonView = null;
    }
}
