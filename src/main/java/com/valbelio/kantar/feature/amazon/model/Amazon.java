/*
 * Holds one named setting as a name and value pair, which Jackson fills from the settingName and
 * settingValue JSON keys and which can be passed through Android Parcels. Only the value has a
 * setter, so after construction the name changes only by writing the public field or reading from
 * a Parcel.
 */
package com.valbelio.kantar.feature.amazon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Amazon implements Parcelable {


    /**
     * A fixed key string that callers can use; it is not read from or written to SettingName.
     */
    public static String getUrlKey() {
        return "AmazonDefaultUrl";
    }

    public Amazon() {
    }

    @JsonProperty("settingName")
    public String SettingName;
    @JsonProperty("settingValue")
    public String SettingValue;

    public String getSettingName() {
        return SettingName;
    }

    public String getSettingValue() {
        return SettingValue;
    }

    public void setSettingValue(String settingValue ) {
        SettingValue = settingValue;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(SettingName);
        dest.writeString(SettingValue);

    }

    /**
     * Reads the name first and then the value, the same order writeToParcel writes them; swapping
     * either side would swap the two strings.
     */
    public Amazon(Parcel in) {
        SettingName = in.readString();
        SettingValue = in.readString();
    }

    public static final Parcelable.Creator<Amazon> CREATOR = new Parcelable.Creator<Amazon>() {
        @Override
        public Amazon createFromParcel(Parcel in) {
            return new Amazon(in);
        }

        @Override
        public Amazon[] newArray(int size) {
            return new Amazon[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
