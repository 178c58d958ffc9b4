/*
 * Shows or clears the inline email error each time the presenter's text-change stream emits a
 * message id, where 0 means no error.
 */
package com.valbelio.kantar.feature.main.setting.account.emailchange;

import android.view.View;

import io.reactivex.rxjava3.functions.Consumer;

import app.common.util.ViewUtils;

public final class EmailErrorConsumer implements Consumer<Integer> {

    public final EmailChangePresenter presenter;

    public EmailErrorConsumer(EmailChangePresenter owner) {
        presenter = owner;
    }

    @Override
    public void accept(Integer inputEmailErrorId) {
        EmailChangeFragment fragment = (EmailChangeFragment) presenter.getView();
        int errorId = inputEmailErrorId;
        // A zero id hides the message but keeps its space; any other id is passed to setFieldError
        // as the string resource to show under the email box.
        if (errorId == 0) {
            fragment.mErrorEmail.setVisibility(View.INVISIBLE);
        } else {
            ViewUtils.setFieldError(fragment.getActivity(), fragment.mEditTextEmail,
                    fragment.mErrorEmail, errorId);
        }
        EmailChangeFragment highlightFragment = (EmailChangeFragment) presenter.getView();
        // The edit-box highlight follows the same rule: it is on for any non-zero id and off for
        // zero.
        ViewUtils.setEditTextError(highlightFragment.getActivity(), highlightFragment.mEditTextEmail,
                inputEmailErrorId.intValue() != 0);
    }
}
