package com.valbelio.kantar.feature.main.reward.prizedraw;

import android.view.View;

import com.valbelio.kantar.feature.main.reward.prizedraw.webapi.PrizeDrawWebApi;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.metadata.model.Metadata;

import events.ListLoadedEvent;

import incentive.IncentiveProgressApi;

import prizes.PrizeDrawSubscriptionConsumer;
import prizes.PrizeDrawView;

import summary.PrizeSummary;

/**
 * The prize draw presenter.
 * <p>
 * Contains the logic for loading the metadata needed for the prize draw draw header and for loading the list of
 * prize draw winners.
 */
public final class PrizeDrawPresenter extends BaseFeedbackPresenter<PrizeDrawView>
{
	public final UserService dataService;
	public final PrizeDrawWebApi winnersApi;
	public final PrizeDrawErrorHandler errorHandler = new PrizeDrawErrorHandler(this);
	public final IncentiveProgressApi progressApi;

	@Override
	public final void onTakeView(PrizeDrawView view)
	{
		// Loading starts as soon as the view is attached. getView() is then cast to
		// PrizeDrawFragment and its adapter is used, so the fragment's adapter must already exist.
		loadPrizeDraw();
	}

	public PrizeDrawPresenter(PrizeDrawWebApi winnersApi, UserService dataService, IncentiveProgressApi progressApi)
	{
		this.winnersApi = winnersApi;
		this.dataService = dataService;
		this.progressApi = progressApi;
	}

	/**
	 * Loads prize draw summary info from the metadata and the list of prize draw winners from the web
	 * API. Updates the view when the data is ready.
	 */
	public final void loadPrizeDraw()
	{
		// get prize draw info
		Metadata metaData = dataService.getMetadata();
		// Without metadata the header gets no summary, but the winners request and the background
		// colour still proceed. On success the winners result goes to PrizeDrawConsumer type 0,
		// which then starts the incentive progress request.
		if (metaData != null) {
			// build prize summary
			PrizeSummary prizeSummary = new PrizeSummary();
			prizeSummary.topPrizeText = metaData.getTopPrizeText();
			prizeSummary.topPrizeTokens = metaData.getTopPrizeTokens();
			prizeSummary.secondPrizeText = metaData.getSecondPrizeText();
			prizeSummary.secondPrizeTokens = metaData.getSecondPrizeTokens();
			PrizeDrawFragment view = (PrizeDrawFragment) getView();
			// The list is made visible here, before the winners request has completed.
			view.mRecyclerView.setVisibility(View.VISIBLE);
			view.getEventBus().post(new ListLoadedEvent());
			view.adapter.prizeSummary = prizeSummary;
			view.adapter.notifyDataSetChanged();
		}

		// load draw winners
		addSubscription(winnersApi.fetchWinners()
				.compose(DefaultRxSchedulersApplier.applySchedulers())
				.doOnSubscribe(new PrizeDrawSubscriptionConsumer(this, 0))
				.subscribe(new PrizeDrawConsumer(this, 0), new PrizeDrawSubscriptionConsumer(this, 1)));

		// Get prize draw APP BACKGROUND COLOR from dataService
		PrizeDrawView view = (PrizeDrawView) getView();
		int color = dataService.getAppBackgroundColour();

		// update adapter
		PrizeDrawAdapter adapter = ((PrizeDrawFragment) view).adapter;
		// This is set whether or not metadata was found.
		adapter.backgroundColour = color;
		adapter.notifyDataSetChanged();
	}
}
