/*
 * Holds one occupation search result as a label with three yes or no flags. It cannot be changed
 * after construction and has no setters. It is passed as a Parcelable: the label goes first, then
 * one byte per flag in constructor order, and it is read back in the same order.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OccupationSearchEntry implements Parcelable {


    public static final Parcelable.Creator<OccupationSearchEntry> CREATOR = new Parcelable.Creator<OccupationSearchEntry>() {
        public OccupationSearchEntry createFromParcel(Parcel source) {
            return new OccupationSearchEntry(source);
        }

        public OccupationSearchEntry[] newArray(int size) {
            return new OccupationSearchEntry[size];
        }
    };

    /**
     * All fields are final, so they are set once, either by the constructor or from the parcel.
     */
    private final String mLabel;

    private final boolean mManual;
    private final boolean mQualification;
    private final boolean mPartnerDirector;

    public OccupationSearchEntry(String mLabel,
                                 boolean mManual,
                                 boolean mQualification,
                                 boolean mPartnerDirector) {
        this.mLabel = mLabel;
        this.mManual = mManual;
        this.mQualification = mQualification;
        this.mPartnerDirector = mPartnerDirector;
    }

    /**
     * Any non-zero byte reads back as true. The order must match writeToParcel.
     */
    public OccupationSearchEntry(Parcel in) {

        this.mLabel = in.readString();
        this.mManual = in.readByte() != 0;
        this.mQualification = in.readByte() != 0;
        this.mPartnerDirector = in.readByte() != 0;
    }


    public String getLabel() {
        return mLabel;
    }

    public boolean isManual() {
        return mManual;
    }

    public boolean isQualification() {
        return mQualification;
    }

    public boolean isPartnerDirector() {
        return mPartnerDirector;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Each boolean is stored as a 1 or 0 byte after the label.
        dest.writeString(this.mLabel);
        dest.writeByte((byte) (this.mManual ? 1 : 0));
        dest.writeByte((byte) (this.mQualification ? 1 : 0));
        dest.writeByte((byte) (this.mPartnerDirector ? 1 : 0));
    }


    @Override
    public int describeContents() {
        return 0;
    }


}
