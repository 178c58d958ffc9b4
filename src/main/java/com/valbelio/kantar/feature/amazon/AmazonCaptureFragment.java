/*
 * Shows a receipt's order number, date and total above a web view that loads the order's page,
 * with a tip that can be dismissed and a capture button, both wired in
 * AmazonCaptureFragment_ViewBinding. newInstance stores the Receipt in the arguments. onViewReady
 * reads it back before asking the presenter for the page url, because loadAmazonPage reads receipt
 * to fill the labels and build the url. tooltipClosed is shared with the binding's tooltip click
 * so that onResume keeps the tip hidden.
 */
package com.valbelio.kantar.feature.amazon;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valbelio.kantar.feature.main.receipt.webapi.model.Receipt;
import com.kantarworldpanel.shoppix.R;

import app.mobile.core.feature.amazon.AmazonCapturePresenter;
import app.mobile.core.feature.amazon.AmazonCaptureView;
import app.mobile.core.feature.amazon.AmazonCaptureWebViewClient;
import app.mobile.core.shared.fragment.BasePresenterFragment;

/**
 * Holds and displays WebView for capturing an Amazon order.
 */
public class AmazonCaptureFragment extends BasePresenterFragment<AmazonCapturePresenter> implements AmazonCaptureView {

    @BindView(R.id.wvAmazon)
    public WebView wvAmazon;

    @BindView(R.id.tvOrderId)
    public TextView tvOrderId;

    @BindView(R.id.tvDate)
    public TextView tvDate;

    @BindView(R.id.tvTotPaid)
    public TextView tvTotPaid;

    @BindView(R.id.amazon_tooltip)
    public RelativeLayout amazon_tooltip;

    @BindView(R.id.btnCaptureOrder)
    public Button btnCaptureOrder;

    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;

    /**
     * Set only by the tooltip click in the binding and never written to a bundle, so it lasts only
     * as long as this fragment instance.
     */
    public boolean tooltipClosed = false;

    public Receipt receipt = null;

    public static AmazonCaptureFragment newInstance(Receipt receipt) {
        Bundle bundle = new Bundle();
        // The key "receipt" must match the one onViewReady reads back.
        bundle.putParcelable("receipt", receipt);
        AmazonCaptureFragment amazonFragment = new AmazonCaptureFragment();
        amazonFragment.setArguments(bundle);
        return amazonFragment;
    }

    @Override
    public void loadAmazonPage(String url) {
        tvOrderId.setText(receipt.orderNumber);
        // The date is first formatted with the common_date_format pattern and then placed into the
        // date_amazon string.
        tvDate.setText(getString(R.string.date_amazon, receipt.submittedDateTime.toString(getString(R.string.common_date_format))));
        tvTotPaid.setText(getString(R.string.total_paid_amazon, receipt.total));

        // The page url carries a "{0}" placeholder for the order number
        final String amazonUrl = url.replace("{0}", receipt.orderNumber);

        // The client is given this fragment as its view, so page events come back through
        // AmazonCaptureView; JavaScript and script-opened windows are both enabled for the page.
        wvAmazon.setWebViewClient(new AmazonCaptureWebViewClient(this));
        wvAmazon.getSettings().setJavaScriptEnabled(true);
        wvAmazon.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // String.replace swaps every "{0}", so a url ending "?order={0}" with order number
        // "123-45" loads a url ending "?order=123-45".
        wvAmazon.loadUrl(amazonUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_amazon_capture;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
        getHostActivity().setTitle(getString(R.string.amazon_order));
        if (tooltipClosed) {
            amazon_tooltip.setVisibility(View.GONE);
        } else {
            amazon_tooltip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // receipt must be set before presenter.loadAmazonUrl, since loadAmazonPage dereferences it
        // for the labels and the url.
        receipt = getArguments().getParcelable("receipt");
        presenter.loadAmazonUrl();
    }
}
