package com.valbelio.kantar.shared.android.push.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Data model class representing the aps scope of a push notification, which holds its alert
 */
public class Aps implements Parcelable {

    @JsonProperty("alert")
    public Alert mAlert;

    public Aps() {
    }

    public Alert getAlert() {
        return mAlert;
    }

    public void setAlert(Alert alert) {
        mAlert = alert;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mAlert, flags);
    }

    /**
     * Must read the alert as writeToParcel writes it.
     */
    public Aps(Parcel in) {
        mAlert = in.readParcelable(Alert.class.getClassLoader());
    }

    public static final Creator<Aps> CREATOR = new Creator<Aps>() {
        @Override
        public Aps createFromParcel(Parcel in) {
            return new Aps(in);
        }

        @Override
        public Aps[] newArray(int size) {
            return new Aps[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
