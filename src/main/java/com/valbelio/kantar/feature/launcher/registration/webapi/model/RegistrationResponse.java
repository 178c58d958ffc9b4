/*
 * Holds the access and refresh tokens of a registration answer. Jackson fills them from
 * "accessToken" and "refreshToken" and skips unknown keys. The Parcel constructor and
 * writeToParcel move the same two strings, so the tokens survive being passed in a Bundle or
 * Intent.
 */
package com.valbelio.kantar.feature.launcher.registration.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.parcel.creators.ModelParcelCreator;

/**
 * Answer to a registration: the tokens of the new session, stored before the profile is loaded.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RegistrationResponse implements Parcelable {

    @JsonProperty("accessToken")
    public String accessToken;

    @JsonProperty("refreshToken")
    public String refreshToken;

    public RegistrationResponse() {
    }

    /**
     * The access token is read first, matching writeToParcel; a different order would store the
     * refresh token as the access token.
     */
    public RegistrationResponse(Parcel in) {
        this.accessToken = in.readString();
        this.refreshToken = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accessToken);
        dest.writeString(this.refreshToken);
    }

    public static final Parcelable.Creator<RegistrationResponse> CREATOR = new ModelParcelCreator(28);
}
