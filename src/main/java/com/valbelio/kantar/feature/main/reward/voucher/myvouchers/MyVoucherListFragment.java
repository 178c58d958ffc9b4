package com.valbelio.kantar.feature.main.reward.voucher.myvouchers;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.BoundViewHolder;
import com.kantarworldpanel.shoppix.R;

import app.bridge.DispatchingCallback;
import app.featureflag.FeatureFlag;
import app.featureflag.FeatureFlags;
import app.featureflag.ToggleState;
import app.vouchers.VouchersPresenter;
import app.vouchers.VouchersView;

/**
 * The vouchers the user has redeemed, newest first, with pull to refresh. With none, an empty
 * view offers to go snapping, shown, dimmed or hidden by the camera feature toggle.
 */
public class MyVoucherListFragment extends BaseFragment implements VouchersView {

    public static final int DEFAULT_VALUE;

    public VoucherListAdapter adapter;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.empty_view) ViewGroup mEmptyView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mPullToRefreshLayout;
    /** The camera toggle; it decides the state of the empty view's button. */
    public ToggleState provider;
    public boolean fromNotification;

    static {
        DEFAULT_VALUE = 0;
    }

    public MyVoucherListFragment() {}

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_reward_my_vouchers;
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        // A missing arguments bundle or key reads as false.
        Bundle arguments = getArguments();
        this.fromNotification = arguments != null && arguments.getBoolean("isNotification");
        this.provider = FeatureFlags.flags.getToggle(FeatureFlag.camera);
        this.adapter = new VoucherListAdapter(this, (VouchersPresenter) getPresenter());
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.mRecyclerView.setAdapter(this.adapter);

        // Any kind but 1, 12 and 13 reloads the voucher list on pull to refresh.
        mPullToRefreshLayout.setOnRefreshListener(new DispatchingCallback(this, 14));
    }

    @Override
    public final void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.home_item_my_vouchers_action);
        showHomeAsUp();
    }

    /**
     * One redeemed voucher row. Its fields are set by the generated binding.
     */
    public static class VoucherItemViewHolder extends BoundViewHolder {
        @BindView(R.id.my_voucher_item_text) TextView text;
        @BindView(R.id.my_voucher_item_date) TextView date;
        @BindView(R.id.my_voucher_item_icon) TextView voucherIcon;

        public VoucherItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
