/*
 * Carries three receipt-submission flags from JSON: whether a receipt was ever submitted,
 * eligibility for the seven-day active-submission reward, and whether the APL notification badge
 * is needed. HomescreenResponse reads each one and returns false when this object is absent. All
 * three parcel as single bytes in declaration order.
 */
package com.valbelio.kantar.feature.main.home.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReceiptSubmission implements Parcelable {

    /**
     * Package-private rather than private, so classes in this package can read and set it
     * directly; Jackson still maps it by the annotation.
     */
    @JsonProperty("receiptEverSubmitted")
    boolean mReceiptEverSubmitted;

    @JsonProperty("isActiveSubmission7dayRewardEligible")
    private boolean mReceiptRewardEligible;

    @JsonProperty("isAPLNotificationBadgeRequired")
    private boolean mAPLNotificationBadgeRequired;

    public ReceiptSubmission() {

    }

    public boolean isReceiptEverSubmitted() {
        return mReceiptEverSubmitted;
    }

    public void setReceiptEverSubmitted(boolean receiptEverSubmitted) {
        this.mReceiptEverSubmitted = receiptEverSubmitted;
    }

    public boolean ismReceiptRewardEligible() {
        return mReceiptRewardEligible;
    }

    public boolean getAPLNotificationBadgeRequired() {
        return mAPLNotificationBadgeRequired;
    }

    public void setmReceiptRewardEligible(boolean mReceiptRewardEligible) {
        this.mReceiptRewardEligible = mReceiptRewardEligible;
    }

    /**
     * Reads the three bytes in the order writeToParcel writes them; any non-zero byte is true.
     */
    public ReceiptSubmission(Parcel in) {
        this.mReceiptEverSubmitted = in.readByte() != 0;
        this.mReceiptRewardEligible = in.readByte() != 0;
        this.mAPLNotificationBadgeRequired = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.mReceiptEverSubmitted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mReceiptRewardEligible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mAPLNotificationBadgeRequired ? (byte) 1 : (byte) 0);
    }

    public static final Creator<ReceiptSubmission> CREATOR = new Creator<ReceiptSubmission>() {
        @Override
        public ReceiptSubmission createFromParcel(Parcel source) {
            return new ReceiptSubmission(source);
        }

        @Override
        public ReceiptSubmission[] newArray(int size) {
            return new ReceiptSubmission[size];
        }
    };
}
