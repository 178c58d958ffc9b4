/*
 * Holds the sign-in request body. Jackson writes each field under the key in its @JsonProperty, so
 * the server sees that key, not the field name. The main constructor fills the credential and
 * device fields, and jwsToken is assigned separately through its setter. A Parcel copy carries
 * only the email and password.
 */
package com.valbelio.kantar.feature.launcher.login.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import app.parcel.creators.ModelParcelCreator;

public class LoginPayload implements Parcelable {
    @JsonProperty("email")
    private String mEmail;
    @JsonProperty("password")
    private String mPassword;
    @JsonProperty("deviceId")
    private String mDeviceId;
    @JsonProperty("deviceToken" )
    private String mDeviceToken;
    @JsonProperty("deviceMake")
    private String mDeviceMake;
    @JsonProperty("deviceModel")
    private String mDeviceModel;
    @JsonProperty("deviceOSVersion")
    private String mDeviceOSVersion;
    @JsonProperty("deviceAppVersion")
    private String mDeviceAppVersion;
    @JsonProperty("FacebookAccessToken")
    private String mFacebookAccessToken;

    /**
     * Left null by both constructors; only setJwsToken assigns it.
     */
    @JsonProperty("jwsToken")
    private String jwsToken;

    public LoginPayload(String email, String password, String deviceId, String deviceToken,
                        String deviceMake, String deviceModel, String deviceOSVersion, String deviceAppVersion,
                        String facebookAccessToken) {
        mEmail = email;
        mPassword = password;
        mDeviceId = deviceId;
        mDeviceToken = deviceToken;
        mDeviceMake = deviceMake;
        mDeviceModel = deviceModel;
        mDeviceOSVersion = deviceOSVersion;
        mDeviceAppVersion = deviceAppVersion;
        mFacebookAccessToken = facebookAccessToken;
    }

    /**
     * Leaves every field null and gives Jackson a no-argument way to build the object.
     */
    public LoginPayload() {}

    /**
     * Reads the two strings in the same order that writeToParcel writes them, email then password.
     * Changing one order without the other swaps the values.
     */
    public LoginPayload(Parcel in) {
        mEmail = in.readString();
        mPassword = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<LoginPayload> CREATOR =
            new ModelParcelCreator(12);

    public String getEmail() {
        return mEmail;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getDeviceToken() {
        return mDeviceToken;
    }

    public String getDeviceMake() {
        return mDeviceMake;
    }

    public String getDeviceModel() {
        return mDeviceModel;
    }

    public String getDeviceOSVersion() {
        return mDeviceOSVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mEmail);
        dest.writeString(mPassword);
    }

    public String getJwsToken() {
        return jwsToken;
    }

    public void setJwsToken(String jwsToken) {
        this.jwsToken = jwsToken;
    }
}
