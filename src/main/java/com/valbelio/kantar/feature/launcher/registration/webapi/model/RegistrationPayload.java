/*
 * Carries the fields of a sign-up request in two forms: as a JSON body through the Jackson
 * property names, and as an Android Parcel so it can travel between components. Email, password
 * and postcode are set at construction. Referral code, Facebook id, JWS token and device id are
 * filled in later through setters, so they stay null until set. Parcel writing and reading walk
 * the seven fields in one fixed order.
 */
package com.valbelio.kantar.feature.launcher.registration.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import app.parcel.creators.ModelParcelCreator;

public class RegistrationPayload implements Parcelable {

    /**
     * Android finds this static field by name when it rebuilds the object from a Parcel; the
     * construction work is handed to the shared creator.
     */
    @SuppressWarnings("unused")
    public static final Creator<RegistrationPayload> CREATOR =
        new ModelParcelCreator(27);

    @JsonProperty("email")
    private String mEmail;

    @JsonProperty("password")
    private String mPassword;

    @JsonProperty("postcode")
    private String mPostcode;

    @JsonProperty("referralCode")
    private String mReferralCode;

    @JsonProperty("facebookId")
    private String mFacebookId;

    /**
     * Unlike the other fields, this has no m prefix, but the JSON key is fixed by the annotation,
     * not by the field name.
     */
    @JsonProperty("jwsToken")
    private String jwsToken;

    @JsonProperty("deviceId")
    private String deviceId;

    // For json serialization
    @SuppressWarnings("unused")
    public RegistrationPayload() {
    }

    /**
     * Leaves the four optional fields null; call the setters before sending if the request needs
     * them.
     */
    public RegistrationPayload(String email, String password, String postcode) {
        this.mEmail = email;
        this.mPassword = password;
        this.mPostcode = postcode;
    }

    /**
     * Reads strings in exactly the order writeToParcel writes them; adding or moving a field means
     * changing both methods at the same position, or every later field shifts.
     */
    public RegistrationPayload(Parcel in) {
        mEmail = in.readString();
        mPassword = in.readString();
        mPostcode = in.readString();
        mReferralCode = in.readString();
        mFacebookId = in.readString();
        jwsToken = in.readString();
        deviceId = in.readString();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getJwsToken() {
        return jwsToken;
    }

    public void setJwsToken(String jwsToken) {
        this.jwsToken = jwsToken;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getPostcode() {
        return mPostcode;
    }

    public String getReferralCode() {
        return mReferralCode;
    }

    public void setReferralCode(String referralCode) {
        this.mReferralCode = referralCode;
    }

    public void setFacebookId(String facebookId) {
        this.mFacebookId = facebookId;
    }

    /**
     * Zero means the parcel holds no file descriptors, which fits a payload made only of strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings are written as null markers, so optional fields read back as null rather than
     * empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mEmail);
        dest.writeString(mPassword);
        dest.writeString(mPostcode);
        dest.writeString(mReferralCode);
        dest.writeString(mFacebookId);
        dest.writeString(jwsToken);
        dest.writeString(deviceId);
    }

}
