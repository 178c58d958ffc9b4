/*
 * Presenter for the reward home screen. On taking a view it styles the fragment with the user's
 * background colour, applies the scratchcard count, and sets each feature's state (shown, disabled
 * or hidden) from the fragment's state values. It also starts the incentive-progress request,
 * whose result is handled by ProgressConsumer, or by DispatchingConsumer on error. Both handlers,
 * like ErrorHandler, reach back into this presenter's public fields and its view.
 */
package com.valbelio.kantar.feature.main.reward.home;

import android.content.res.Resources;
import android.view.View;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.MvpView;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;
import com.kantarworldpanel.shoppix.R;

import compat.ColorCompat;

import incentive.IncentiveProgressApi;

import reward.home.DispatchingConsumer;
import reward.home.RewardHomeContract;

public final class RewardHomePresenter extends BaseFeedbackPresenter {
    /**
     * Shared user state read for the background colour, the scratchcard count and the metadata.
     * ErrorHandler's default path clears it.
     */
    public final UserService rewardHomeState;
    /**
     * ProgressConsumer and ErrorHandler cast this to UserPrefs to write preferences, so the object
     * passed in must be of that type.
     */
    public final UserPrefsContract preferences;
    public final IncentiveProgressApi progressRepository;
    /**
     * Built in the field initializer with this, before the constructor assigns the other fields.
     * ErrorHandler only stores the reference here, so the order causes no problem.
     */
    public final ErrorHandler errorHandler = new ErrorHandler(this);

    public RewardHomePresenter(UserPrefsContract prefs, UserService rewardHomeState,
        IncentiveProgressApi progressRepository) {
        this.rewardHomeState = rewardHomeState;
        this.preferences = prefs;
        this.progressRepository = progressRepository;
    }

    /**
     * Each call adds a new subscription. The request is run with the default schedulers, and its
     * success and error go to separate consumers.
     */
    public final void loadProgress() {
        addSubscription(progressRepository.getIncentiveProgress()
            .compose(DefaultRxSchedulersApplier.applySchedulers())
            .subscribe(new ProgressConsumer(this),
                new DispatchingConsumer(this, 0)));
    }

    @Override
    public final void onTakeView(MvpView view) {
        // The cast result is unused, but it still throws if the view is not a RewardHomeContract
        // before updateView runs.
        RewardHomeContract castView = (RewardHomeContract) view;
        updateView();
    }

    // Feature states by ordinal: 0 = shown, 1 = disabled, 2 = hidden.
    public final void updateView() {
        // The progress dialog is shown first and hidden at the end of this method.
        // ProgressConsumer and the error handlers also hide it when the request finishes.
        final RewardHomeContract view = (RewardHomeContract) getView();
        view.showProgressDialog();
        final RewardHomeContract castView = (RewardHomeContract) getView();
        final UserService userService = rewardHomeState;
        // The same colour value goes straight to the token counter and the button tints, while the
        // scratch card gets it resolved through ColorCompat.getColor with the activity.
        final int color = userService.getAppBackgroundColour();
        final RewardHomeFragment fragment = (RewardHomeFragment) castView;
        fragment.mTokenCounter.setVoucherBackgroundColor(color);
        fragment.cvScratchCard.setCardBackgroundColor(
            ColorCompat.getColor(fragment.getAppCompatActivity(), color));
        fragment.tintButtonBackground(fragment.show_prize_draw, color);
        fragment.tintButtonBackground(fragment.mShowStore, color);
        fragment.tintButtonBackground(fragment.show_vouchers, color);
        fragment.tintButtonBackground(fragment.show_shelf, color);
        final RewardHomeContract castView2 = (RewardHomeContract) getView();
        final int scratchcardCount = userService.getScratchcardsAvailableCount();
        final RewardHomeFragment fragment2 = (RewardHomeFragment) castView2;
        // Example: a count of 2 formats the scratchcard plural with 2. The state switch then
        // decides the final look: state 1 keeps the button visible but disabled and dimmed to 0.3
        // alpha, state 2 hides the button and the text, and state 0 only keeps the button visible.
        // A count of 0 or less hides the button but keeps the no-scratchcards text shown.
        if (scratchcardCount > 0) {
            Resources res = fragment2.getResources();
            String scratchCard = res.getQuantityString(R.plurals.reward_home_scratchcard_quantities,
                scratchcardCount, scratchcardCount);
            fragment2.scratchcardsAvailableText.setText(scratchCard);
            fragment2.mButton_show_scratchcards.setVisibility(View.VISIBLE);
            switch (fragment2.scratchCardsValue.ordinal()) {
                case 1:
                    fragment2.mButton_show_scratchcards.setEnabled(false);
                    fragment2.mButton_show_scratchcards.setAlpha(0.3f);
                    fragment2.scratchcardsAvailableText.setAlpha(0.3f);
                    break;
                case 2:
                    fragment2.mButton_show_scratchcards.setVisibility(View.GONE);
                    fragment2.scratchcardsAvailableText.setVisibility(View.GONE);
                    break;
                case 0:
                    fragment2.mButton_show_scratchcards.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            fragment2.mButton_show_scratchcards.setVisibility(View.GONE);
            fragment2.scratchcardsAvailableText.setText(R.string.reward_home_screen_no_scratchcards);
        }
        // The progress request starts here, before the section states below are applied. Its
        // result can therefore land on views that are still being configured.
        loadProgress();
        final RewardHomeContract castView3 = (RewardHomeContract) getView();
        final RewardHomeFragment fragment3 = (RewardHomeFragment) castView3;
        // This pattern repeats for the prize, voucher, store and shelf sections. State 1 dims the
        // layout and its button to 0.3 alpha and makes both unclickable, state 2 hides only the
        // layout, and state 0 only sets it visible without resetting alpha or clickability.
        switch (fragment3.prizeDrawsValue.ordinal()) {
            case 1:
                fragment3.mPrizeLayout.setAlpha(0.3f);
                fragment3.mPrizeLayout.setEnabled(false);
                fragment3.mPrizeLayout.setClickable(false);

                fragment3.show_prize_draw.setEnabled(false);
                fragment3.show_prize_draw.setClickable(false);
                fragment3.show_prize_draw.setAlpha(0.3f);
                break;
            case 2:
                fragment3.mPrizeLayout.setVisibility(View.GONE);
                break;
            case 0:
                fragment3.mPrizeLayout.setVisibility(View.VISIBLE);
                break;
        }
        switch (fragment3.myVouchersValue.ordinal()) {
            case 1:
                fragment3.mVoucherLayout.setAlpha(0.3f);
                fragment3.mVoucherLayout.setEnabled(false);
                fragment3.mVoucherLayout.setClickable(false);

                fragment3.show_vouchers.setEnabled(false);
                fragment3.show_vouchers.setClickable(false);
                fragment3.show_vouchers.setAlpha(0.3f);
                break;
            case 2:
                fragment3.mVoucherLayout.setVisibility(View.GONE);
                break;
            case 0:
                fragment3.mVoucherLayout.setVisibility(View.VISIBLE);
                break;
        }
        switch (fragment3.storeValue.ordinal()) {
            case 1:
                fragment3.mStoreLayout.setAlpha(0.3f);
                fragment3.mStoreLayout.setEnabled(false);
                fragment3.mStoreLayout.setClickable(false);

                fragment3.mShowStore.setEnabled(false);
                fragment3.mShowStore.setClickable(false);
                fragment3.mShowStore.setAlpha(0.3f);
                break;
            case 2:
                fragment3.mStoreLayout.setVisibility(View.GONE);
                break;
            case 0:
                fragment3.mStoreLayout.setVisibility(View.VISIBLE);
                break;
        }
        switch (fragment3.shelvesValue.ordinal()) {
            case 1:
                fragment3.mShelfLayout.setAlpha(0.3f);
                fragment3.mShelfLayout.setEnabled(false);
                fragment3.mShelfLayout.setClickable(false);

                fragment3.show_shelf.setEnabled(false);
                fragment3.show_shelf.setClickable(false);
                fragment3.show_shelf.setAlpha(0.3f);
                break;
            case 2:
                fragment3.mShelfLayout.setVisibility(View.GONE);
                break;
            case 0:
                fragment3.mShelfLayout.setVisibility(View.VISIBLE);
                break;
        }
        // The token counter has no separate button, so state 1 disables and dims only the counter
        // itself.
        switch (fragment3.tokenBalanceValue.ordinal()) {
            case 1:
                fragment3.mTokenCounter.setEnabled(false);
                fragment3.mTokenCounter.setClickable(false);

                fragment3.mTokenCounter.setAlpha(0.3f);
                break;
            case 2:
                fragment3.mTokenCounter.setVisibility(View.GONE);
                break;
            case 0:
                fragment3.mTokenCounter.setVisibility(View.VISIBLE);
                break;
        }
        ((RewardHomeContract) getView()).hideProgressDialog();
    }

    /**
     * This overload does the same as the MvpView one: it casts the view and refreshes the whole
     * screen.
     */
    @Override
    public final void onTakeView(Object view) {
        RewardHomeContract castView = (RewardHomeContract) view;
        updateView();
    }

    /**
     * Only fetches the progress again. Colours, the scratchcard count and the section states are
     * not reapplied.
     */
    public final void reloadData() {
        loadProgress();
    }
}
