/*
 * Connects AmazonCaptureFragment's fields to views in its layout, installs the tooltip, capture
 * and back click handlers, and undoes all of this in unbind. The constructor writes directly into
 * the fragment's public fields, so those view fields can be used only between construction and
 * unbind. The three clickable views are kept in this object so that unbind can detach their
 * listeners.
 */
package com.valbelio.kantar.feature.amazon;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

/**
 * {@link AmazonCaptureFragment} view binding.
 */
public class AmazonCaptureFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as already released.
     */
    public AmazonCaptureFragment target;

    public View tooltipView;
    public View captureButtonView;
    public View backButtonView;

    public AmazonCaptureFragment_ViewBinding(final AmazonCaptureFragment fragment, View source) {
        this.target = fragment;

        // Utils.findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        fragment.wvAmazon = Utils.findRequiredViewAsType(source, R.id.wvAmazon, "field 'wvAmazon'", WebView.class);
        fragment.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
        fragment.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        fragment.tvTotPaid = Utils.findRequiredViewAsType(source, R.id.tvTotPaid, "field 'tvTotPaid'", TextView.class);

        View tooltip = Utils.findRequiredView(source, R.id.amazon_tooltip, "field 'amazon_tooltip' and method 'onTooltipClose'");
        fragment.amazon_tooltip = Utils.castView(tooltip, R.id.amazon_tooltip, "field 'amazon_tooltip'", RelativeLayout.class);
        tooltipView = tooltip;
        // Dismissing the tip also sets tooltipClosed, so the fragment's onResume keeps the tip
        // hidden when the screen returns.
        tooltip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.tooltipClosed = true;
                fragment.amazon_tooltip.setVisibility(View.GONE);
            }
        });

        View captureButton = Utils.findRequiredView(source, R.id.btnCaptureOrder, "field 'btnCaptureOrder' and method 'onCaptureOrderClicked'");
        fragment.btnCaptureOrder = Utils.castView(captureButton, R.id.btnCaptureOrder, "field 'btnCaptureOrder'", Button.class);
        captureButtonView = captureButton;
        captureButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The web view and receipt are read at click time, so the capture uses the page
                // loaded at that moment and the receipt set in onViewReady.
                fragment.presenter.captureOrder(fragment.wvAmazon, fragment.receipt);
            }
        });

        fragment.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);

        // btnGoback has no field on the fragment; only its view is kept, through backButtonView,
        // so its listener can be removed.
        View backBtn = Utils.findRequiredView(source, R.id.btnGoback, "method 'onGoBackClicked'");
        backButtonView = backBtn;
        backBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.getHostActivity().onBackPressed();
            }
        });
    }

    @Override
    public void unbind() {
        AmazonCaptureFragment fragment = this.target;
        if (fragment == null) {
            // A second call to unbind fails here instead of dereferencing the button views that
            // were already cleared below.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        fragment.wvAmazon = null;
        fragment.tvOrderId = null;
        fragment.tvDate = null;
        fragment.tvTotPaid = null;
        fragment.amazon_tooltip = null;
        fragment.btnCaptureOrder = null;
        fragment.progress_bar = null;

        // Each listener holds the fragment, so removing it keeps the views from keeping the
        // fragment reachable.
        tooltipView.setOnClickListener(null);
        tooltipView = null;

        captureButtonView.setOnClickListener(null);
        captureButtonView = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
