package com.valbelio.kantar.feature.main.setting.account.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import parcelables.ModelParcelCreator;

/**
 * Body of the calls that link a Facebook login to the account or validate its token: the Facebook
 * access token.
 */
public class SwitchToFacebookRequest implements Parcelable {
    public static final Parcelable.Creator<SwitchToFacebookRequest> CREATOR = new ModelParcelCreator(1);

    @JsonProperty("accessToken")
    public String accessToken;

    public SwitchToFacebookRequest(String accessToken) {
        this.accessToken = accessToken;
    }

    public SwitchToFacebookRequest(Parcel parcel) {
        accessToken = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(accessToken);
    }
}
