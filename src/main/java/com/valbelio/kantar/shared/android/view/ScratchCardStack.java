package com.valbelio.kantar.shared.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cardstack.ScratchCardStackListener;

import com.valbelio.kantar.feature.main.reward.scratchcard.webapi.model.ScratchCard;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of unrevealed scratch cards. The top card can be dragged; released, it moves back to
 * its place. Tapping the top card reveals its prize text.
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
     * Replaces the cards and shows the first one on top, unrevealed.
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
            topCard.setText("?");
            topCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    revealTopCard();
                }
            });
            addView(topCard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void revealTopCard() {
        if (topCard != null && !cardState.revealed && cardState.topIndex < cards.size()) {
            cardState.revealed = true;
            topCard.setText(cards.get(cardState.topIndex).getPrizeDescription());
        }
    }

    /**
     * Moves the top card back to where it rests, e.g. after a failed reveal request.
     */
    public void restoreToOriginalPosition() {
        if (topCard != null) {
            topCard.animate().translationX(0).translationY(0).rotation(0).setDuration(200).start();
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
            case MotionEvent.ACTION_CANCEL:
                restoreToOriginalPosition();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
