/*
 * Handles a tap on a notification row. It logs the click with the lower-cased type, then posts a
 * NotificationStatusEvent for the item's id on the presenter's event bus. After that it posts
 * either a NotificationInfo for an embedded web screen or a NotificationHolder carrying the
 * notification. The holder supplies the presenter, and the notification is fixed when the adapter
 * binds the row.
 */
package com.valbelio.kantar.feature.main.notification;

import android.view.View;

import com.valbelio.kantar.feature.main.notification.webapi.model.Notification;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.kantarworldpanel.shoppix.R;

import app.analytics.Analytics;
import app.notification.NotificationHolder;
import app.notification.NotificationInfo;
import app.notification.NotificationStatusEvent;
import notification.NotificationPresenter;
import text.TextBuilderFactory;

public final class NotificationClickListener implements View.OnClickListener {
    public final NotificationFragment.NotificationItemViewHolder holder;
    public final Notification notification;

    public NotificationClickListener(NotificationFragment.NotificationItemViewHolder holder, Notification notification) {
        this.holder = holder;
        this.notification = notification;
    }

    @Override
    public final void onClick(View v) {
        NotificationPresenter presenter = holder.presenter;
        Notification notification = this.notification;
        Analytics.logNotificationClick(notification.notificationType.toLowerCase());
        // The status event goes out on every click, before either destination event.
        presenter.getEventBus().post(new NotificationStatusEvent(notification.notificationId, "NOTIFICATION"));
        // With the constant as receiver, a null linkToAppScreen falls to the else branch; the
        // match ignores case.
        if ("GenericIFrameScreen".equalsIgnoreCase(notification.linkToAppScreen)) {
            String externalLinkUrl = notification.externalLinkUrl;
            boolean requiresAuthentication = notification.requiresAuthentication;
            String header = notification.header;
            String baseApi = presenter.getActivity().getResources().getString(R.string.base_api);
            // Relative links are resolved against the API base URL.
            if (!externalLinkUrl.startsWith("http://") && !externalLinkUrl.startsWith("https://")) {
                StringBuilder builder = TextBuilderFactory.startWith(baseApi);
                if (requiresAuthentication) {
                    externalLinkUrl = TextBuilderFactory.join(externalLinkUrl, "?token=")
                            .append(presenter.serviceFactory.getAccessToken()).toString();
                }
                externalLinkUrl = builder.append(externalLinkUrl).toString();
            }
            presenter.getEventBus().post(new NotificationInfo(externalLinkUrl, header, requiresAuthentication));
        } else {
            RxBus rxbus = presenter.getEventBus();
            NotificationHolder notificationholder = new NotificationHolder();
            notificationholder.notification = notification;
            rxbus.post(notificationholder);
        }
    }
}
