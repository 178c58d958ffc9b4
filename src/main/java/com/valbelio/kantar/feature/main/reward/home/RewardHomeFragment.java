/*
 * Rewards home screen. When its view is created, it reads six feature toggles into public fields
 * and hooks a scroll listener. On each resume it hides the host's toolbar text, sets the title,
 * shows the up arrow and asks the presenter to load progress. User actions do not navigate
 * directly: each bound button, the token counter and the info menu item post an event on the
 * presenter's event bus, and the response is left to whatever subscribes. The annotated view
 * fields are filled and cleared by RewardHomeFragment_ViewBinding.
 */
package com.valbelio.kantar.feature.main.reward.home;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.view.TokenCounterNew;
import com.kantarworldpanel.shoppix.R;

import compat.ColorCompat;
import app.common.util.ViewUtils;

import app.featureflag.FeatureFlag;
import app.featureflag.FeatureFlags;
import app.featureflag.ToggleState;

import events.RewardInfoEvent;

import app.voucher.EnabledFlag;
import app.voucher.LoadingFlag;
import app.voucher.SelectionFlag;
import app.voucher.ShelfEvent;
import app.voucher.VisibilityFlag;

import reward.home.RewardHomeContract;

import app.reward.event.OpenVouchersListEvent;

public class RewardHomeFragment extends BaseFragment implements RewardHomeContract {

    public static final int NO_FLAGS = 0;

    @BindView(R.id.scrollview)
    NestedScrollView mScrollView;

    @BindView(R.id.cvScratchCard)
    CardView cvScratchCard;

    @BindView(R.id.reward_top_intro_text)
    TextView scratchcardsAvailableText;

    @BindView(R.id.token_counter)
    TokenCounterNew mTokenCounter;

    @BindView(R.id.main_container)
    LinearLayoutCompat mContentView;

    @BindView(R.id.scroll_arrow)
    ImageView mScrollArrow;

    @BindView(R.id.cvVoucher)
    CardView mVoucherLayout;
    @BindView(R.id.cvStore)
    CardView mStoreLayout;
    @BindView(R.id.cvShelf)
    CardView mShelfLayout;
    @BindView(R.id.cvPrizedraw)
    CardView mPrizeLayout;

    @BindView(R.id.tvPrizeTitle)
    TextView tvPrizeTitle;
    @BindView(R.id.reward_button_show_prize_draw)
    Button show_prize_draw;

    @BindView(R.id.tvStoreTitle)
    TextView tvStoreTitle;
    @BindView(R.id.reward_button_show_store)
    Button mShowStore;

    @BindView(R.id.tvRewardsTitle)
    TextView tvRewardsTitle;
    @BindView(R.id.reward_button_show_scratchcards)
    Button mButton_show_scratchcards;
    @BindView(R.id.reward_button_show_vouchers)
    Button show_vouchers;

    @BindView(R.id.tvShelfTitle)
    TextView tvShelfTitle;
    @BindView(R.id.button_show_shelf)
    Button show_shelf;

    @BindView(R.id.reward_redeem_list_prize_draws_entries)
    TextView prizeDrawsEntriesText;

    /**
     * Toggle states read from FeatureFlags in onFragmentViewCreated; they stay null until then and
     * are not re-read on resume.
     */
    public ToggleState prizeDrawsValue;
    public ToggleState scratchCardsValue;
    public ToggleState myVouchersValue;
    public ToggleState shelvesValue;
    public ToggleState tokenBalanceValue;
    public ToggleState storeValue;

    public RewardHomeFragment() {}

    public RewardHomeFragment(int i) {}

    /**
     * Loads the btn_voucher_bg ripple, recolors its first layer when that layer is a
     * GradientDrawable, and sets the ripple as the button background. If the drawable cannot be
     * loaded, the button is left unchanged. A first layer of another kind is set without
     * recoloring. The resource must be a RippleDrawable or the cast throws.
     */
    public final void tintButtonBackground(Button button, @ColorRes int color) {
        RippleDrawable voucherBackground = (RippleDrawable) ViewUtils.getDrawable(getAppCompatActivity(), R.drawable.btn_voucher_bg);
        if (voucherBackground != null) {
            Drawable shape = voucherBackground.getDrawable(0);
            if (shape instanceof GradientDrawable) {
                ((GradientDrawable) shape).setColor(ColorCompat.getColor(getAppCompatActivity(), color));
            }
            button.setBackground(voucherBackground);
        }
    }

    @Override
    public final void onFragmentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Toggles are read each time the view is created, so a recreated view picks up changed
        // flags.
        prizeDrawsValue = FeatureFlags.flags.getToggle(
                FeatureFlag.prizeDraws);
        scratchCardsValue = FeatureFlags.flags.getToggle(
                FeatureFlag.scratchCards);
        myVouchersValue = FeatureFlags.flags.getToggle(
                FeatureFlag.myVouchers);
        shelvesValue = FeatureFlags.flags.getToggle(
                FeatureFlag.shelves);
        tokenBalanceValue = FeatureFlags.flags.getToggle(
                FeatureFlag.tokenBalance);
        storeValue = FeatureFlags.flags.getToggle(
                FeatureFlag.store);

        // Set here rather than in onCreate because mScrollView exists only once the view has been
        // created and bound.
        mScrollView.setOnScrollChangeListener(new ScrollChangeListener(this));
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_reward_home;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The toolbar text view belongs to the host activity, so it is looked up there and hidden
        // on every resume. The host layout must contain home_toolbar_text, or setVisibility is
        // called on null.
        TextView toolbarText = getActivity().findViewById(R.id.home_toolbar_text);
        toolbarText.setVisibility(View.GONE);

        getActivity().setTitle(R.string.app_title_rewards);
        showHomeAsUp();
        // Loading in onResume refreshes progress each time the screen comes back to the
        // foreground.
        loadData();
    }

    public final void loadData() {
        // Skips loading when no presenter is attached; otherwise the presenter must be a
        // RewardHomePresenter for the cast to succeed.
        if (getPresenter() != null) {
            ((RewardHomePresenter) getPresenter()).loadProgress();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call Android does not invoke onCreateOptionsMenu, so the info item would
        // never be added.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_reward_home, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the info item is handled here: it posts RewardInfoEvent and consumes the click,
        // while other items go to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_action_info:
                ((RewardHomePresenter) getPresenter()).getEventBus().post(new RewardInfoEvent());
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each click handler posts one event type, built with false, on the presenter's bus and
     * returns at once; the fragment does not handle the outcome itself.
     */
    @OnClick(R.id.reward_button_show_prize_draw)
    public void onButtonShowPrizeDrawClick() {
        ((RewardHomePresenter) getPresenter()).getEventBus().post(new VisibilityFlag(false));
    }

    @OnClick(R.id.reward_button_show_store)
    public void onButtonShowStoreClicked() {
        ((RewardHomePresenter) getPresenter()).getEventBus().post(new OpenVouchersListEvent(false));
    }

    @OnClick(R.id.reward_button_show_scratchcards)
    public void onButtonSeeScratchCardsClick() {
        ((RewardHomePresenter) getPresenter()).getEventBus().post(new LoadingFlag(false));
    }

    @OnClick(R.id.reward_button_show_vouchers)
    public void onButtonShowVouchersClick() {
        ((RewardHomePresenter) getPresenter()).getEventBus().post(new SelectionFlag(false));
    }

    @OnClick(R.id.button_show_shelf)
    public void onButtonShowShelfClick() {
        ((RewardHomePresenter) getPresenter()).getEventBus().post(new ShelfEvent(false));
    }

    @OnClick(R.id.token_counter)
    public void onTokenCounterClicked() {
        ((RewardHomePresenter) getPresenter()).getEventBus().post(new EnabledFlag(false));
    }
}
