/*
 * Carries the email, password and app settings of the user's profile, serialized as JSON with null
 * fields left out and passable as a Parcelable. The class has setters only, so an instance is
 * filled in and then serialized.
 */
package com.valbelio.kantar.shared.webapi.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.demographic.model.ModelParcelCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The settings from the user's profile.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProfileSettings implements Parcelable {

    @JsonProperty("email")
    private String mEmail;

    @JsonProperty("password")
    private String mPassword;

    @JsonProperty("appSettings")
    private AppSettings mAppSettings;

    public static final Parcelable.Creator<ProfileSettings> CREATOR = new ModelParcelCreator(24);

    public ProfileSettings() {
    }

    /**
     * Reads in the same order writeToParcel writes: email, password, then app settings.
     */
    public ProfileSettings(Parcel in) {
        mEmail = in.readString();
        mPassword = in.readString();
        mAppSettings = in.readParcelable(AppSettings.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mEmail);
        dest.writeString(mPassword);
        // Parcels the nested settings object itself, so AppSettings must be Parcelable and read
        // back with its own class loader.
        dest.writeParcelable(mAppSettings, flags);
    }

    public void setEmail(String pEmail) {
        this.mEmail = pEmail;
    }

    public void setPassword(String pPassword) {
        this.mPassword = pPassword;
    }

    public void setAppSettings(AppSettings pAppSettings) {
        this.mAppSettings = pAppSettings;
    }
}
