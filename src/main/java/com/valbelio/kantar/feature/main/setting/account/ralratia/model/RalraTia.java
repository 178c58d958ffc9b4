/*
 * Parcelable model of one address with a nullable flag marking it as the communication address;
 * Jackson fills both fields from the JSON keys of the same name.
 */
package com.valbelio.kantar.feature.main.setting.account.ralratia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import app.parcel2.ModelCreator;

public class RalraTia implements Parcelable {

    public static final Creator<RalraTia> CREATOR = new ModelCreator(6);

    @JsonProperty("isCommunicationEmail")
    public Boolean isCommunicationEmail;

    @JsonProperty("email")
    public String email;

    public RalraTia() {
    }

    public RalraTia(Parcel parcel) {
        // Reads the three-state byte that writeToParcel writes: 0 is null, 1 is true, 2 is false,
        // so a missing flag stays null. The order is flag first, then email, matching the write.
        byte tmpIsCommunicationEmail = parcel.readByte();
        isCommunicationEmail = tmpIsCommunicationEmail == 0 ? null : tmpIsCommunicationEmail == 1;
        email = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isCommunicationEmail == null ? 0 : isCommunicationEmail ? 1 : 2));
        dest.writeString(email);
    }
}
