/*
 * Holds an immutable pair: both fields are final and set only in the constructors, so a payload
 * cannot change once built. Jackson writes them under the keys "notificationId" and "status". The
 * Parcel constructor reads them back in the order writeToParcel writes them.
 */
package com.valbelio.kantar.feature.main.notification.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import parcelables.ModelParcelCreator;

/**
 * Body of the notification status update: the notification id and its new status, one of
 * {@link Notification#STATUS_READ}, {@link Notification#STATUS_UNREAD} or
 * {@link Notification#STATUS_HIDDEN}.
 */
public class NotificationStatusPayload implements Parcelable {

    /**
     * Android's parceling needs a public static field named CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<NotificationStatusPayload> CREATOR = new ModelParcelCreator(21);

    @JsonProperty("notificationId")
    public final String notificationId;

    @JsonProperty("status")
    public final String status;

    public NotificationStatusPayload(String notificationId, String status) {
        this.notificationId = notificationId;
        this.status = status;
    }

    public NotificationStatusPayload(Parcel in) {
        this.notificationId = in.readString();
        this.status = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(notificationId);
        dest.writeString(status);
    }
}
