/*
 * Carries one disabled flag, sent under the isDisabled JSON key, and moves it through Parcels as a
 * boxed value.
 */
package com.valbelio.kantar.feature.launcher.registration.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReactivationPayload implements Parcelable {

    @JsonProperty("isDisabled")
    public boolean isDisabled;

    public ReactivationPayload(boolean isDisabled) {
        this.isDisabled = isDisabled;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue boxes the boolean and writes a type tag with it, so the reader must use
        // readValue and cast back to Boolean.
        parcel.writeValue(isDisabled);
    }

    public ReactivationPayload(Parcel in) {
        // Unboxing cannot hit null here, because writeToParcel always boxes a primitive boolean.
        isDisabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<ReactivationPayload> CREATOR = new Creator<ReactivationPayload>() {
        @Override
        public ReactivationPayload createFromParcel(Parcel in) {
            return new ReactivationPayload(in);
        }

        @Override
        public ReactivationPayload[] newArray(int size) {
            return new ReactivationPayload[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
