/*
 * Waitlist sign-up data with five fields: Jackson maps them to the JSON names shown, and Android
 * can pass them in a Parcel. writeToParcel and the Parcel constructor must keep the same order
 * (email, referral code, post code, age range, mode). If only one of them is reordered, values
 * land in the wrong fields without any error.
 */
package com.valbelio.kantar.feature.waitlist.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.demographic.model.ModelParcelCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class Waitlist implements Parcelable {
    /**
     * Android looks up a static field with exactly this name when it rebuilds the object from a
     * parcel.
     */
    public static final Parcelable.Creator<Waitlist> CREATOR = new ModelParcelCreator(14);

    @JsonProperty("ageRange")
    String ageRange;

    @JsonProperty("emailAddress")
    String emailAddress;

    @JsonProperty("postCode")
    String postCode;

    @JsonProperty("referralCode")
    String referralCode;

    /**
     * Stays 0 when the two-argument constructor is used.
     */
    @JsonProperty("registrationMode")
    int registrationMode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.emailAddress);
        parcel.writeString(this.referralCode);
        parcel.writeString(this.postCode);
        parcel.writeString(this.ageRange);
        parcel.writeInt(this.registrationMode);
    }

    /**
     * Leaves postCode and ageRange null and registrationMode 0. Parcel.writeString accepts null
     * and readString gives null back, so such an object still round-trips through a parcel.
     */
    public Waitlist(String emailAddress, String referralCode) {
        this.emailAddress = emailAddress;
        this.referralCode = referralCode;
    }

    public Waitlist(String emailAddress, String referralCode, String postCode, String ageRange, int registrationMode) {
        this.emailAddress = emailAddress;
        this.referralCode = referralCode;
        this.postCode = postCode;
        this.ageRange = ageRange;
        this.registrationMode = registrationMode;
    }

    public Waitlist(Parcel parcel) {
        this.emailAddress = parcel.readString();
        this.referralCode = parcel.readString();
        this.postCode = parcel.readString();
        this.ageRange = parcel.readString();
        this.registrationMode = parcel.readInt();
    }
}
