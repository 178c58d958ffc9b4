/*
 * Carries one e-mail address, serialized by Jackson as the JSON field "email" and passed between
 * components as a Parcelable.
 */
package com.valbelio.kantar.feature.main.setting.account.ralratia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import app.parcel2.ModelCreator;

/**
 * Body of the save call: the address chosen for communication.
 */
public class EmailComm implements Parcelable {

    public static final Creator<EmailComm> CREATOR = new ModelCreator(5);

    @JsonProperty("email")
    public String email;

    public EmailComm(String email) {
        this.email = email;
    }

    /**
     * Reads the single string that writeToParcel writes; the two must stay in step if fields are
     * added.
     */
    public EmailComm(Parcel parcel) {
        email = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
    }
}
