/*
 * Carries the points threshold and the bonus amounts for a completed profile, a referral and a
 * profile update, filled by Jackson from JSON keys and copied through a Parcel. HomescreenResponse
 * reads it to derive points to the next voucher and returns 0 for each amount when it is absent.
 */
package com.valbelio.kantar.feature.main.home.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Metadata implements Parcelable {

    @JsonProperty("progressThreshold")
    private int mProgressThreshold;

    /**
     * The JSON key profileCompleted maps to a field named for the bonus, so renaming the field
     * leaves the mapping intact.
     */
    @JsonProperty("profileCompleted")
    private int mProfileCompletedBonus;

    @JsonProperty("referral")
    private int mReferral;

    @JsonProperty("profileUpdated")
    private int mProfileUpdated;

    public Metadata() {

    }

    /**
     * @return the progressThreshold
     */
    public int getProgressThreshold() {
        return mProgressThreshold;
    }

    /**
     * @param mProgressThreshold the progressThreshold to set
     */
    public void setProgressThreshold(int mProgressThreshold) {
        this.mProgressThreshold = mProgressThreshold;
    }

    /**
     * @return Profile completed bonus amount
     */
    public int getProfileCompletedBonus() {
        return mProfileCompletedBonus;
    }

    public void setProfileCompletedBonus(int mProfileCompletedBonus) {
        this.mProfileCompletedBonus = mProfileCompletedBonus;
    }

    public int getReferral() {
        return mReferral;
    }

    /**
     * @param referral the referral to set
     */
    public void setReferral(int referral) {
        this.mReferral = referral;
    }

    public int getProfileUpdated() {
        return mProfileUpdated;
    }

    /**
     * Reads the profile bonus before the threshold, matching writeToParcel rather than declaration
     * order; the two must stay in step or the two values swap.
     */
    public Metadata(Parcel in) {
        this.mProfileCompletedBonus = in.readInt();
        this.mProgressThreshold = in.readInt();
        this.mReferral = in.readInt();
        this.mProfileUpdated = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mProfileCompletedBonus);
        dest.writeInt(this.mProgressThreshold);
        dest.writeInt(this.mReferral);
        dest.writeInt(this.mProfileUpdated);
    }

    public static final Creator<Metadata> CREATOR = new Creator<Metadata>() {
        @Override
        public Metadata createFromParcel(Parcel in) {
            return new Metadata(in);
        }

        @Override
        public Metadata[] newArray(int size) {
            return new Metadata[size];
        }
    };
}
