/*
 * Request body that pairs a device token with its platform, serialized as JSON with null fields
 * left out and passable as a Parcelable.
 */
package com.valbelio.kantar.shared.webapi.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.demographic.model.ModelParcelCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class RegisterDevicePayload implements Parcelable {

    @JsonProperty("devicePlatform")
    private String mDevicePlatform;

    @JsonProperty("deviceToken")
    private String mDeviceToken;

    /**
     * Leaves both fields null, so they are left out of the JSON until they are filled.
     */
    public RegisterDevicePayload() {}

    /**
     * Fixes the platform to "Android" and takes only the token from the caller.
     */
    public RegisterDevicePayload(String deviceToken) {
        this.mDevicePlatform = "Android";
        this.mDeviceToken = deviceToken;
    }

    public RegisterDevicePayload(Parcel in) {
        mDevicePlatform = in.readString();
        mDeviceToken = in.readString();
    }

    public static final Parcelable.Creator<RegisterDevicePayload> CREATOR = new ModelParcelCreator(25);

    /**
     * Overwrites an existing instance from a Parcel, using the same two-string order as
     * writeToParcel and the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        this.mDevicePlatform = in.readString();
        this.mDeviceToken = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDevicePlatform);
        dest.writeString(mDeviceToken);
    }

    public String getmDevicePlatform() {
        return mDevicePlatform;
    }

    public String getmDeviceToken() {
        return mDeviceToken;
    }
}
