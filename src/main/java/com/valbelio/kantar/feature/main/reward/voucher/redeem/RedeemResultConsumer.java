/*
 * Handles an Rx result for the voucher presenter, with the type given at construction choosing the
 * case. Type 0 takes a Profile and switches the redeem screen into its success state. Any other
 * type takes an IncentiveProgress, stores the points balance on the presenter and sets up the
 * redeem button. Both cases first hide the progress dialog and cast the presenter's view to
 * RedeemVoucherFragment, so they work only while that fragment is the attached view.
 */
package com.valbelio.kantar.feature.main.reward.voucher.redeem;

import android.view.View;

import app.demographic.gender.ClickHandler;

import com.valbelio.kantar.shared.webapi.incentiveprogress.model.IncentiveProgress;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.functions.Consumer;

import voucher.VoucherPresenter;
import voucher.VoucherView;

public final class RedeemResultConsumer implements Consumer {
  public final int type;
  public final VoucherPresenter presenter;

  public RedeemResultConsumer(VoucherPresenter presenter, int type) {
    this.type = type;
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object object) {
    VoucherPresenter voucherPresenter = this.presenter;
    switch (type) {
      case 0:
        Profile profile = (Profile) object;
        ((VoucherView) voucherPresenter.getView()).hideProgressDialog();
        RedeemVoucherFragment redeemVoucherFragment = (RedeemVoucherFragment) ((VoucherView) voucherPresenter.getView());
        redeemVoucherFragment.voucherAmount.setText(
            redeemVoucherFragment
                .voucher
                .getCurrencyValue());
        redeemVoucherFragment.voucherImage.setImageResource(
            redeemVoucherFragment.voucher.getIconResourceId());
        redeemVoucherFragment.voucherTitle.setText(
            redeemVoucherFragment.getString(
                R.string.app_title_voucher, redeemVoucherFragment.voucher.getRetailerName()));
        // Success state: the details text is replaced and the terms are hidden but keep their
        // space (INVISIBLE). The button is relabelled and gets a new listener in place of the
        // redeem handler.
        redeemVoucherFragment.voucherDetails.setText(R.string.reward_voucher_success_text);
        redeemVoucherFragment.voucherTerms.setVisibility(View.INVISIBLE);
        redeemVoucherFragment.voucherButton.setText(R.string.reward_voucher_success_action_see_rewards);
        redeemVoucherFragment.voucherButton.setOnClickListener(
            new ClickHandler(redeemVoucherFragment, 10));
        redeemVoucherFragment.voucherButton.setVisibility(View.VISIBLE);
        voucherPresenter.triggerFeedback();
        return;
      default:
        IncentiveProgress incentiveProgress = (IncentiveProgress) object;
        ((VoucherView) voucherPresenter.getView()).hideProgressDialog();
        int currentPointsBalance = incentiveProgress.getCurrentPointsBalance();
        // This balance is what onButtonRedeemClick compares with the voucher's token value.
        voucherPresenter.attempts = currentPointsBalance;
        RedeemVoucherFragment redeemVoucherFragment2 =
            (RedeemVoucherFragment) ((VoucherView) voucherPresenter.getView());
        int i = voucherPresenter.attempts;
        redeemVoucherFragment2.voucherButton.setVisibility(View.VISIBLE);
        // Example: a voucher costing 500 with a balance of 300 enters this branch. A balance of
        // 500 or more skips it and only relabels the button.
        if (redeemVoucherFragment2.voucher.getTokensValue() > i) {
          redeemVoucherFragment2.voucherButton.setText(R.string.reward_voucher_my_vouchers_empty_button);
          // The ordinal of the toggle state decides how an unaffordable button looks. 0 leaves it
          // visible, 1 dims it to 30% alpha and disables it, 2 removes it with GONE, and any other
          // ordinal leaves it visible.
          int ordinal = redeemVoucherFragment2.analyticsTracker.ordinal();
          if (ordinal == 0) {
            redeemVoucherFragment2.voucherButton.setVisibility(View.VISIBLE);
            return;
          }
          if (ordinal != 1) {
            if (ordinal != 2) {
              return;
            }
            redeemVoucherFragment2.voucherButton.setVisibility(View.GONE);
            return;
          }
          redeemVoucherFragment2.voucherButton.setEnabled(false);
          redeemVoucherFragment2.voucherButton.setClickable(false);
          redeemVoucherFragment2.voucherButton.setAlpha(0.3f);
          return;
        }
        redeemVoucherFragment2.voucherButton.setText(R.string.reward_voucher_action);
        return;
    }
  }
}
