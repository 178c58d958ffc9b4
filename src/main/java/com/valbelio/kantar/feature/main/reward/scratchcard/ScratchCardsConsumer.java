/*
 * Accepts a list of ScratchCard objects and lays out the screen. It hides the progress dialog,
 * keeps only cards not yet revealed, and then either calls showEmptyState or shows the stack with
 * a count overlay. Every view is reached by casting the presenter's view to ScratchCardFragment.
 */
package com.valbelio.kantar.feature.main.reward.scratchcard;

import android.view.View;

import app.scratchcard.ScratchCardPresenter;
import app.scratchcard.ScratchCardView;

import com.valbelio.kantar.feature.main.reward.scratchcard.webapi.model.ScratchCard;
import com.kantarworldpanel.shoppix.R;

import events.ListLoadedEvent;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/* Shows the unrevealed scratch cards, or the empty state when there are none. */
public final class ScratchCardsConsumer implements Consumer {
    public final ScratchCardPresenter presenter;

    public ScratchCardsConsumer(ScratchCardPresenter scratchCardPresenter) {
        this.presenter = scratchCardPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be a List of ScratchCard; any other element type fails the cast below.
        List cards = (List) obj;
        ScratchCardPresenter scratchCardPresenter = this.presenter;
        ((ScratchCardView) scratchCardPresenter.getView()).hideProgressDialog();
        ArrayList<ScratchCard> unrevealedCards = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            ScratchCard scratchCard = (ScratchCard) cards.get(i);
            if (!scratchCard.hasBeenRevealed()) {
                unrevealedCards.add(scratchCard);
            }
        }
        // For example, five cards with two revealed leave three, so the stack branch runs; if all
        // five are revealed, none remain and the empty state shows.
        if (unrevealedCards.size() == 0) {
            ((ScratchCardFragment) scratchCardPresenter.getView()).showEmptyState();
        } else {
            ScratchCardFragment fragment = (ScratchCardFragment) scratchCardPresenter.getView();
            fragment.mCardStack.setVisibility(View.VISIBLE);
            fragment.getEventBus().post(new ListLoadedEvent());
            fragment.mEmptyView.setVisibility(View.GONE);
            // The fragment becomes the stack's listener, so a reveal calls markScratchCardComplete
            // and finishing the cards triggers loadScratchCards.
            fragment.mCardStack.setOnScratchCardStackListener(fragment);
            fragment.mCardStack.setScratchCards(unrevealedCards);
            ScratchCardView scratchCardView = (ScratchCardView) scratchCardPresenter.getView();
            int size = unrevealedCards.size();
            ScratchCardFragment overlayFragment = (ScratchCardFragment) scratchCardView;
            if (size > 0) {
                // For three cards, the plural form is chosen for quantity 3 and formatted with 3.
                String quantityString = overlayFragment.getResources()
                        .getQuantityString(R.plurals.scratchcard_quantities, size, Integer.valueOf(size));
                overlayFragment.mOverlayViewMessage.setText(quantityString);
            } else {
                overlayFragment.mOverlayViewMessage.setText(R.string.scratch_card_empty_text);
            }
            overlayFragment.mOverlayMessageLayout.setVisibility(View.VISIBLE);
            // Each load sets a new OverlayClickListener because a tap clears the previous one.
            overlayFragment.mOverlayMessageLayout.setOnClickListener(new OverlayClickListener(overlayFragment));
            overlayFragment.mCardStack.setVisibility(View.VISIBLE);
        }
    }
}
