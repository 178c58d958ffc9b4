/*
 * Wraps the unread notification count from the JSON key countOfUnreadNotifications and parcels it
 * as a single int.
 */
package com.valbelio.kantar.feature.main.home.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NotificationCount implements Parcelable {

    /**
     * Primitive, so an absent key leaves 0.
     */
    @JsonProperty("countOfUnreadNotifications")
    private int mUnreadNotifications;

    public NotificationCount() {
    }

    public int getUnreadNotifications() {
        return mUnreadNotifications;
    }

    public void setUnreadNotifications(int unreadNotifications) {
        this.mUnreadNotifications = unreadNotifications;
    }

    /**
     * Reads the one int writeToParcel writes; any added field must be written and read at the same
     * position.
     */
    public NotificationCount(Parcel in) {
        this.mUnreadNotifications = in.readInt();
    }

    public static final Creator<NotificationCount> CREATOR = new Creator<NotificationCount>() {
        @Override
        public NotificationCount createFromParcel(Parcel source) {
            return new NotificationCount(source);
        }

        @Override
        public NotificationCount[] newArray(int size) {
            return new NotificationCount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mUnreadNotifications);
    }
}
