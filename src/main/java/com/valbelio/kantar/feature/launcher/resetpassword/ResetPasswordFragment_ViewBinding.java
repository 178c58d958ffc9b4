/*
 * Connects the fragment's annotated fields and Done-button click to views in its inflated layout.
 * The constructor looks up each required view by id and stores it in the fragment's fields, then
 * installs a click listener. unbind reverses this, clearing the fields and the listener, and it
 * may run only once.
 */
package com.valbelio.kantar.feature.launcher.resetpassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

import app.ui2.FragmentClickListener;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    public ResetPasswordFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    public View buttonDoneView;

    public ResetPasswordFragment_ViewBinding(final ResetPasswordFragment target, View source) {
        this.target = target;

        View view;
        target.mEditTextEmail = Utils.findRequiredViewAsType(source, R.id.reset_password_edit_text_email, "field 'mEditTextEmail'", EditText.class);
        target.mErrorEmail = Utils.findRequiredViewAsType(source, R.id.reset_password_error_email, "field 'mErrorEmail'", TextView.class);
        target.mTextViewError = Utils.findRequiredViewAsType(source, R.id.reset_password_text_view_error, "field 'mTextViewError'", TextView.class);
        // One lookup serves both the field and the click handler; the description string names
        // both for the missing-view error message.
        view = Utils.findRequiredView(source, R.id.reset_password_button_done, "field 'mButtonDone' and method 'onButtonLoginClick'");
        target.mButtonDone = Utils.castView(view, R.id.reset_password_button_done, "field 'mButtonDone'", Button.class);
        buttonDoneView = view;
        view.setOnClickListener(new FragmentClickListener(target, 0));
    }

    @Override
    public final void unbind() {
        ResetPasswordFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditTextEmail = null;
        target.mErrorEmail = null;
        target.mTextViewError = null;
        target.mButtonDone = null;

        // Removing the listener drops the button's reference to the fragment after the view goes
        // away.
        buttonDoneView.setOnClickListener(null);
        buttonDoneView = null;
    }
}
