package com.valbelio.kantar.feature.main.setting.account.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import parcelables.ModelParcelCreator;

/**
 * Body of the switch-to-email call: the email and password that become the account's login.
 */
public class SwitchToEmailRequest implements Parcelable {
    public static final Parcelable.Creator<SwitchToEmailRequest> CREATOR = new ModelParcelCreator(0);

    @JsonProperty("email")
    public String email;

    @JsonProperty("password")
    public String password;

    public SwitchToEmailRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }

    /**
     * Reads in the order writeToParcel writes: email, then password.
     */
    public SwitchToEmailRequest(Parcel parcel) {
        email = parcel.readString();
        password = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(email);
        parcel.writeString(password);
    }
}
