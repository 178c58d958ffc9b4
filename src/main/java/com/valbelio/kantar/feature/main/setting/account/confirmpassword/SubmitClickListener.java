/*
 * Handles a press of the confirm button: it hides the keyboard, logs an analytics event, then
 * either starts Facebook login or sends an email-and-password login through the presenter's remote
 * source. Results of the password login reach the presenter through PresenterCallback instances,
 * while the Facebook result arrives through the fragment's callbackManager.
 */
package com.valbelio.kantar.feature.main.setting.account.confirmpassword;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import app.analytics.Analytics;
import com.valbelio.kantar.feature.launcher.login.webapi.model.LoginPayload;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.facebook.login.LoginManager;
import app.login.LoginRemoteSource;
import login.LoginResponseMapper;
import app.confirmpassword.ConfirmPasswordPresenter;
import app.confirmpassword.PresenterCallback;
import app.common.util.ViewUtils;
import util.StringUtils;

import java.util.List;

public final class SubmitClickListener implements View.OnClickListener {

  public final ConfirmPasswordFragment fragment;

  public SubmitClickListener(ConfirmPasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    int i = ConfirmPasswordFragment.DEFAULT_INDEX;
    ConfirmPasswordFragment fragment = this.fragment;
    ViewUtils.hideKeyboard(fragment.getActivity());
    // Read before branching; ignored when the account is Facebook-connected.
    String password = fragment.mEditTextPassword.getText().toString();
    ConfirmPasswordPresenter presenter = (ConfirmPasswordPresenter) fragment
        .getPresenter();
    Analytics.logEvent("continue_email_done_init");
    UserPrefs userPrefs = (UserPrefs) presenter.userPrefs;
    // Same flag the fragment used to pick its layout.
    if (userPrefs.prefs.getBoolean("user_facebook_connect", false)) {
      LoginManager instance = LoginManager.getInstance();
      Activity activity = presenter.getActivity();
      // Asks only for the "email" read permission.
      instance.logInWithReadPermissions(activity, List.of("email"));
    } else if (!StringUtils.isEmpty(password)) {
      String userEmail = userPrefs.getUserShoppixEmail();
      // Null when no token has been stored.
      String fcmToken = userPrefs.prefs.getString("FCMToken", null);
      LoginRemoteSource loginRemoteSource = presenter.loginRemoteSource;
      LoginPayload payload =
          new LoginPayload(userEmail, password, StringUtils.getDeviceId(loginRemoteSource.application),
              fcmToken, "Android", Build.MODEL, Build.VERSION.RELEASE, "8.16.0", null);
      payload.setJwsToken(null);
      // The login call, response mapping and scheduling start only when subscribe is called here,
      // and the returned subscription is handed to the presenter through addSubscription.
      presenter.addSubscription(
          loginRemoteSource.apiClient.login(loginRemoteSource.getAPIMSubscriptionKey(), payload)
              .flatMap(new LoginResponseMapper(loginRemoteSource, 0))
              .compose(DefaultRxSchedulersApplier.applySchedulers())
              .doOnSubscribe(new PresenterCallback(presenter, 0))
              .subscribe(new PresenterCallback(presenter, 1), new PresenterCallback(presenter, 2)));
    }
  }
}
