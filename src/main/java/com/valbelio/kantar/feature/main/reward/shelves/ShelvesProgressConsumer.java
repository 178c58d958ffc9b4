/*
 * Receives the loaded incentive progress, closes the progress dialog and reveals the shelves. Both
 * branches show the container, post ListLoadedEvent on the fragment's event bus and make the
 * shelves view visible. They differ only in the level and bag numbers passed to updateShelves.
 */
package com.valbelio.kantar.feature.main.reward.shelves;

import android.view.View;

import com.valbelio.kantar.shared.webapi.incentiveprogress.model.IncentiveProgress;

import events.ListLoadedEvent;

import io.reactivex.rxjava3.functions.Consumer;

public final class ShelvesProgressConsumer implements Consumer<IncentiveProgress> {

    public final ShelvesPresenter presenter;

    public ShelvesProgressConsumer(ShelvesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(IncentiveProgress incentiveProgress) {
        presenter.getView().hideProgressDialog();

        if (incentiveProgress == null) {
            ShelvesFragment fragment = (ShelvesFragment) presenter.getView();
            fragment.mShelvesContainer.setVisibility(View.VISIBLE);
            fragment.getEventBus().post(new ListLoadedEvent());
            // With no progress object, the shelves are drawn at level 1 with bag 0.
            fragment.mShelvesView.updateShelves(1, 0);
            fragment.mShelvesView.setVisibility(View.VISIBLE);
        } else {
            ShelvesFragment fragment = (ShelvesFragment) presenter.getView();
            fragment.mShelvesContainer.setVisibility(View.VISIBLE);
            fragment.getEventBus().post(new ListLoadedEvent());
            // Example: progress reporting shelf level 3 and bag 2 calls updateShelves(3, 2).
            fragment.mShelvesView.updateShelves(
                    incentiveProgress.getCurrentShelfLevel(),
                    incentiveProgress.getCurrentBagNumber());
            fragment.mShelvesView.setVisibility(View.VISIBLE);
        }
    }
}
