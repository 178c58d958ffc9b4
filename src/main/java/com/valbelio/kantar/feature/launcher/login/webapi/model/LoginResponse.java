package com.valbelio.kantar.feature.launcher.login.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.parcel.creators.ModelParcelCreator;

/**
 * Answer to a login: the tokens of the session, and whether the account is suspended (then no
 * tokens are stored and the reactivation screen opens).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginResponse implements Parcelable {

    @JsonProperty("accessToken")
    public String accessToken;

    @JsonProperty("refreshToken")
    public String refreshToken;

    @JsonProperty("isUserSuspended")
    public boolean isUserSuspended;

    public LoginResponse() {
    }

    public LoginResponse(Parcel in) {
        this.accessToken = in.readString();
        this.refreshToken = in.readString();
        this.isUserSuspended = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accessToken);
        dest.writeString(this.refreshToken);
        dest.writeByte((byte) (this.isUserSuspended ? 1 : 0));
    }

    public static final Parcelable.Creator<LoginResponse> CREATOR = new ModelParcelCreator(13);
}
