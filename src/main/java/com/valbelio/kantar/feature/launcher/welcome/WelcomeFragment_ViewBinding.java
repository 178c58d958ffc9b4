/*
 * Binds WelcomeFragment's views from the inflated layout and wires its three buttons to
 * WelcomeClickListener instances. The constructor fills the fragment's fields and keeps each
 * clicked view so that unbind can clear its listener. unbind may run only once, after which the
 * fragment's view fields are null.
 */
package com.valbelio.kantar.feature.launcher.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.bridge.WelcomeClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.kantarworldpanel.shoppix.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
    public WelcomeFragment target;

    public View view2131363033;
    public View view2131363034;
    public View view2131363035;

    public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
        this.target = target;

        View view;
        target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitle'", TextView.class);
        target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'mLoginButton'", LoginButton.class);
        // This view is both stored in mFbLogin and given a click listener, so it is looked up once
        // and then cast separately.
        view = Utils.findRequiredView(source, R.id.welcome_button_fb, "field 'mFbLogin' and method 'onButtonFbClick'");
        target.mFbLogin = Utils.castView(view, R.id.welcome_button_fb, "field 'mFbLogin'", Button.class);
        // Each clicked view is kept in its own field only so that unbind can detach the listener.
        view2131363033 = view;
        // Each of the three buttons gets its own listener with a distinct index: 0 here, 1 for
        // login and 2 for sign-up.
        view.setOnClickListener(new WelcomeClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.welcome_button_login, "method 'onButtonLoginClick'");
        view2131363034 = view;
        view.setOnClickListener(new WelcomeClickListener(target, 1));
        view = Utils.findRequiredView(source, R.id.welcome_button_signup, "method 'onButtonSignupClick'");
        view2131363035 = view;
        view.setOnClickListener(new WelcomeClickListener(target, 2));
    }

    @Override
    public final void unbind() {
        WelcomeFragment target = this.target;
        // A second unbind call throws rather than running on a cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSubtitle = null;
        target.mLoginButton = null;
        target.mFbLogin = null;

        view2131363033.setOnClickListener(null);
        view2131363033 = null;
        view2131363034.setOnClickListener(null);
        view2131363034 = null;
        view2131363035.setOnClickListener(null);
        view2131363035 = null;
    }
}
