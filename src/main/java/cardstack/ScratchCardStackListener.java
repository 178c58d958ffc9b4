package cardstack;

import com.valbelio.kantar.feature.main.reward.scratchcard.webapi.model.ScratchCard;

/**
 * The screen that a ScratchCardStack reports to; it is set with setOnScratchCardStackListener.
 */
public interface ScratchCardStackListener {

    /** The member scratched this card (the top one): its result is to be sent. */
    void onScratchCardRevealed(ScratchCard card);

    /** Every card of the stack has been scratched and put away. */
    void onScratchCardsFinished();
}
