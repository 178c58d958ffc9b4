/*
 * Holds one email address that Jackson maps to and from the JSON key "email" and that Android can
 * pass between components inside a Parcel.
 */
package com.valbelio.kantar.feature.main.setting.ereceipt.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.demographic.model.ModelParcelCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ActiveEReceiptModel implements Parcelable {

    @JsonProperty("email")
    String email;

    public ActiveEReceiptModel(String email) {
        this.email = email;
    }

    public ActiveEReceiptModel() {
    }

    public static final Creator<ActiveEReceiptModel> CREATOR = new ModelParcelCreator(12);

    /**
     * Reads the single string that writeToParcel writes, so the two must keep the same field
     * order; the string may be null.
     */
    public ActiveEReceiptModel(Parcel in) {
        email = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getmEmail() {
        return email;
    }

    public void setmEmail(String mEmail) {
        this.email = mEmail;
    }
}
