/*
 * Presenter for the invite-friend screen. It holds the user service, the referral data source and
 * the preferences that the fragment reads in onResume. When a view is attached, it replaces the
 * explanation text with a no-referral message if the "invite_friend" preference is off. It assumes
 * the preferences object is a UserPrefs and the attached view is an InviteFriendFragment.
 */
package com.valbelio.kantar.feature.main.setting.invite;

import android.widget.TextView;

import app.actions.ErrorHandler;
import app.setting.ConfigStore;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.MvpView;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;
import com.kantarworldpanel.shoppix.R;

public final class InviteFriendPresenter extends BaseFeedbackPresenter {
  public final UserPrefsContract preferences;
  public final UserService profileService;
  public final ConfigStore referralInteractor;
  public final ErrorHandler viewAttachListener;

  public InviteFriendPresenter(
    UserService profileService,
    ConfigStore referralInteractor,
    UserPrefsContract userPrefsContract) {
    this.viewAttachListener = new ErrorHandler(this, 4);
    this.profileService = profileService;
    this.referralInteractor = referralInteractor;
    this.preferences = userPrefsContract;
  }

  /**
   * Runs when a view is attached, so the no-referral text is in place before any referral details
   * load.
   */
  @Override
  public final void onTakeView(MvpView view) {
    showNoReferralMessage();
  }

  public final void showNoReferralMessage() {
    // A missing preference counts as disabled, so the message is shown in that case too.
    if(!((UserPrefs) preferences).prefs.getBoolean("invite_friend", false)){
      TextView textViewInviteExplanation =
              ((InviteFriendFragment) getView()).textViewInviteExplanation;
      textViewInviteExplanation.setText(
              textViewInviteExplanation.getContext().getString(R.string.setting_invite_no_referral));
    }
  }
}
