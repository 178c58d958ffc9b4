/*
 * Shows or hides one of two checkbox error labels on the waitlist fragment, using a Boolean value
 * from an RxJava stream. Kind 0 drives the terms error and every other kind drives the age error.
 * While the e-mail field is empty neither branch touches the label, so a label that is already
 * visible stays visible until e-mail text is entered again.
 */
package com.valbelio.kantar.feature.waitlist;

import android.view.View;

import io.reactivex.rxjava3.functions.Consumer;

public final class WaitlistFragmentConsumer implements Consumer {
    // Selects which of the fragment's subscribers this instance acts as.
    public final int kind;
    public final WaitlistFragment fragment;

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        // The cast accepts only Boolean values, and booleanValue needs a non-null one.
        Boolean bool = (Boolean) obj;
        switch (this.kind) {
            case 0:
                WaitlistFragment waitlistFragment = this.fragment;
                // The length is taken untrimmed, so a lone space already counts as an entered
                // e-mail for this check.
                if (waitlistFragment.preReg_edit_email.getText().toString().length() > 0) {
                    if (!bool.booleanValue()) {
                        // Shown while the value is false.
                        waitlistFragment.pre_reg_terms_error.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        waitlistFragment.pre_reg_terms_error.setVisibility(View.GONE);
                        return;
                    }
                }
                return;
            default:
                WaitlistFragment waitlistFragment2 = this.fragment;
                if (waitlistFragment2.preReg_edit_email.getText().toString().length() > 0) {
                    // The age error, like the terms error above: shown while unchecked.
                    waitlistFragment2.pre_reg_age_error.setVisibility(bool.booleanValue() ? View.GONE : View.VISIBLE);
                }
                return;
        }
    }

    public WaitlistFragmentConsumer(WaitlistFragment waitlistFragment, int i) {
        this.kind = i;
        this.fragment = waitlistFragment;
    }
}
