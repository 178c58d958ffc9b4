/*
 * Holds the state and message strings of the server's answer, filled by Jackson from the keys
 * "accountState" and "message", with any other keys ignored. The same two strings travel through a
 * Parcel so the answer can be passed between Android components.
 */
package com.valbelio.kantar.feature.launcher.registration.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.parcel.creators.ModelParcelCreator;

/**
 * Answer to an account state change; the new state as the server holds it, with an optional message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReactivationResponse implements Parcelable {

    @JsonProperty("accountState")
    public String accountState;

    @JsonProperty("message")
    public String message;

    public ReactivationResponse() {
    }

    public ReactivationResponse(Parcel in) {
        // Reads accountState and then message, in the order writeToParcel writes them; changing
        // the order on one side only would swap the two values.
        this.accountState = in.readString();
        this.message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountState);
        dest.writeString(this.message);
    }

    public static final Parcelable.Creator<ReactivationResponse> CREATOR = new ModelParcelCreator(26);
}
