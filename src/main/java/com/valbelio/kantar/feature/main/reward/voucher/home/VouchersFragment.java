/*
 * Voucher screen that reads its content from fragment arguments: an optional notification flag, a
 * list of category strings and a parcelled voucher. Feature toggles read at view creation decide,
 * in updateViewStates, whether the voucher title and list and the token counter are shown, dimmed
 * or removed. On resume it hides the activity's product-count header and shows the vouchers title
 * with an up button. The info menu item, the token counter and a detach after opening from a
 * notification each post an event on the shared event bus. The nested VoucherViewHolder holds the
 * views of one voucher row, which its binding class fills.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.featureflag.FeatureFlag;
import app.featureflag.FeatureFlags;
import app.featureflag.FeatureToggleStore;
import app.featureflag.ToggleState;
import app.voucher.EnabledFlag;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Voucher;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.BoundViewHolder;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.valbelio.kantar.shared.android.view.TokenCounterNew;
import com.kantarworldpanel.shoppix.R;

import events.DetachEvent;
import events.RewardInfoSkippableEvent;

import app.reward.VoucherDetailView;

import java.util.ArrayList;

public class VouchersFragment extends BaseFragment implements VoucherDetailView {
    /**
     * Read from the "category" argument. It is null when that key is missing.
     */
    public ArrayList categories;
    public VoucherAdapter viewState;
    /**
     * Read from the "voucherName" argument as a parcelable, so it is null when the key is missing.
     */
    public Voucher voucher;

    @BindView(R.id.token_counter)
    TokenCounterNew mTokenCounter;
    @BindView(R.id.main_container)
    ViewGroup mContentView;
    @BindView(R.id.ivVoucherDetail)
    ImageView ivVoucherDetail;
    @BindView(R.id.tvVoucherDesc)
    TextView tvVoucherDesc;
    @BindView(R.id.tvVoucherTitle)
    TextView tvVoucherTitle;
    @BindView(R.id.rvVoucher)
    RecyclerView rvVoucher;
    @BindView(R.id.background_1)
    ViewGroup background1;

    public boolean fromNotification;
    /**
     * Both must be set by onFragmentViewCreated before updateViewStates runs, since a switch on a
     * null value throws.
     */
    public ToggleState tokenBalance, listVouchers;

    public VouchersFragment() {
    }

    /**
     * The argument is not stored, so this constructor behaves like the no-argument one.
     */
    public VouchersFragment(int i) {
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_voucher_home_list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final void onFragmentViewCreated(View rootView, Bundle savedInstanceState) {
        Bundle fragmentArguments = getArguments();
        FeatureToggleStore flags = FeatureFlags.flags;
        // getArguments must not return null here. A missing "isNotification" key reads as false,
        // which stops DetachEvent from being posted in onDetach.
        fromNotification = fragmentArguments.getBoolean("isNotification");
        categories = fragmentArguments.getStringArrayList("category");
        voucher = fragmentArguments.getParcelable("voucherName");
        boolean isCarousel = fragmentArguments.getBoolean("isCarousel");
        tokenBalance = flags.getToggle(FeatureFlag.tokenBalance);
        listVouchers = flags.getToggle(FeatureFlag.listVouchers);
    }

    @Override
    public final void onResume() {
        super.onResume();
        //Remove product count/quota header from main toolbar
        TextView tvProductCountHeader = getActivity().findViewById(R.id.home_toolbar_text);
        // The hosting activity's layout must contain home_toolbar_text, or this call throws a
        // NullPointerException.
        tvProductCountHeader.setVisibility(View.GONE);
        //Show title and home button in toolbar
        getActivity().setTitle(R.string.app_title_vouchers);
        showHomeAsUp();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_reward_home, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_action_info) {
            // Only the info item is handled here and reported as consumed; every other item goes
            // to the superclass.
            getEventBus().post(new RewardInfoSkippableEvent());
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Posted only when the "isNotification" argument was true.
        if (fromNotification) {
            getEventBus().post(new DetachEvent());
        }
    }

    @OnClick(R.id.token_counter)
    public void onTokenCounterClick() {
        RxBus rxBus = getEventBus();
        // A token counter click only posts EnabledFlag(false) on the event bus.
        rxBus.post(new EnabledFlag(false));
    }

    /**
     * listVouchers controls the voucher title and the voucher list together. Disabled keeps both
     * visible at 30% opacity and not clickable, while Hidden removes both.
     */
    public final void updateViewStates() {
        //Main container view and background should be visible regardless of toggle state
        //Consequently, mContentView and background1 aren't mentioned in any of the below switches

        //Selectively remove/disable individual views, based on toggle state:
        switch (listVouchers) {
            case Enabled:
                // Enabled only sets visibility. Alpha, enabled state and clickability left by an
                // earlier Disabled call are not restored.
                tvVoucherTitle.setVisibility(View.VISIBLE);
                rvVoucher.setVisibility(View.VISIBLE);
                break;
            case Disabled:
                tvVoucherTitle.setEnabled(false);
                tvVoucherTitle.setClickable(false);
                tvVoucherTitle.setAlpha(0.3f);
                rvVoucher.setEnabled(false);
                rvVoucher.setClickable(false);
                rvVoucher.setAlpha(0.3f);
                break;
            case Hidden:
                tvVoucherTitle.setVisibility(View.GONE);
                rvVoucher.setVisibility(View.GONE);
                break;
        }
        switch (tokenBalance) {
            // Applies the same three-way rule to the token counter alone.
            case Enabled:
                mTokenCounter.setVisibility(View.VISIBLE);
                break;
            case Disabled:
                mTokenCounter.setEnabled(false);
                mTokenCounter.setClickable(false);
                mTokenCounter.setAlpha(0.3f);
                break;
            case Hidden:
                mTokenCounter.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * One voucher row. Its fields are package-private so the binding class in the same package can
     * assign them and later set them back to null.
     */
    public static class VoucherViewHolder extends BoundViewHolder {

        public static final int DEFAULT_CODE = 0;

        @BindView(R.id.voucher_item_image)
        TextView amountIcon;

        @BindView(R.id.tvVoucherTitle)
        TextView tvVoucherTitle;

        @BindView(R.id.btnTokens)
        Button btnTokens;

        /**
         * Only passes the item view up to the superclass. Field lookup happens in
         * VouchersFragment$VoucherViewHolder_ViewBinding.
         */
        public VoucherViewHolder(View itemView) {
            super(itemView);
        }
    }
}
