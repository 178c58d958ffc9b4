/*
 * Holds a profile's referral count, limit, time and enabled flag from JSON and parcels them.
 * getReferealBalence derives the remaining referrals, and HomescreenResponse returns 0 and false
 * in place of these values when the object is absent.
 */
package com.valbelio.kantar.feature.main.home.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.joda.time.DateTime;

public class ProfileReferralStatus implements Parcelable {

    @JsonProperty("referralCount")
    private int referralCount;

    @JsonProperty("referralLimit")
    private int referralLimit;

    @JsonProperty("referralDateTime")
    private DateTime referralDateTime;

    @JsonProperty("isReferralEnabled")
    private boolean referralEnabled;

    public ProfileReferralStatus() {
    }

    /**
     * @return the number of referrals left (limit minus count)
     */
    public int getReferealBalence() {
        // Example: limit 5 and count 2 give 3; a count above the limit gives a negative value.
        return referralLimit - referralCount;
    }

    public boolean isReferralEnabled() {
        return referralEnabled;
    }

    public ProfileReferralStatus(Parcel in) {
        this.referralCount = in.readInt();
        this.referralLimit = in.readInt();
        // The Joda DateTime travels as a Java-serialized object and is cast back; a null time
        // stays null.
        this.referralDateTime = (DateTime) in.readSerializable();
        this.referralEnabled = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.referralCount);
        dest.writeInt(this.referralLimit);
        dest.writeSerializable(this.referralDateTime);
        dest.writeInt(this.referralEnabled ? 1 : 0);
    }

    public static final Creator<ProfileReferralStatus> CREATOR
        = new Creator<ProfileReferralStatus>() {
        @Override
        public ProfileReferralStatus createFromParcel(Parcel source) {
            return new ProfileReferralStatus(source);
        }

        @Override
        public ProfileReferralStatus[] newArray(int size) {
            return new ProfileReferralStatus[size];
        }
    };
}
