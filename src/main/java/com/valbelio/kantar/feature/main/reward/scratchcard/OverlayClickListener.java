/*
 * Handles a tap on the card-count overlay. It posts a notification status event for the
 * scratch-card type on the presenter's event bus, then hides the overlay and its subtitle. The
 * overlay's listener is removed, so further taps do nothing until ScratchCardsConsumer installs a
 * new one on the next load.
 */
package com.valbelio.kantar.feature.main.reward.scratchcard;

import android.view.View;

import app.notification.NotificationStatusEvent;
import app.scratchcard.ScratchCardPresenter;
import app.scratchcard.ScratchCardView;

/* Dismisses the card count overlay and marks scratch card notifications as seen. */
public final class OverlayClickListener implements View.OnClickListener {
    public final ScratchCardFragment fragment;

    public OverlayClickListener(ScratchCardFragment scratchCardFragment) {
        this.fragment = scratchCardFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = ScratchCardFragment.DEFAULT_INDEX;
        ScratchCardPresenter presenter = (ScratchCardPresenter) this.fragment.getPresenter();
        presenter.getEventBus().post(new NotificationStatusEvent("", "SCRATCH_CARD"));
        ScratchCardFragment scratchCardFragment = (ScratchCardFragment) presenter.getView();
        scratchCardFragment.mOverlayMessageLayout.setVisibility(View.GONE);
        scratchCardFragment.mCardCountOverlayMessage.setVisibility(View.GONE);
        scratchCardFragment.mOverlayMessageLayout.setOnClickListener(null);
    }
}
