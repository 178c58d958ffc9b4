/*
 * Shows the welcome screen and hands its sign-up, log-in and Facebook buttons to the
 * WelcomePresenter or the Facebook SDK. On view creation it logs out any Facebook session, builds
 * a CallbackManager and registers FacebookLoginCallback on the bound login button; Facebook
 * results reach that callback only because onActivityResult forwards them. submitCredentials
 * records the email and flag on the presenter and, for a non-empty email, subscribes a Facebook
 * registration call whose start, result and error go to presenter-side consumers.
 */
package com.valbelio.kantar.feature.launcher.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.bridge.FacebookLoginCallback;
import app.bridge.ProgressErrorConsumer;
import app.bridge.SignupResultConsumer;
import app.bridge.WelcomePresenter;
import app.bridge.WelcomeView;
import app.model.GoToLoginEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.kantarworldpanel.shoppix.R;

import java.util.Arrays;
import java.util.List;

public class WelcomeFragment extends BaseFragment implements WelcomeView {

    public static final int DEFAULT_MODE = 0;

    @BindView(R.id.subtitle)
    TextView mSubtitle;

    @BindView(R.id.login_button)
    com.facebook.login.widget.LoginButton mLoginButton;

    @BindView(R.id.welcome_button_fb)
    Button mFbLogin;

    public boolean isWaitlist;

    public CallbackManager callbackManager;

    public String pendingEmail;

    public WelcomeFragment() {
    }

    public WelcomeFragment(int i) {
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_welcome;
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        mSubtitle.setMovementMethod(LinkMovementMethod.getInstance());
        LoginManager.getInstance().logOut();
        callbackManager = CallbackManager.Factory.create();
        mLoginButton.setReadPermissions(List.of("email"));
        // getArguments() must be non-null here or this throws; a missing key reads as false,
        // meaning not waitlist.
        isWaitlist = getArguments().getBoolean("com.shoppix.isWaitlist");
        mLoginButton.registerCallback(callbackManager, new FacebookLoginCallback(this));
        // In waitlist mode the Facebook login starts at once, without a tap; this runs after
        // registerCallback so the callback is already in place for the result.
        if (isWaitlist) {
            onButtonFbClick();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, the Facebook login result never reaches the callback registered in
        // onFragmentViewCreated.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.welcome_button_signup)
    public void onButtonSignupClick() {
        ((WelcomePresenter) getPresenter()).checkTaldanex("email", "");
    }

    @OnClick(R.id.welcome_button_login)
    public void onButtonLoginClick() {
        ((WelcomePresenter) getPresenter()).getEventBus().post(new GoToLoginEvent());
    }

    @OnClick(R.id.welcome_button_fb)
    public void onButtonFbClick() {
        // Clears any current Facebook session before asking for both public_profile and email.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("public_profile", "email"));
    }

    public final void submitCredentials(String email, String permanentEmail, boolean deviceId) {
        WelcomePresenter presenter = (WelcomePresenter) getPresenter();
        // These presenter fields are set even when email is empty and no request is made.
        presenter.pendingEmail = email;
        presenter.pending = deviceId;
        if (!TextUtils.isEmpty(email)) {
            // The presenter keeps the subscription, and applySchedulers picks its threads;
            // ProgressErrorConsumer is used with 0 on subscribe and with 1 as the error handler.
            presenter.addSubscription(presenter.welcomeRepository.registerWithFacebook(email, permanentEmail)
                    .compose(DefaultRxSchedulersApplier.applySchedulers())
                    .doOnSubscribe(new ProgressErrorConsumer(presenter, 0))
                    .subscribe(new SignupResultConsumer(presenter, deviceId, permanentEmail),
                            new ProgressErrorConsumer(presenter, 1)));
        }
    }
}
