/*
 * Shows one retailer's vouchers as a divided vertical list with pull-to-refresh. The fragment
 * reads the retailer and the user's token balance from its arguments and builds a
 * VoucherListAdapter over the retailer's vouchers. The adapter gets the presenter directly and
 * PullToRefreshListener gets the fragment, so taps and refreshes both reach the presenter's event
 * bus. It also stores the voucher-list feature toggle in a static field that VoucherClickListener
 * reads on every tap.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home.retailerpages;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Retailer;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Voucher;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.BoundViewHolder;
import com.kantarworldpanel.shoppix.R;

import app.divider.HorizontalDividerDecoration;
import app.featureflag.FeatureFlag;
import app.featureflag.FeatureFlags;
import app.featureflag.ToggleState;
import app.common.util.ViewUtils;
import voucherhome.VouchersPresenter;

import java.util.List;

public class RetailerVouchersPageFragment extends BaseFragment {

    public static final String ARG_RETAILER = "com.shoppix.partner";

    public static final String ARG_TOKEN_BALANCE = "com.shoppix.token_balance";

    /**
     * Shared by all instances and rewritten each time a page view is created, so the page created
     * last decides whether voucher taps are acted on.
     */
    public static ToggleState voucherListState;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mPullToRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    public VoucherListAdapter adapter;

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_reward_redeem_list_page;
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {

        // Set before the adapter and its listeners exist, so the first tap on this page already
        // sees this value.
        voucherListState = FeatureFlags.flags.getToggle(FeatureFlag.listVouchers);

        Retailer retailer;
        // Both arguments are mandatory: a missing retailer or token balance throws
        // IllegalArgumentException before any view is set up.
        if ((retailer = getArguments().getParcelable(ARG_RETAILER)) != null) {

            // -1 doubles as the "not provided" marker, so a stored balance of -1 is treated as
            // missing and rejected.
            int tokenBalance = getArguments().getInt(ARG_TOKEN_BALANCE, -1);
            if (tokenBalance != -1) {

                VouchersPresenter presenter = (VouchersPresenter) getPresenter();
                List<Voucher> voucherList = retailer.getVouchers();
                adapter = new VoucherListAdapter(presenter, voucherList, tokenBalance);
                mRecyclerView.addItemDecoration(new HorizontalDividerDecoration(getActivity(), true));
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mRecyclerView.setAdapter(adapter);
                mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshListener(this));
                mPullToRefreshLayout.setColorSchemeResources(ViewUtils.getAppColors());
            } else {
                throw new IllegalArgumentException(
                    "The current token balance is required but it was not provided. [" + ARG_TOKEN_BALANCE + "]");
            }
        } else {
            throw new IllegalArgumentException(
                "A retailer object is required but it was NULL. [" + ARG_RETAILER + "]");
        }
    }

    /**
     * Holds the two TextViews of one voucher row, which VoucherListAdapter fills in
     * onBindViewHolder.
     */
    public static class VoucherViewHolder extends BoundViewHolder {

        public static final int placeholderValue = 0;

        @BindView(R.id.voucher_item_image)
        TextView amountIcon;

        @BindView(R.id.voucher_item_text)
        TextView text;

        public VoucherViewHolder(View v) {
            super(v);
        }
    }

}
