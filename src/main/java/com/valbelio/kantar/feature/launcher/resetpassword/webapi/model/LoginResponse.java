package com.valbelio.kantar.feature.launcher.resetpassword.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.parcel2.ModelCreator;

/**
 * Answer to a reset password request. The screen only needs to know that it succeeded; the
 * server may add a message, which is kept.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginResponse implements Parcelable {

    @JsonProperty("message")
    public String message;

    public LoginResponse() {
    }

    public LoginResponse(Parcel in) {
        this.message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
    }

    public static final Parcelable.Creator<LoginResponse> CREATOR = new ModelCreator(0);
}
