/*
 * Connects RewardHomeFragment to its layout. The constructor looks up each view by id in the given
 * root, casts it to the field's type, stores it on the fragment, and attaches a
 * RewardHomeClickListener to the six clickable views. Those six views are also kept in fields here
 * so that unbind can remove their listeners later. unbind clears the fragment's view fields and
 * the listeners and may run once; a second call throws. The constructor is marked for the UI
 * thread.
 */
package com.valbelio.kantar.feature.main.reward.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbelio.kantar.shared.android.view.TokenCounterNew;
import com.kantarworldpanel.shoppix.R;

import reward.home.RewardHomeClickListener;

public class RewardHomeFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which also marks the bindings as already cleared.
     */
    public RewardHomeFragment target;

    /**
     * Kept only so that unbind can remove the click listeners; the fragment fields hold the same
     * views cast to their types.
     */
    public View tokenCounterView;
    public View showPrizeDrawButtonView;
    public View showStoreButtonView;
    public View showScratchCardsButtonView;
    public View showVouchersButtonView;
    public View showShelfButtonView;

    @UiThread
    public RewardHomeFragment_ViewBinding(RewardHomeFragment target, View source) {
        this.target = target;

        // Each required lookup fails with an error naming the quoted field if the id is missing
        // from the layout or the view has another type. The layout must therefore contain every
        // one of these ids.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", NestedScrollView.class);
        target.cvScratchCard = Utils.findRequiredViewAsType(source, R.id.cvScratchCard, "field 'cvScratchCard'", CardView.class);
        target.scratchcardsAvailableText = Utils.findRequiredViewAsType(source, R.id.reward_top_intro_text, "field 'scratchcardsAvailableText'", TextView.class);
        View view;
        // Clickable views are first found as a plain View and then cast for the field, so the same
        // instance can take a listener and be remembered for unbind.
        view = Utils.findRequiredView(source, R.id.token_counter, "field 'mTokenCounter' and method 'onTokenCounterClicked'");
        target.mTokenCounter = Utils.castView(view, R.id.token_counter, "field 'mTokenCounter'", TokenCounterNew.class);
        tokenCounterView = view;
        // The second argument gives each of the six listeners a different number, 0 to 5, in the
        // order the views are bound here.
        view.setOnClickListener(new RewardHomeClickListener(target, 0));
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mContentView'", LinearLayoutCompat.class);
        target.mScrollArrow = Utils.findRequiredViewAsType(source, R.id.scroll_arrow, "field 'mScrollArrow'", ImageView.class);
        target.mVoucherLayout = Utils.findRequiredViewAsType(source, R.id.cvVoucher, "field 'mVoucherLayout'", CardView.class);
        target.mStoreLayout = Utils.findRequiredViewAsType(source, R.id.cvStore, "field 'mStoreLayout'", CardView.class);
        target.mShelfLayout = Utils.findRequiredViewAsType(source, R.id.cvShelf, "field 'mShelfLayout'", CardView.class);
        target.mPrizeLayout = Utils.findRequiredViewAsType(source, R.id.cvPrizedraw, "field 'mPrizeLayout'", CardView.class);
        target.tvPrizeTitle = Utils.findRequiredViewAsType(source, R.id.tvPrizeTitle, "field 'tvPrizeTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.reward_button_show_prize_draw, "field 'show_prize_draw' and method 'onButtonShowPrizeDrawClick'");
        target.show_prize_draw = Utils.castView(view, R.id.reward_button_show_prize_draw, "field 'show_prize_draw'", Button.class);
        showPrizeDrawButtonView = view;
        view.setOnClickListener(new RewardHomeClickListener(target, 1));
        target.tvStoreTitle = Utils.findRequiredViewAsType(source, R.id.tvStoreTitle, "field 'tvStoreTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.reward_button_show_store, "field 'mShowStore' and method 'onButtonShowStoreClicked'");
        target.mShowStore = Utils.castView(view, R.id.reward_button_show_store, "field 'mShowStore'", Button.class);
        showStoreButtonView = view;
        view.setOnClickListener(new RewardHomeClickListener(target, 2));
        target.tvRewardsTitle = Utils.findRequiredViewAsType(source, R.id.tvRewardsTitle, "field 'tvRewardsTitle'", TextView.class);
        target.tvShelfTitle = Utils.findRequiredViewAsType(source, R.id.tvShelfTitle, "field 'tvShelfTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.reward_button_show_scratchcards, "field 'mButton_show_scratchcards' and method 'onButtonSeeScratchCardsClick'");
        target.mButton_show_scratchcards = Utils.castView(view, R.id.reward_button_show_scratchcards, "field 'mButton_show_scratchcards'", Button.class);
        showScratchCardsButtonView = view;
        view.setOnClickListener(new RewardHomeClickListener(target, 3));
        view = Utils.findRequiredView(source, R.id.reward_button_show_vouchers, "field 'show_vouchers' and method 'onButtonShowVouchersClick'");
        target.show_vouchers = Utils.castView(view, R.id.reward_button_show_vouchers, "field 'show_vouchers'", Button.class);
        showVouchersButtonView = view;
        view.setOnClickListener(new RewardHomeClickListener(target, 4));
        view = Utils.findRequiredView(source, R.id.button_show_shelf, "field 'show_shelf' and method 'onButtonShowShelfClick'");
        target.show_shelf = Utils.castView(view, R.id.button_show_shelf, "field 'show_shelf'", Button.class);
        showShelfButtonView = view;
        view.setOnClickListener(new RewardHomeClickListener(target, 5));
        target.prizeDrawsEntriesText = Utils.findRequiredViewAsType(source, R.id.reward_redeem_list_prize_draws_entries, "field 'prizeDrawsEntriesText'", TextView.class);
    }

    @Override
    public final void unbind() {
        // Copies target to a local and nulls the field before clearing anything, so a repeat call
        // hits the check and throws instead of clearing twice.
        RewardHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the fragment's references to the old view hierarchy;
        // fragment code that reads these fields after unbind sees null.
        target.mScrollView = null;
        target.cvScratchCard = null;
        target.scratchcardsAvailableText = null;
        target.mTokenCounter = null;
        target.mContentView = null;
        target.mScrollArrow = null;
        target.mVoucherLayout = null;
        target.mStoreLayout = null;
        target.mShelfLayout = null;
        target.mPrizeLayout = null;
        target.tvPrizeTitle = null;
        target.show_prize_draw = null;
        target.tvStoreTitle = null;
        target.mShowStore = null;
        target.tvRewardsTitle = null;
        target.tvShelfTitle = null;
        target.mButton_show_scratchcards = null;
        target.show_vouchers = null;
        target.show_shelf = null;
        target.prizeDrawsEntriesText = null;

        // Listeners are removed from the remembered views so those views no longer hold listeners
        // pointing at the fragment, and then the references here are dropped too.
        tokenCounterView.setOnClickListener(null);
        tokenCounterView = null;
        showPrizeDrawButtonView.setOnClickListener(null);
        showPrizeDrawButtonView = null;
        showStoreButtonView.setOnClickListener(null);
        showStoreButtonView = null;
        showScratchCardsButtonView.setOnClickListener(null);
        showScratchCardsButtonView = null;
        showVouchersButtonView.setOnClickListener(null);
        showVouchersButtonView = null;
        showShelfButtonView.setOnClickListener(null);
        showShelfButtonView = null;
    }
}
