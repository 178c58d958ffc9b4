/*
 * Holds a profile's account flags and strings (login and identity fields, confirmation and update
 * state, e-mail addresses, pinned and engagement messages, enabled features), filled by Jackson
 * and carried between components as a Parcelable. HomescreenResponse reads only the profile-update
 * flag directly and otherwise hands the whole object out. The Parcel constructor mirrors
 * writeToParcel field by field in declaration order, with booleans as single bytes, strings
 * through writeString, and the feature list as a typed list.
 */
package com.valbelio.kantar.feature.main.home.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.main.receipt.webapi.model.Features;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ProfileDetails implements Parcelable {

    @JsonProperty("confirmationMailExpired")
    private boolean mConfirmationMailExpired;

    @JsonProperty("facebookLogin")
    private boolean mFacebookLogin;

    @JsonProperty("profileUpdateRequired")
    private boolean mProfileUpdateRequired;

    @JsonProperty("email")
    private String mEmail;

    /**
     * Null when the key is missing; writeTypedList and createTypedArrayList carry that null
     * through a Parcel.
     */
    @JsonProperty("features")
    private List<Features> mFeatures;

    @JsonProperty("activeSubmissionAccess")
    private boolean mActiveSubmissionAccess;

    @JsonProperty("activeSubmissionEmail")
    private String mActiveSubmissionEmail;

    @JsonProperty("facebookId")
    private String mFacebookId;

    @JsonProperty("appleId")
    private String mAppleId;

    @JsonProperty("shoppixEmail")
    private String mShoppixEmail;

    @JsonProperty("pinnedMessage")
    private String mPinnedMessage;

    @JsonProperty("engagementNotificationMessage")
    private String mEngagementNotificationMessage;

    @JsonProperty("enableEmailNotification")
    private boolean mEnableEmailNotification;


    public ProfileDetails() {

    }

    public boolean isConfirmationMailExpired() {
        return mConfirmationMailExpired;
    }


    public boolean isFacebookLogin() {
        return mFacebookLogin;
    }

    public boolean isProfileUpdateRequired() {
        return mProfileUpdateRequired;
    }

    public boolean ismActiveSubmissionAccess() {
        return mActiveSubmissionAccess;
    }

    public String getActiveSubmissionEmail() {
        return mActiveSubmissionEmail;
    }

    public String getEmail() {
        return mEmail;
    }

    /**
     * Treats null and the empty string alike so callers can test for an address in one call; a
     * string of spaces still counts as not empty.
     */
    public boolean isActiveSubmissionEmailEmpty() {
        return mActiveSubmissionEmail == null || mActiveSubmissionEmail.isEmpty();
    }

    /**
     * The getter returns the stored list and the setter stores the given one, so changes through
     * either reference show in both.
     */
    public List<Features> getmFeatures() {
        return mFeatures;
    }

    public void setmFeatures(List<Features> mFeatures) {
        this.mFeatures = mFeatures;
    }

    public String getmFacebookId() {
        return mFacebookId;
    }

    public String getAppleId() {
        return mAppleId;
    }

    public String getShoppixEmail() {
        return mShoppixEmail;
    }

    public String getPinnedMessage() {
        return mPinnedMessage;
    }

    public String getEngagementNotificationMessage() {
        return mEngagementNotificationMessage;
    }

    public boolean ismEnableEmailNotification() {
        return mEnableEmailNotification;
    }

    /**
     * readString returns null for a string written as null, so every string getter can still
     * return null after unparceling.
     */
    public ProfileDetails(Parcel in) {
        this.mConfirmationMailExpired = in.readByte() != 0;
        this.mFacebookLogin = in.readByte() != 0;
        this.mProfileUpdateRequired = in.readByte() != 0;
        this.mEmail = in.readString();
        // Features.CREATOR rebuilds each element; the result is null when a null list was written.
        this.mFeatures = in.createTypedArrayList(Features.CREATOR);
        this.mActiveSubmissionAccess = in.readByte() != 0;
        this.mActiveSubmissionEmail = in.readString();
        this.mFacebookId = in.readString();
        this.mAppleId = in.readString();
        this.mShoppixEmail = in.readString();
        this.mPinnedMessage = in.readString();
        this.mEngagementNotificationMessage = in.readString();
        this.mEnableEmailNotification = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is one byte, 1 or 0; the read side treats any non-zero byte as true.
        dest.writeByte(this.mConfirmationMailExpired ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mFacebookLogin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mProfileUpdateRequired ? (byte) 1 : (byte) 0);
        dest.writeString(this.mEmail);
        dest.writeTypedList(this.mFeatures);
        dest.writeByte(this.mActiveSubmissionAccess ? (byte) 1 : (byte) 0);
        dest.writeString(this.mActiveSubmissionEmail);
        dest.writeString(this.mFacebookId);
        dest.writeString(this.mAppleId);
        dest.writeString(this.mShoppixEmail);
        dest.writeString(this.mPinnedMessage);
        dest.writeString(this.mEngagementNotificationMessage);
        dest.writeByte(this.mEnableEmailNotification ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<ProfileDetails> CREATOR = new Parcelable.Creator<ProfileDetails>() {
        @Override
        public ProfileDetails createFromParcel(Parcel source) {
            return new ProfileDetails(source);
        }

        @Override
        public ProfileDetails[] newArray(int size) {
            return new ProfileDetails[size];
        }
    };
}
