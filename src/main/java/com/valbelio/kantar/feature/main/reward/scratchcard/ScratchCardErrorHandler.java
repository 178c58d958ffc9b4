/*
 * Turns failed scratch-card requests into reactions on the presenter's view, which must be a
 * ScratchCardFragment. errorKind selects the reaction. In handleErrorDefault, 0 posts a
 * NetworkErrorEvent and hides the content, while any other value shows the generic dialog and
 * resets the card stack. Only errorKind 1 handles network errors itself. HTTP 410 shows the
 * upgrade dialog, and authentication errors restart the app.
 */
package com.valbelio.kantar.feature.main.reward.scratchcard;

import android.view.View;

import app.common.util.ViewUtils;
import app.error.ErrorHandler;
import app.scratchcard.ScratchCardPresenter;
import app.scratchcard.ScratchCardView;

import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.android.view.ScratchCardStack;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;

import events.NetworkErrorEvent;

import java.io.IOException;

public final class ScratchCardErrorHandler extends ErrorHandler {
    public final int errorKind;
    public final ScratchCardPresenter presenter;

    @Override
    public void onNetworkError(IOException exception) {
        // Only errorKind 1 handles a network failure here; 0, 2 or any other value goes to the
        // base handler.
        if (this.errorKind == 1) {
            ((ScratchCardView) this.presenter.getView()).hideProgressDialog();
            ((ScratchCardView) this.presenter.getView()).showConnectionErrorDialog();
            ScratchCardStack cardStack = ((ScratchCardFragment) this.presenter.getView()).mCardStack;
            if (cardStack != null) {
                // The in-progress flag is cleared and the cards return to their original position;
                // a null stack, as after unbind, is skipped.
                cardStack.cardState.inProgress = false;
                cardStack.restoreToOriginalPosition();
            }
            return;
        }
        super.onNetworkError(exception);
    }

    @Override
    public final void onHttpError(RetrofitException exception) {
        ((ScratchCardView) this.presenter.getView()).hideProgressDialog();
        // 410 means this app version is no longer supported
        if (410 == exception.getResponse().code()) {
            ((ScratchCardView) this.presenter.getView()).showAppUpgradeRequiredDialog();
        } else {
            // Any other status code goes through handleErrorDefault, so the errorKind split there
            // applies.
            handleErrorDefault();
        }
    }

    @Override
    public final void handleErrorDefault() {
        // For example, errorKind 1 or 2 shows the generic error dialog and resets the stack; only
        // 0 takes the branch below.
        if (this.errorKind != 0) {
            ((ScratchCardView) this.presenter.getView()).hideProgressDialog();
            ((ScratchCardView) this.presenter.getView()).showGenericErrorDialog();
            ScratchCardStack cardStack = ((ScratchCardFragment) this.presenter.getView()).mCardStack;
            if (cardStack != null) {
                cardStack.cardState.inProgress = false;
                cardStack.restoreToOriginalPosition();
            }
            return;
        }
        ((ScratchCardView) this.presenter.getView()).hideProgressDialog();
        ScratchCardFragment fragment = (ScratchCardFragment) this.presenter.getView();
        // The event is posted before the views are hidden, and each view is null-checked because
        // unbind may already have cleared the bindings.
        fragment.getEventBus().post(new NetworkErrorEvent());
        // Both the stack and the empty view are hidden.
        if (fragment.mCardStack != null) {
            fragment.mCardStack.setVisibility(View.GONE);
        }
        if (fragment.mEmptyView != null) {
            fragment.mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAuthenticationError(StatusErrorResponse errorResponse) {
        if (this.errorKind != 0) {
            // Both branches restart the app through the presenter's activity, so errorKind makes
            // no difference here.
            ViewUtils.restartApp(this.presenter.getActivity());
        } else {
            ViewUtils.restartApp(this.presenter.getActivity());
        }
    }

    public ScratchCardErrorHandler(ScratchCardPresenter presenter2, int i) {
        this.errorKind = i;
        this.presenter = presenter2;
    }
}
