/*
 * Receives the referral status fetched in InviteFriendFragment.onResume. It hides the progress
 * dialog and picks the explanation text from the number of referrals already made. It also stores
 * the referral bonus on the fragment so the share message can include it.
 */
package com.valbelio.kantar.feature.main.setting.invite;

import com.valbelio.kantar.feature.main.home.webapi.model.ProfileReferralStatus;
import com.kantarworldpanel.shoppix.R;

import app.view.ViewMarker;

import io.reactivex.rxjava3.functions.Consumer;

public final class ReferralStatusConsumer implements
  Consumer<ProfileReferralStatus> {

  public ReferralStatusConsumer(
    InviteFriendPresenter presenter,
    int referralBonus) {
    this.presenter = presenter;
    this.referralBonus = referralBonus;
  }

  public final InviteFriendPresenter presenter;

  public final int referralBonus;

  @Override
  public void accept(ProfileReferralStatus referralStatus) {

    String message;
    ((ViewMarker) presenter.getView()).hideProgressDialog();

    ViewMarker view = (ViewMarker) presenter.getView();
    int referealBalence = referralStatus.getReferealBalence();
    InviteFriendFragment inviteFriendFragment = ((InviteFriendFragment) view);
    int referralBonusToken = referralBonus;

    // For a balance of 1, the single-referral text is used with the bonus. For 3, the plural text
    // gets 3 and the bonus. A balance of 0 or below falls through to the zero text.
    if (referealBalence == 1) {
      message = inviteFriendFragment.textViewInviteExplanation.getContext()
              .getString(R.string.setting_invite_intro_1, referralBonusToken);
    } else if (referealBalence > 1) {
      message = inviteFriendFragment.textViewInviteExplanation.getContext()
              .getString(R.string.setting_invite_intro_more, referealBalence, referralBonusToken);
    } else {
      message = inviteFriendFragment.textViewInviteExplanation.getContext()
              .getString(R.string.setting_invite_intro_0, referralBonusToken);
    }

    // The fragment's share body reads this value, so sharing before this point sends a bonus of 0.
    inviteFriendFragment.referralBonus = referralBonusToken;
    inviteFriendFragment.textViewInviteExplanation.setText(message);
  }
}
