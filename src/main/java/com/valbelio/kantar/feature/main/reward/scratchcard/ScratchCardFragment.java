/*
 * Shows the scratch-card screen: a ScratchCardStack of cards, an empty view with a button, and an
 * overlay with a card-count message, all bound by ScratchCardFragment_ViewBinding. The presenter's
 * consumer, click listener and error handler change these package-private fields directly. The
 * fragment reports card events from the stack back to the presenter.
 */
package com.valbelio.kantar.feature.main.reward.scratchcard;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.scratchcard.ScratchCardPresenter;
import app.scratchcard.ScratchCardView;

import butterknife.BindView;
import butterknife.OnClick;

import cardstack.ScratchCardStackListener;

import com.valbelio.kantar.feature.main.reward.scratchcard.webapi.model.ScratchCard;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.view.ScratchCardStack;
import com.kantarworldpanel.shoppix.R;

import events.DetachEvent;
import events.ListLoadedEvent;

public class ScratchCardFragment extends BaseFragment implements ScratchCardView, ScratchCardStackListener {
    @BindView(R.id.scratchcard_overlay_view_subtitle)
    TextView mCardCountOverlayMessage;
    @BindView(R.id.scratch_card_stack)
    ScratchCardStack mCardStack;
    @BindView(R.id.scratch_card_empty_view)
    ViewGroup mEmptyView;
    @BindView(R.id.scratch_card_overlay_view)
    LinearLayout mOverlayMessageLayout;
    @BindView(R.id.scratchcard_overlay_view_text)
    TextView mOverlayViewMessage;
    public static final int DEFAULT_INDEX = 0;

    public ScratchCardFragment() {
    }

    /**
     * Posts ListLoadedEvent, as the non-empty path in ScratchCardsConsumer does, so listeners hear
     * of a finished load either way; the views must still be bound, or the null fields throw.
     */
    public final void showEmptyState() {
        this.mEmptyView.setVisibility(View.VISIBLE);
        getEventBus().post(new ListLoadedEvent());
        this.mCardStack.setVisibility(View.GONE);
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_scratch_card;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the fragment take part in the activity's options menu.
        setHasOptionsMenu(true);
    }

    /**
     * The view binding wires up this handler, which posts a DetachEvent on the presenter's event
     * bus.
     */
    @OnClick({R.id.btn_empty_view})
    public void onEmptyViewButtonClicked() {
        ((ScratchCardPresenter) getPresenter()).getEventBus().post(new DetachEvent());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The title is set on every resume, so returning from another screen restores it.
        getActivity().setTitle(R.string.app_title_scratch_cards);
        showHomeAsUp();
    }

    /**
     * The member scratched a card: its result goes to the server.
     */
    @Override
    public final void onScratchCardRevealed(ScratchCard card) {
        ((ScratchCardPresenter) getPresenter()).markScratchCardComplete(card.getId());
    }

    /**
     * Every card is scratched: the cards are loaded again, which shows the empty state.
     */
    @Override
    public final void onScratchCardsFinished() {
        ((ScratchCardPresenter) getPresenter()).loadScratchCards();
    }

    public ScratchCardFragment(int i) {
    }
}
