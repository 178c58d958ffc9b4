/*
 * Turns failures of prize draw requests into view states: an authentication error restarts the
 * app, HTTP 410 opens the upgrade dialog, and other HTTP errors and the default case hide the
 * progress dialog, post a NetworkErrorEvent and hide the list.
 */
package com.valbelio.kantar.feature.main.reward.prizedraw;

import android.view.View;

import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;

import app.error.ErrorHandler;

import events.NetworkErrorEvent;

import prizes.PrizeDrawView;

import app.common.util.ViewUtils;

public final class PrizeDrawErrorHandler extends ErrorHandler
{
	public final PrizeDrawPresenter presenter;

	public PrizeDrawErrorHandler(PrizeDrawPresenter prizeDrawPresenter)
	{
		presenter = prizeDrawPresenter;
	}

	@Override
	public final void handleErrorDefault()
	{
		PrizeDrawPresenter prizeDrawPresenter = presenter;
		((PrizeDrawView) prizeDrawPresenter.getView()).hideProgressDialog();
		PrizeDrawFragment prizeDrawFragment = (PrizeDrawFragment) prizeDrawPresenter.getView();
		prizeDrawFragment.getEventBus().post(new NetworkErrorEvent());
		prizeDrawFragment.mRecyclerView.setVisibility(View.GONE);
	}

	@Override
	public final void onAuthenticationError(StatusErrorResponse statusErrorResponse)
	{
		// Uses the presenter's activity, so the presenter must still be attached to one.
		ViewUtils.restartApp(presenter.getActivity());
	}

	@Override
	public final void onHttpError(RetrofitException e)
	{
		PrizeDrawPresenter prizeDrawPresenter = presenter;
		((PrizeDrawView) prizeDrawPresenter.getView()).hideProgressDialog();
		// 410 Gone: the app must be upgraded
		if (410 == e.getResponse().code())
		{
			((PrizeDrawView) prizeDrawPresenter.getView()).showAppUpgradeRequiredDialog();
		}
		else
		{
			// Any other status, such as 404 or 500, gets the generic error state.
			handleErrorDefault();
		}
	}
}
