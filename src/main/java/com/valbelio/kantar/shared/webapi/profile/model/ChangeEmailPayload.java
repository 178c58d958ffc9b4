/*
 * Request body for the email change call, carrying an email with the account password. Both fields
 * are final, so an instance cannot change once built, and it can also travel in a Parcel.
 */
package com.valbelio.kantar.shared.webapi.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.demographic.model.ModelParcelCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ChangeEmailPayload implements Parcelable {

    @JsonProperty("email")
    private final String email;

    @JsonProperty("password")
    private final String password;

    public ChangeEmailPayload(String email, String password) {
        this.email = email;
        this.password = password;
    }

    /**
     * Reads email before password, the same order writeToParcel uses; reversing either side would
     * swap the two values.
     */
    public ChangeEmailPayload(Parcel in) {
        email = in.readString();
        password = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(password);
    }

    /**
     * Static CREATOR required by Parcelable, supplied by the shared ModelParcelCreator.
     */
    public static final Creator<ChangeEmailPayload> CREATOR = new ModelParcelCreator(18);

}
