package com.valbelio.kantar.feature.main.reward.voucher.myvouchers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.webapi.model.VoucherDetails;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import app.vouchers.VouchersCoordinator;
import app.vouchers.VouchersListView;

/**
 * Details of one redeemed voucher, loaded by the transaction id in the arguments: value, dates,
 * order reference, where the reward goes and a button that opens the gift card.
 */
public class MyVoucherDetailsFragment extends BaseFragment implements VouchersListView {

    public static final int DEFAULT_VALUE;

    /** Set when the details arrive; null until then. */
    public VoucherDetails voucherDetails;
    public String transactionId;

    @BindView(R.id.voucher_details_token) TextView tvToken;
    @BindView(R.id.voucher_details_date) TextView tv_date;
    @BindView(R.id.voucher_details_order_id) TextView tv_orderId;
    @BindView(R.id.voucher_details_info_title) TextView tv_info_title;
    @BindView(R.id.voucher_details_info) TextView tv_info;
    @BindView(R.id.voucher_details_retailer_name) TextView tv_retailerName;
    @BindView(R.id.voucher_details_logo) ImageView voucherLogo;
    @BindView(R.id.voucher_details_email) TextView tv_email;
    @BindView(R.id.voucher_details_goto_layout) ViewGroup tv_goto_layout;
    @BindView(R.id.voucher_details_paypal_layout) ViewGroup tv_paypal_layout;
    @BindView(R.id.voucher_details_paypal_info) TextView tv_paypal_info;
    @BindView(R.id.voucher_details_goto) Button btn_goto;
    @BindView(R.id.voucher_details_placeholder) TextView tv_placeholder;

    static {
        DEFAULT_VALUE = 0;
    }

    public MyVoucherDetailsFragment() {}

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_reward_my_voucher_details;
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        this.transactionId = arguments != null ? arguments.getString("transactionId") : null;
        ((VouchersCoordinator) getPresenter()).loadVoucherDetails(this.transactionId);
    }

    @Override
    public final void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.app_title_my_voucher);
        showHomeAsUp();
    }

    /**
     * Opens the gift card page in the browser. The button is enabled only when the details hold
     * its URL.
     */
    @OnClick(R.id.voucher_details_goto)
    public final void onClickGoTo() {
        if (voucherDetails != null && voucherDetails.getGiftCardUrl() != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(voucherDetails.getGiftCardUrl())));
        }
    }
}
