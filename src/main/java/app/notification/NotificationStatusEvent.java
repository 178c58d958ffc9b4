package app.notification;

/**
 * Reports that the notification tied to id was seen. type is "NOTIFICATION" (id is a notification id),
 * "RECEIPT" or "SURVEY" (id is a receipt or survey id).
 */
public final class NotificationStatusEvent {
    public final String id;
    public final String type;

    public NotificationStatusEvent(String id, String type) {
        this.id = id;
        this.type = type;
    }
}
