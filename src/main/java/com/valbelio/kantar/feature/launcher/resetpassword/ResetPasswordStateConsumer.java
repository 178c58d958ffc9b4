/*
 * Applies a Boolean from the presenter's combined streams to the reset-password screen. The type
 * chosen at construction decides what changes. Type 0 styles the email field as in error or
 * normal, and any other type sets whether Done is enabled.
 */
package com.valbelio.kantar.feature.launcher.resetpassword;

import android.view.View;

import com.kantarworldpanel.shoppix.R;

import androidx.core.content.ContextCompat;
import app.ui2.ResetPasswordView;
import io.reactivex.rxjava3.functions.Consumer;

public final class ResetPasswordStateConsumer implements Consumer {
    // 0: email error state, otherwise: done button state
    public final int type;
    public final ResetPasswordPresenter presenter;

    public ResetPasswordStateConsumer(ResetPasswordPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        // Values must be non-null Booleans; a null would fail when unboxed below.
        Boolean state = (Boolean) value;
        switch (type) {
            case 0: {
                ResetPasswordView view = presenter.getView();
                boolean hasError = state;
                ResetPasswordFragment fragment = (ResetPasswordFragment) view;
                // Colours are resolved from the hosting activity on every emission, so the
                // fragment must be attached when a value arrives.
                int defaultColor = ContextCompat.getColor(fragment.getActivity(), R.color.textColorDark);
                int errorColor = ContextCompat.getColor(fragment.getActivity(), R.color.textColorError);
                fragment.mEditTextEmail.setTextColor(hasError ? errorColor : defaultColor);
                fragment.mEditTextEmail.setBackgroundResource(hasError ? R.drawable.edit_text_error_background
                        : R.drawable.edit_text_default_background);
                // GONE, unlike INVISIBLE, removes the label's space from the layout, so the form
                // closes up when there is no error.
                fragment.mErrorEmail.setVisibility(hasError ? View.VISIBLE : View.GONE);
                return;
            }
            default: {
                ResetPasswordView view = presenter.getView();
                // Any type other than 0 lands here, so for example both 1 and 5 control the Done
                // button.
                boolean enabled = state;
                ((ResetPasswordFragment) view).mButtonDone.setEnabled(enabled);
                return;
            }
        }
    }
}
