package com.valbelio.kantar.shared.android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cardstack.ScratchCardStackListener;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.main.reward.scratchcard.webapi.model.ScratchCard;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of unrevealed scratch cards. The top card can be dragged; released, it moves back to
 * its place. Tapping the top card scratches it (its prize shows), tapping it again brings up the
 * next card.
 */
public class ScratchCardStack extends FrameLayout {

    /**
     * Where the stack is: which card is on top and whether a reveal is in progress.
     */
    public static class CardState {
        public int topIndex;
        public boolean inProgress;
        public boolean revealed;
    }

    public final CardState cardState = new CardState();
    public final List<ScratchCard> cards = new ArrayList<>();
    public ScratchCardStackListener listener;
    private TextView topCard;
    private float downX;
    private float downY;

    public ScratchCardStack(Context context) {
        super(context);
    }

    public ScratchCardStack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScratchCardStack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScratchCardStackListener(ScratchCardStackListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the cards and shows the first one on top, unrevealed. A tap on the stack scratches
     * the top card; a tap on a scratched one puts it away and shows the next.
     */
    public void setScratchCards(List<ScratchCard> scratchCards) {
        cards.clear();
        cards.addAll(scratchCards);
        cardState.topIndex = 0;
        cardState.inProgress = false;
        cardState.revealed = false;
        removeAllViews();
        topCard = null;
        if (!cards.isEmpty()) {
            topCard = new TextView(getContext());
            topCard.setGravity(Gravity.CENTER);
            topCard.setMinHeight(200);
            topCard.setTextSize(22);
            addView(topCard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            cover();
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cardState.revealed) {
                        nextCard();
                    } else {
                        revealTopCard();
                    }
                }
            });
        }
    }

    /** The top card unscratched: the grey cover. */
    private void cover() {
        topCard.setText(R.string.scratch_card_cover);
        topCard.setTextColor(Color.WHITE);
        topCard.setBackgroundColor(0xFF9E9E9E);
    }

    /**
     * Scratches the top card: shows its prize and reports it to the listener, which sends the
     * result; until that is done (or failed, see restoreToOriginalPosition) the card stays put.
     */
    public void revealTopCard() {
        if (topCard != null && !cardState.revealed && !cardState.inProgress && cardState.topIndex < cards.size()) {
            ScratchCard card = cards.get(cardState.topIndex);
            cardState.revealed = true;
            cardState.inProgress = true;
            topCard.setText(card.getPrizeDescription());
            topCard.setTextColor(card.isWinner() ? Color.BLACK : Color.DKGRAY);
            topCard.setBackgroundColor(card.isWinner() ? 0xFFFFD54F : 0xFFEEEEEE);
            if (listener != null) {
                listener.onScratchCardRevealed(card);
            }
        }
    }

    /** Puts the scratched top card away: the next one comes up, or the listener hears the stack is done. */
    public void nextCard() {
        if (topCard == null || !cardState.revealed) {
            return;
        }
        cardState.topIndex++;
        cardState.revealed = false;
        cardState.inProgress = false;
        if (cardState.topIndex < cards.size()) {
            cover();
        } else if (listener != null) {
            listener.onScratchCardsFinished();
        }
    }

    /**
     * Moves the top card back to where it rests, e.g. after a failed reveal request: a card whose
     * result was not kept (revealed, no longer in progress) is covered again.
     */
    public void restoreToOriginalPosition() {
        if (topCard != null) {
            topCard.animate().translationX(0).translationY(0).rotation(0).setDuration(200).start();
            if (cardState.revealed && !cardState.inProgress) {
                cardState.revealed = false;
                cover();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (topCard == null || cardState.inProgress) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                topCard.setTranslationX(event.getX() - downX);
                topCard.setTranslationY(event.getY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
                int slop = android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop();
                boolean tap = Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop;
                restoreToOriginalPosition();
                if (tap) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                restoreToOriginalPosition();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
