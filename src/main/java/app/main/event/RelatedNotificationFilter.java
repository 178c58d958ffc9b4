package app.main.event;

import com.valbelio.kantar.feature.main.notification.webapi.model.Notification;

import app.notification.NotificationStatusEvent;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Keeps the notifications that belong to the receipt or survey of a status event: for type
 * "RECEIPT" those whose receiptId is the event's id, for "SURVEY" those whose surveyId is.
 */
public final class RelatedNotificationFilter implements Predicate<Notification> {
    public final String id;
    public final NotificationStatusEvent event;

    public RelatedNotificationFilter(String id, NotificationStatusEvent event) {
        this.id = id;
        this.event = event;
    }

    @Override
    public boolean test(Notification notification) {
        if ("RECEIPT".equals(event.type)) {
            return id != null && id.equals(notification.receiptId);
        }
        if ("SURVEY".equals(event.type)) {
            return id != null && id.equals(notification.surveyId);
        }
        return false;
    }
}
