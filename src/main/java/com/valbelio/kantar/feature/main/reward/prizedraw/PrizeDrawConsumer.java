/*
 * Serves as the success callback for both prize draw requests, switching on type. The winners
 * branch hides the progress dialog, starts the progress request, shows the list and hands winners
 * to the adapter; the progress branch then stores the entry count and refreshes the header. Both
 * cast the presenter's view to PrizeDrawFragment, so they work only with that view.
 */
package com.valbelio.kantar.feature.main.reward.prizedraw;

import android.view.View;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.webapi.incentiveprogress.model.IncentiveProgress;

import events.ListLoadedEvent;
import events.NetworkErrorEvent;

import io.reactivex.rxjava3.functions.Consumer;

import prizes.PrizeDrawSubscriptionConsumer;
import prizes.PrizeDrawView;

import java.util.List;

public final class PrizeDrawConsumer implements Consumer
{
	/**
	 * 0 selects winners-list handling; any other value selects incentive-progress handling.
	 */
	public final int type;
	public final PrizeDrawPresenter presenter;

	public PrizeDrawConsumer(PrizeDrawPresenter prizeDrawPresenter, int type)
	{
		this.type = type;
		presenter = prizeDrawPresenter;

	}

	@Override
	public final void accept(Object obj)
	{

		switch (type)
		{
			case 0:
			{
				List list = (List) obj;
				PrizeDrawPresenter prizeDrawPresenter = presenter;
				((PrizeDrawView) prizeDrawPresenter.getView()).hideProgressDialog();
				// The progress request begins only after winners arrive and is added to the
				// presenter's subscriptions; its result comes back through this class with type 1.
				prizeDrawPresenter.addSubscription(prizeDrawPresenter.progressApi.getIncentiveProgress()
								.compose(DefaultRxSchedulersApplier.applySchedulers())
								.doOnSubscribe(new PrizeDrawSubscriptionConsumer(prizeDrawPresenter, 2))
								.subscribe(
										new PrizeDrawConsumer(prizeDrawPresenter, 1),
										new PrizeDrawSubscriptionConsumer(prizeDrawPresenter, 3)));
				PrizeDrawFragment view = (PrizeDrawFragment) prizeDrawPresenter.getView();
				view.mRecyclerView.setVisibility(View.VISIBLE);
				view.getEventBus().post(new ListLoadedEvent());
				// Setting winners changes the item count from 0 to size plus 2, which also reveals
				// the header.
				view.adapter.winners = list;
				view.adapter.notifyDataSetChanged();
				return;
			}

			default:
			{
				IncentiveProgress incentiveProgress = (IncentiveProgress) obj;
				BaseFeedbackPresenter baseFeedbackPresenter = (BaseFeedbackPresenter) presenter;
				((PrizeDrawView) baseFeedbackPresenter.getView()).hideProgressDialog();
				// A null progress is treated like a network failure: an error event is posted and
				// the list is hidden.
				if (incentiveProgress != null)
				{
					int n = incentiveProgress.getNumberOfPrizeDrawEntries();
					PrizeDrawFragment prizeDrawFragment = (PrizeDrawFragment) baseFeedbackPresenter.getView();
					PrizeDrawAdapter prizeDrawAdapter = prizeDrawFragment.adapter;
					prizeDrawAdapter.entryCount = n;
					prizeDrawAdapter.notifyDataSetChanged();
					return;
				}
				PrizeDrawFragment prizeDrawFragment = (PrizeDrawFragment) baseFeedbackPresenter.getView();
				prizeDrawFragment.getEventBus().post(new NetworkErrorEvent());
				prizeDrawFragment.mRecyclerView.setVisibility(View.GONE);
				return;
			}
		}
	}
}
