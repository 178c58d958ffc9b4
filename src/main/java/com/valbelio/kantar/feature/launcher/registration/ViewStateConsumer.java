/*
 * Consumes Boolean emissions for the email-entry presenter and applies them to its view, which is
 * cast to FbRegistrationEmailGetFragment. Mode 0 treats true as an email error, turning the email
 * text red, swapping in the error background and showing the error label. In that mode false
 * restores the dark text and default background and hides the label. Any other mode enables or
 * disables the done button with the value.
 */
package com.valbelio.kantar.feature.launcher.registration;

import android.view.View;

import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.functions.Consumer;

import app.registration.ProgressDialogView;
import androidx.core.content.ContextCompat;

public final class ViewStateConsumer implements Consumer {
    public final int mode;
    public final FbRegistrationEmailGetPresenter presenter;

    public ViewStateConsumer(FbRegistrationEmailGetPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        int mode = this.mode;
        FbRegistrationEmailGetPresenter presenterImpl = this.presenter;
        // The emission must be a non-null Boolean; anything else fails on this cast or on unboxing
        // below.
        Boolean value = (Boolean) obj;
        switch (mode) {
            case 0:
                ProgressDialogView view = (ProgressDialogView) presenterImpl.getView();
                boolean showError = value;
                FbRegistrationEmailGetFragment registrationEmailGetFragment = (FbRegistrationEmailGetFragment) view;
                int black = ContextCompat.getColor(registrationEmailGetFragment.getActivity(), R.color.textColorDark);
                int red = ContextCompat.getColor(registrationEmailGetFragment.getActivity(), R.color.textColorError);
                registrationEmailGetFragment.editTextEmail.setTextColor(showError ? red : black);
                int errorDrawable = R.drawable.edit_text_error_background;
                int defaultDrawable = R.drawable.edit_text_default_background;
                registrationEmailGetFragment.editTextEmail.setBackgroundResource(showError ? errorDrawable : defaultDrawable);
                registrationEmailGetFragment.emailTextViewError.setVisibility(showError ? View.VISIBLE : View.GONE);
                return;
            // Every mode other than 0 is handled here.
            default:
                ProgressDialogView view2 = (ProgressDialogView) presenterImpl.getView();
                boolean enabled = value;
                FbRegistrationEmailGetFragment registrationEmailGetFragment2 = (FbRegistrationEmailGetFragment) view2;
                registrationEmailGetFragment2.mButtondone.setEnabled(enabled);
                return;
        }
    }

}
