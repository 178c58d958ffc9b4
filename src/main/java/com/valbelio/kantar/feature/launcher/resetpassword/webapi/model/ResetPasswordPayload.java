/*
 * Carries the single email value for a password reset: Jackson writes mEmail under the "email" key
 * for the request body, and Parcelable support lets it pass between Android components. The parcel
 * constructor reads exactly the one string that writeToParcel writes, so the two must change
 * together.
 */
package com.valbelio.kantar.feature.launcher.resetpassword.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import app.parcel2.ModelCreator;

public class ResetPasswordPayload implements Parcelable {

    @JsonProperty("email")
    private String mEmail;

    public ResetPasswordPayload() {
    }

    public ResetPasswordPayload(String email) {
        mEmail = email;
    }

    public ResetPasswordPayload(Parcel parcel) {
        mEmail = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEmail() {
        return mEmail;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mEmail);
    }

    public static final Parcelable.Creator<ResetPasswordPayload> CREATOR = new ModelCreator(1);
}
