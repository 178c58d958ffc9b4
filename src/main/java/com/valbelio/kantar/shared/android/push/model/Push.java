/*
 * Top-level model of a push notification. Jackson fills the aps and shoppix sections into nested
 * objects. The whole tree can be passed through a Parcel, with each nested object writing itself
 * and reading itself back.
 */
package com.valbelio.kantar.shared.android.push.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Data model class representing push notification
 */
public class Push implements Parcelable {

    @JsonProperty("aps")
    public Aps mAps;

    @JsonProperty("shoppix")
    public Shoppix mShoppix;

    public Push() {
    }

    public Aps getAps() {
        return mAps;
    }

    public Shoppix getShoppix() {
        return mShoppix;
    }

    public void setAps(Aps aps) {
        mAps = aps;
    }

    public void setShoppix(Shoppix shoppix) {
        mShoppix = shoppix;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either section may be null; writeParcelable then writes a null marker, and
        // readParcelable returns null, so a partial notification survives the round trip.
        dest.writeParcelable(mAps, flags);
        dest.writeParcelable(mShoppix, flags);
    }

    public Push(Parcel in) {
        // Each nested type's class loader is passed so that the Parcel can find its CREATOR;
        // reading aps before shoppix must match the write order.
        mAps = in.readParcelable(Aps.class.getClassLoader());
        mShoppix = in.readParcelable(Shoppix.class.getClassLoader());
    }

    public static final Creator<Push> CREATOR = new Creator<Push>() {
        @Override
        public Push createFromParcel(Parcel in) {
            return new Push(in);
        }

        @Override
        public Push[] newArray(int size) {
            return new Push[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
