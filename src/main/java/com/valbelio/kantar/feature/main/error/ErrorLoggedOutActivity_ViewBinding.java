/*
 * Wires the log-back-in button of ErrorLoggedOutActivity. The constructor finds the required
 * btn_error_view inside the source view and gives it a ClickHandler built with the target
 * activity. unbind removes that listener and drops both references.
 */
package com.valbelio.kantar.feature.main.error;

import android.view.View;

import app.actions.ClickHandler;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class ErrorLoggedOutActivity_ViewBinding implements Unbinder {

    public ErrorLoggedOutActivity target;

    public View logBackInButton;

    public ErrorLoggedOutActivity_ViewBinding(final ErrorLoggedOutActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_error_view, "method 'onLogBackInButtonClicked'");
        logBackInButton = view;
        view.setOnClickListener(new ClickHandler(target, 6));
    }

    @Override
    public final void unbind() {
        // A second unbind call throws, because the first call has already set target to null.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        this.logBackInButton.setOnClickListener(null);
        this.logBackInButton = null;
    }
}
