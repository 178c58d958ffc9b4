/*
 * Click listener for notification and receipt rows. It stores the presenter and the row's item,
 * and sends clicks to the matching static view-holder handler.
 */
package com.valbelio.kantar.feature.main.home;

import android.os.Parcelable;
import android.view.View;

import com.valbelio.kantar.feature.main.notification.webapi.model.Notification;
import com.valbelio.kantar.feature.main.receipt.webapi.model.Receipt;

public final class ParcelableClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragmentPresenter presenter;
    public final Parcelable parcelable;

    public ParcelableClickListener(HomeFragmentPresenter homeFragmentPresenter, Parcelable parcelable, int i) {
        this.action = i;
        this.presenter = homeFragmentPresenter;
        this.parcelable = parcelable;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        HomeFragmentPresenter homeFragmentPresenter = this.presenter;
        // The item is stored uncast and only cast when clicked. So it has to agree with the
        // action: 0 expects a Notification and any other code a Receipt. A mismatch throws
        // ClassCastException on click, not at construction.
        Parcelable parcelable = this.parcelable;
        switch (i) {
            case 0:
                HomeFragment.InfoViewHolder.onNotificationItemClick(homeFragmentPresenter, (Notification) parcelable, view);
                return;
            default:
                HomeFragment.ReceiptSummaryViewHolder.onReceiptClick(homeFragmentPresenter, (Receipt) parcelable, view);
                return;
        }
    }
}
