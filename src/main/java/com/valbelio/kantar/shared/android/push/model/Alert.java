/*
 * Holds the title and body of a push notification's alert, mapped from the title and body JSON
 * keys. Both strings are passed through Parcels in a fixed order.
 */
package com.valbelio.kantar.shared.android.push.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Data model class representing alert in aps scope push notification
 */
public class Alert implements Parcelable {

    @JsonProperty("title")
    public String mTitle;

    @JsonProperty("body")
    public String mBody;

    public Alert() {
    }

    public String getTitle() {
        return mTitle;
    }

    public String getBody() {
        return mBody;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setBody(String body) {
        mBody = body;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mBody);
    }

    /**
     * Reads the title first and then the body, matching the write order; reversing only one method
     * would swap the two texts.
     */
    public Alert(Parcel in) {
        mTitle = in.readString();
        mBody = in.readString();
    }

    /**
     * Android finds this public static field by name to rebuild alerts from a Parcel.
     */
    public static final Creator<Alert> CREATOR = new Creator<Alert>() {
        @Override
        public Alert createFromParcel(Parcel in) {
            return new Alert(in);
        }

        @Override
        public Alert[] newArray(int size) {
            return new Alert[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
