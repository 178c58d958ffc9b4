/*
 * Holds two nullable Boolean flags bound to the JSON keys submitWifiOnly and appNotificationOn.
 * Android components can exchange them through a Parcel.
 */
package com.valbelio.kantar.shared.webapi.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.demographic.model.ModelParcelCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class AppSettings implements Parcelable {

    @JsonProperty("submitWifiOnly")
    private Boolean mSubmitWifiOnly;

    @JsonProperty("appNotificationOn")
    private Boolean mAppNotificationOn;

    /**
     * No-arg constructor lets Jackson create an instance before it fills the fields.
     */
    public AppSettings() {
    }

    /**
     * Reads the values in the order writeToParcel writes them. readValue keeps a null, so an unset
     * flag stays null instead of becoming false.
     */
    public AppSettings(Parcel in) {
        mSubmitWifiOnly = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mAppNotificationOn = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Boolean getAppNotificationOn() {
        return mAppNotificationOn;
    }

    public Boolean getSubmitWifiOnly() {
        return mSubmitWifiOnly;
    }

    public void setAppNotificationOn(Boolean mAppNotificationOn) {
        this.mAppNotificationOn = mAppNotificationOn;
    }

    public void setSubmitWifiOnly(Boolean mSubmitWifiOnly) {
        this.mSubmitWifiOnly = mSubmitWifiOnly;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mSubmitWifiOnly);
        dest.writeValue(mAppNotificationOn);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; the shared
     * ModelParcelCreator supplies it.
     */
    public static final Creator<AppSettings> CREATOR = new ModelParcelCreator(17);
}
