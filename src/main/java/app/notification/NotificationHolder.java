package app.notification;

import com.valbelio.kantar.feature.main.notification.webapi.model.Notification;

/**
 * Carries a tapped notification whose link opens a screen of the app; the main screen routes it by
 * the link's host.
 */
public final class NotificationHolder {
    public Notification notification;
}
