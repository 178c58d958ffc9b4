/*
 * Request body for the nonce call, carrying a device id. It has no getter, so Jackson reads the
 * annotated private field directly when serializing, and it can also be parcelled.
 */
package com.valbelio.kantar.shared.webapi.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.demographic.model.ModelParcelCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NoncePayload implements Parcelable {
    @JsonProperty("deviceId")
    private String deviceId;

    public NoncePayload(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Reads the single string that writeToParcel writes.
     */
    public NoncePayload(Parcel in) {
        deviceId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
    }

    /**
     * Static CREATOR required by Parcelable, supplied by the shared ModelParcelCreator.
     */
    public static final Creator<NoncePayload> CREATOR = new ModelParcelCreator(
        20
    );

    public void setDeviceId(String deviceId){
        this.deviceId = deviceId;
    }
}
