/*
 * Immutable request body for registering with Facebook: Jackson writes the access token, device id
 * and Facebook email under the JSON keys facebookAccessToken, deviceId and facebookEmail. It can
 * also be parcelled, with the three strings written and read back in one fixed order.
 */
package com.valbelio.kantar.feature.launcher.welcome.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import parcelables.ModelParcelCreator;

public class FbRegisterPayload implements Parcelable {

    @JsonProperty("facebookAccessToken")
    private final String accessToken;

    @JsonProperty("deviceId")
    private final String deviceId;

    @JsonProperty("facebookEmail")
    private final String facebookEmail;


    public FbRegisterPayload(String accessToken, String deviceId, String facebookEmail){
        this.accessToken = accessToken;
        this.deviceId = deviceId;
        this.facebookEmail = facebookEmail;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFacebookEmail() {
        return facebookEmail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the parcel constructor: token, device id, then email. Swapping
        // two lines would silently swap the values on read.
        dest.writeString(this.accessToken);
        dest.writeString(this.deviceId);
        dest.writeString(this.facebookEmail);
    }

    public FbRegisterPayload(Parcel in) {
        this.accessToken = in.readString();
        this.deviceId = in.readString();
        this.facebookEmail = in.readString();
    }

    public static final Parcelable.Creator<FbRegisterPayload> CREATOR = new ModelParcelCreator(2);
}
