/*
 * Shows the invite-friend settings screen and shares the user's referral code through the system
 * share chooser. Each time the screen resumes, it reads the profile and metadata from the
 * presenter's UserService and shows or hides the code views based on the "invite_friend"
 * preference. When that preference is on, it shows a progress dialog and requests the referral
 * details. ReferralStatusConsumer handles the result: it fills in the explanation text and stores
 * the bonus that the share message later uses.
 */
package com.valbelio.kantar.feature.main.setting.invite;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.webapi.metadata.model.Metadata;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.kantarworldpanel.shoppix.R;

import events.DetachEvent;

import io.reactivex.rxjava3.core.Observable;

import app.account.ApiCallMapper;
import app.setting.LogoutRepository;
import app.setting.ReferralFunction;
import app.view.ViewMarker;
import reward.home.DispatchingConsumer;

public class InviteFriendFragment extends BaseFragment implements ViewMarker {

  @BindView(R.id.invite_friend_action_button)
  Button mButtonAction;

  @BindView(R.id.invite_friends_referrer_code)
  TextView referrerCodeTextView;

  @BindView(R.id.invite_friends_referrer_code_label)
  TextView referrerCodeLabel;

  @BindView(R.id.text_view_invite_explanation)
  TextView textViewInviteExplanation;

  public static final int DEFAULT_VALUE = 0;

  /**
   * Set in onResume from the profile's referrer code, and null until then.
   */
  public String referrerCode;
  /**
   * Read from the fragment arguments when the view is created; it decides whether detaching posts
   * a DetachEvent.
   */
  public boolean fromNotification;
  /**
   * Written by ReferralStatusConsumer once the referral details arrive, and 0 until then. It is
   * inserted into the share body.
   */
  public int referralBonus;

  public InviteFriendFragment() {
  }

  public InviteFriendFragment(int i) {
  }

  @Override
  public final int getFragmentViewId() {
    return R.layout.fragment_setting_invite_friend;
  }

  /**
   * Builds a plain-text SEND intent whose subject and body come from string resources. The body is
   * formatted with the current referrerCode and referralBonus, and the intent is opened through a
   * chooser.
   */
  @OnClick(R.id.invite_friend_action_button)
  public void onButtonActionClicked() {
    String emailSubject = getString(R.string.setting_invite_friends_share_subject);
    String emailBody =
      getString(R.string.setting_invite_friends_share_body, referrerCode, referralBonus);

    Context activity = getActivity();
    Intent intent = new Intent().setAction("android.intent.action.SEND");
    intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
    intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
    intent.addFlags(524288);

    // Unwrap the context to find the hosting activity, if any.
    Context context = activity;
    Activity callingActivity;
    // Each pass either stops or moves one wrapper down. For example, a ContextThemeWrapper around
    // an Activity yields the Activity on the second pass, while a Context that is not a
    // ContextWrapper ends the loop with null.
    while (true) {
      if (!(context instanceof ContextWrapper)) {
        callingActivity = null;
        break;
      }
      if (context instanceof Activity) {
        callingActivity = (Activity) context;
        break;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    // The calling-activity extras are added only when the unwrapping found an Activity.
    if (callingActivity != null) {
      ComponentName componentName = callingActivity.getComponentName();
      intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
      intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
    }

    CharSequence chooserTitle = activity.getText(R.string.setting_invite_chooser_title);
    intent.setType("text/plain");
    intent.putExtra("android.intent.extra.SUBJECT", emailSubject);
    intent.putExtra("android.intent.extra.TEXT", (CharSequence) emailBody);
    intent.putExtra("android.intent.extra.HTML_TEXT", emailBody);
    if (!intent.hasExtra("android.intent.extra.TEXT")) {
      intent.putExtra("android.intent.extra.TEXT", Html.fromHtml(emailBody));
    }
    intent.setAction("android.intent.action.SEND");
    intent.removeExtra("android.intent.extra.STREAM");
    // No stream is shared, so no clip data or read-URI grant goes with it either.
    intent.setClipData(null);
    intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
    activity.startActivity(Intent.createChooser(intent, chooserTitle));
  }

  @Override
  public void onDetach() {
    super.onDetach();

    // Only screens opened from a notification announce their detach on the event bus.
    if (fromNotification) {
      getEventBus().post(new DetachEvent());
    }
  }

  @Override
  public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
    // Requires the arguments Bundle to be set. A missing "isNotification" key reads as false.
    fromNotification = getArguments().getBoolean("isNotification");
  }

  @Override
  public void onResume() {
    super.onResume();
    getActivity().setTitle(R.string.app_title_invite_friends);
    showHomeAsUp();

    InviteFriendPresenter presenter = (InviteFriendPresenter) getPresenter();
    UserService profileService = presenter.profileService;
    Profile profile = profileService.getProfile();
    Metadata metadata = profileService.getMetadata();
    int defaultBonus = 0;
    UserPrefsContract preferences = presenter.preferences;
    // The referrer code views are updated only when both the profile and the metadata are loaded;
    // otherwise they keep their current state.
    if (profile != null && metadata != null) {
      ViewMarker view = (ViewMarker) presenter.getView();
      String code = profile.getReferrerCode();
      boolean inviteFriendEnabled =
        ((UserPrefs) preferences).prefs.getBoolean("invite_friend", false);
      InviteFriendFragment fragment = (InviteFriendFragment) view;
      fragment.referrerCode = code;
      // With invites disabled, the label and share button are hidden. The code TextView's
      // visibility is left as it is.
      if (!inviteFriendEnabled) {
        fragment.referrerCodeLabel.setVisibility(View.INVISIBLE);
        fragment.mButtonAction.setVisibility(View.INVISIBLE);
      } else {
        fragment.referrerCodeTextView.setVisibility(View.VISIBLE);
        fragment.referrerCodeLabel.setVisibility(View.VISIBLE);
        fragment.referrerCodeTextView.setText(code);
      }
    }
    // This check is separate from the one above, so metadata may be null here.
    if (((UserPrefs) preferences).prefs.getBoolean("invite_friend", false)) {
      // If the metadata holds 25 referral bonus tokens, the bonus passed on is 25. Without
      // metadata it falls back to 0.
      int bonusTokens = metadata != null ? metadata.getReferralBonusTokens().intValue() : defaultBonus;
      ((ViewMarker) presenter.getView()).showProgressDialog();
      LogoutRepository repository = (LogoutRepository) presenter.referralInteractor;
      String accessToken = repository.getAccessToken();
      String apimSubscriptionKey = repository.getAPIMSubscriptionKey();
      Observable referralDetails = repository.client.getReferralDetails(accessToken, apimSubscriptionKey);
      ReferralFunction referralFunction = new ReferralFunction(repository, 1);
      // Errors from the referral call go to ApiCallMapper through onErrorResumeNext before
      // scheduling. The subscription is handed to the presenter, which holds it.
      presenter.addSubscription(referralDetails.onErrorResumeNext(new ApiCallMapper(repository, referralFunction, 2))
        .compose(DefaultRxSchedulersApplier.applySchedulers())
        .subscribe(new ReferralStatusConsumer(presenter, bonusTokens), new DispatchingConsumer(presenter, 5)));
    }
  }

}
