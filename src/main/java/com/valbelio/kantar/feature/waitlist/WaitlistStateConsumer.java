package com.valbelio.kantar.feature.waitlist;

import android.view.View;

import io.reactivex.rxjava3.functions.Consumer;

import dorrinor.WaitlistView;

/**
 * Applies validation results from the presenter's streams to the fragment's e-mail and post code
 * views.
 */
public final class WaitlistStateConsumer implements Consumer {
    // 0: e-mail validation result, otherwise: post code validation result.
    public final int kind;
    public final WaitlistPresenter presenter;

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                WaitlistPresenter waitlistPresenter = this.presenter;
                // getView() is cast without a null check, so this must only run while a
                // WaitlistFragment is attached.
                WaitlistFragment waitlistFragment = (WaitlistFragment) ((WaitlistView) waitlistPresenter.getView());
                // Blank input disables OK and hides the error whatever the value says. For
                // example, "  " trims to length 0.
                if (waitlistFragment.preReg_edit_email.getText().toString().trim().length() == 0) {
                    waitlistFragment.btnOK.setEnabled(false);
                    waitlistFragment.login_error_email.setVisibility(View.GONE);
                    return;
                } else if (((Boolean) obj).booleanValue()) {
                    waitlistFragment.login_error_email.setVisibility(View.VISIBLE);
                    waitlistFragment.btnOK.setEnabled(false);
                    return;
                } else {
                    waitlistFragment.login_error_email.setVisibility(View.GONE);
                    waitlistFragment.btnOK.setEnabled(true);
                    return;
                }
            default:
                WaitlistPresenter waitlistPresenter2 = this.presenter;
                WaitlistFragment waitlistFragment2 = (WaitlistFragment) ((WaitlistView) waitlistPresenter2.getView());
                // The error is shown only when the field has text and the value is false, and
                // is otherwise GONE. The text is not trimmed here, so a lone space counts as
                // entered.
                waitlistFragment2.postCodeError.setVisibility((waitlistFragment2.editPostCode.getText().toString().length() <= 0 || ((Boolean) obj).booleanValue()) ? 8 : 0);
                return;
        }
    }

    public WaitlistStateConsumer(WaitlistPresenter waitlistPresenter, int i) {
        this.kind = i;
        this.presenter = waitlistPresenter;
    }
}
