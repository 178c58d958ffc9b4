/*
 * Holds the link from the shoppix section of a push notification, mapped from the link JSON key,
 * and passes it through Parcels as one string.
 */
package com.valbelio.kantar.shared.android.push.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Data model class representing shoppix scope in push notification
 */
public class Shoppix implements Parcelable {

    @JsonProperty("link")
    public String mLink;

    public Shoppix() {
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String link) {
        mLink = link;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mLink);
    }

    /**
     * Reads the single string written by writeToParcel; a link that was null when written comes
     * back as null.
     */
    public Shoppix(Parcel in) {
        mLink = in.readString();
    }

    public static final Creator<Shoppix> CREATOR = new Creator<Shoppix>() {
        @Override
        public Shoppix createFromParcel(Parcel in) {
            return new Shoppix(in);
        }

        @Override
        public Shoppix[] newArray(int size) {
            return new Shoppix[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
