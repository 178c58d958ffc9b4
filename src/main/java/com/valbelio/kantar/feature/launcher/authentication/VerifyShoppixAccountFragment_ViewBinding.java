/*
 * Connects the verify-account fragment to its layout. The constructor finds the email field and
 * the done button in the source view and stores them in the fragment's fields. It also finds the
 * cancel button and routes its clicks to a ClickHandler. unbind reverses this once.
 */
package com.valbelio.kantar.feature.launcher.authentication;

import app.actions.ClickHandler;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class VerifyShoppixAccountFragment_ViewBinding implements Unbinder {
  public VerifyShoppixAccountFragment fragment;

  public View status_iView;

  public VerifyShoppixAccountFragment_ViewBinding(final VerifyShoppixAccountFragment fragment,
      View source) {
    this.fragment = fragment;

		        fragment.login_edit_text_email  = Utils
            .findRequiredViewAsType(source, R.id.login_edit_text_email,
                "field 'login_edit_text_email'",
                EditText.class);
		        fragment.btnDone  = Utils
            .findRequiredViewAsType(source, R.id.btnDone,
                "field 'btnDone'",
                Button.class);
		        // The cancel view is kept here rather than in the fragment, so unbind can detach
		        // its listener.
		        status_iView  = Utils
            .findRequiredView(source, R.id.btnCancel, "method 'onCancelClicked'");
		        status_iView.setOnClickListener(new ClickHandler(fragment, 19));
  }

  /**
   * Call only after the constructor has run, and only once.
   */
  @Override
  public final void unbind() {
    VerifyShoppixAccountFragment fragment = this.fragment;
    // A second call throws, because the fragment reference is cleared on the first call.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

		    fragment.login_edit_text_email  = null;
		    fragment.btnDone  = null;

		        // The listener is detached before the reference is dropped, so the view no longer
		        // holds the handler that refers to the fragment.
		        status_iView.setOnClickListener(null);
		        status_iView = null;
  }
}
