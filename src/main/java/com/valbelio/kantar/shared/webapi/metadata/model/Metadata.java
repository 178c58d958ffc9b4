/*
 * Holds incentive and bonus settings decoded by Jackson from the metadata response, and flattens
 * them into an Android Parcel so the object can be passed between components. Jackson fills the
 * private fields directly through their @JsonProperty keys, which often differ from the field
 * names. Most values are boxed Integer, so an absent or null key stays null, while the last six
 * fields are primitive int and default to 0. The Parcel constructor and writeToParcel must list
 * the fields in the same order with matching read and write calls, since a Parcel carries no field
 * names.
 */
package com.valbelio.kantar.shared.webapi.metadata.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Metadata representation.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Metadata implements Parcelable {

    // Android finds this CREATOR by name when unparcelling; createFromParcel hands the Parcel to
    // the constructor below, and newArray only allocates an empty array of the requested size.
    public static final Creator<Metadata> CREATOR = new Creator<Metadata>() {
        @Override
        public Metadata createFromParcel(Parcel source) {
            return new Metadata(source);
        }

        @Override
        public Metadata[] newArray(int size) {
            return new Metadata[size];
        }
    };

    // The JSON key, not the field name, decides the mapping: receiptSubmissionPoints lands in
    // mReceiptSubmissionTokens, so the annotation string must stay in step with the server's key.
    @JsonProperty("receiptSubmissionPoints")
    private Integer mReceiptSubmissionTokens;

    @JsonProperty("receiptSubmissionWeeklyLimit")
    private Integer mReceiptSubmissionWeeklyLimit;

    @JsonProperty("weekly")
    private Integer mWeeklyTokens;

    @JsonProperty("shelfBonusPoints")
    private Integer mShelfBonusTokens;

    @JsonProperty("timeBonusPoints")
    private Integer mTimeBonusTokens;

    @JsonProperty("referralBonusPoints")
    private Integer mReferralBonusTokens;

    @JsonProperty("referralLimit")
    private Integer mReferralLimit;

    @JsonProperty("topPrize")
    private String mTopPrizeText;

    @JsonProperty("topPrizeCount")
    private Integer mTopPrizeTokens;

    @JsonProperty("secondPrize")
    private String mSecondPrizeText;

    @JsonProperty("secondPrizeCount")
    private Integer mSecondPrizeTokens;

    @JsonProperty("progressThreshold")
    private Integer mProgressThreshold;

    @JsonProperty("householdCompletionTokenBonus")
    private Integer mHouseholdCompletionTokenBonus;

    @JsonProperty("petsCompletionTokenBonus")
    private Integer mPetsCompletionTokenBonus;

    @JsonProperty("profileUpdated")
    private Integer mProfileUpdated;

    // From here on the fields are primitive int: a missing key leaves 0, so a caller cannot tell
    // an absent value from a real zero, and these fields travel through the Parcel with writeInt
    // and readInt.
    @JsonProperty("profileCompleted")
    private int mProfileCompleted;

    @JsonProperty("amazonNoProductLines")
    private int mAmazonNoProductLines;

    @JsonProperty("activeSubmissionEmailRegistration")
    private int mActiveSubmissionEmailRegistration;

    @JsonProperty("firstActiveSubmission")
    private int mFirstActiveSubmission;

    @JsonProperty("ereceiptFirstRegistrationBonus")
    private int mEReceiptFirstRegistrationBonus;

    @JsonProperty("passiveReceipt")
    private int mPassiveReceipt;


    public Metadata() {
    }

    // Reads the fields back in exactly the order writeToParcel wrote them; readValue with the
    // Integer class loader returns the boxed value or null, so a null written by writeValue comes
    // back as null.
    public Metadata(Parcel in) {
        mReceiptSubmissionTokens = (Integer) in.readValue(Integer.class.getClassLoader());
        mReceiptSubmissionWeeklyLimit = (Integer) in.readValue(Integer.class.getClassLoader());
        mWeeklyTokens = (Integer) in.readValue(Integer.class.getClassLoader());
        mShelfBonusTokens = (Integer) in.readValue(Integer.class.getClassLoader());
        mTimeBonusTokens = (Integer) in.readValue(Integer.class.getClassLoader());
        mReferralBonusTokens = (Integer) in.readValue(Integer.class.getClassLoader());
        mReferralLimit = (Integer) in.readValue(Integer.class.getClassLoader());
        // The two prize texts sit at positions eight and ten of the layout and use readString,
        // which mirrors writeString and also restores null.
        mTopPrizeText = in.readString();
        mTopPrizeTokens = (Integer) in.readValue(Integer.class.getClassLoader());
        mSecondPrizeText = in.readString();
        mSecondPrizeTokens = (Integer) in.readValue(Integer.class.getClassLoader());
        mProgressThreshold = (Integer) in.readValue(Integer.class.getClassLoader());
        mHouseholdCompletionTokenBonus = (Integer) in.readValue(Integer.class.getClassLoader());
        mPetsCompletionTokenBonus = (Integer) in.readValue(Integer.class.getClassLoader());
        mProfileUpdated = (Integer) in.readValue(Integer.class.getClassLoader());
        // Six plain readInt calls end the layout; swapping any of them out of step with
        // writeToParcel silently puts one value into another field, for example profileCompleted
        // into amazonNoProductLines.
        mProfileCompleted = in.readInt();
        mAmazonNoProductLines = in.readInt();
        mActiveSubmissionEmailRegistration = in.readInt();
        mFirstActiveSubmission = in.readInt();
        mEReceiptFirstRegistrationBonus = in.readInt();
        mPassiveReceipt = in.readInt();
    }


    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the parcelled values.
        return 0;
    }


    public int getAmazonNoProductLines() {
        return mAmazonNoProductLines;
    }

    // Returns the value mapped from the profileCompleted key; it is 0 when the response left that
    // key out.
    public int getProfileCompletedBonusTokens() {
        return mProfileCompleted;
    }

    // Integer getters such as this one return null when the key was absent, so unboxing the result
    // into an int throws NullPointerException.
    public Integer getProgressThreshold() {
        return mProgressThreshold;
    }


    public Integer getReceiptSubmissionTokens() {
        return mReceiptSubmissionTokens;
    }


    public Integer getReceiptSubmissionWeeklyLimit() {
        return mReceiptSubmissionWeeklyLimit;
    }

    public Integer getReferralBonusTokens() {
        return mReferralBonusTokens;
    }

    public Integer getReferralLimit() {
        return mReferralLimit;
    }


    public String getSecondPrizeText() {
        return mSecondPrizeText;
    }


    public Integer getSecondPrizeTokens() {
        return mSecondPrizeTokens;
    }


    public Integer getShelfBonusTokens() {
        return mShelfBonusTokens;
    }


    public Integer getTimeBonusTokens() {
        return mTimeBonusTokens;
    }


    public String getTopPrizeText() {
        return mTopPrizeText;
    }


    public Integer getTopPrizeTokens() {
        return mTopPrizeTokens;
    }


    public Integer getWeeklyTokens() {
        return mWeeklyTokens;
    }

    public int getmActiveSubmissionEmailRegistration() {
        return mActiveSubmissionEmailRegistration;
    }

    public int getmEReceiptFirstRegistrationBonus() {
        return mEReceiptFirstRegistrationBonus;
    }

    public int getmFirstActiveSubmission() {
        return mFirstActiveSubmission;
    }

    // Unlike the int getters around it, this one returns Integer and gives null when
    // householdCompletionTokenBonus was absent.
    public Integer getmHouseholdCompletionTokenBonus() {
        return mHouseholdCompletionTokenBonus;
    }

    public int getmPassiveReceipt() {
        return mPassiveReceipt;
    }

    public Integer getmPetsCompletionTokenBonus() {
        return mPetsCompletionTokenBonus;
    }

    public Integer getmProfileUpdated() {
        return mProfileUpdated;
    }

    // Setters store the argument as given with no range or null check; a null passed to an Integer
    // setter is written to the Parcel and restored as null.
    public void setAmazonNoProductLines(int amazonNoProductLines) {
        mAmazonNoProductLines = amazonNoProductLines;
    }

    public void setProgressThreshold(Integer progressThreshold) {
        mProgressThreshold = progressThreshold;
    }

    public void setReceiptSubmissionTokens(Integer receiptSubmissionTokens) {
        mReceiptSubmissionTokens = receiptSubmissionTokens;
    }

    public void setReceiptSubmissionWeeklyLimit(Integer receiptSubmissionWeeklyLimit) {
        mReceiptSubmissionWeeklyLimit = receiptSubmissionWeeklyLimit;
    }

    public void setReferralBonusTokens(Integer referralBonusTokens) {
        mReferralBonusTokens = referralBonusTokens;
    }

    public void setReferralLimit(Integer referralLimit) {
        mReferralLimit = referralLimit;
    }

    public void setSecondPrizeText(String secondPrizeText) {
        mSecondPrizeText = secondPrizeText;
    }

    public void setSecondPrizeTokens(Integer secondPrizeTokens) {
        mSecondPrizeTokens = secondPrizeTokens;
    }

    public void setShelfBonusTokens(Integer shelfBonusTokens) {
        mShelfBonusTokens = shelfBonusTokens;
    }

    public void setTimeBonusTokens(Integer timeBonusTokens) {
        mTimeBonusTokens = timeBonusTokens;
    }

    public void setTopPrizeText(String topPrizeText) {
        mTopPrizeText = topPrizeText;
    }

    public void setTopPrizeTokens(Integer topPrizeTokens) {
        mTopPrizeTokens = topPrizeTokens;
    }

    public void setWeeklyTokens(Integer weeklyTokens) {
        mWeeklyTokens = weeklyTokens;
    }

    public void setmHouseholdCompletionTokenBonus(Integer mHouseholdCompletionTokenBonus) {
        this.mHouseholdCompletionTokenBonus = mHouseholdCompletionTokenBonus;
    }

    public void setmPassiveReceipt(int mPassiveReceipt) {
        this.mPassiveReceipt = mPassiveReceipt;
    }

    public void setmPetsCompletionTokenBonus(Integer mPetsCompletionTokenBonus) {
        this.mPetsCompletionTokenBonus = mPetsCompletionTokenBonus;
    }

    public void setmProfileUpdated(Integer mProfileUpdated) {
        this.mProfileUpdated = mProfileUpdated;
    }

    // Writes fifteen nullable values first, thirteen Integers with writeValue, which tags each
    // with its type so null survives, and the two prize strings with writeString, then six
    // primitive ints with writeInt.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mReceiptSubmissionTokens);
        dest.writeValue(mReceiptSubmissionWeeklyLimit);
        dest.writeValue(mWeeklyTokens);
        dest.writeValue(mShelfBonusTokens);
        dest.writeValue(mTimeBonusTokens);
        dest.writeValue(mReferralBonusTokens);
        dest.writeValue(mReferralLimit);
        dest.writeString(mTopPrizeText);
        dest.writeValue(mTopPrizeTokens);
        dest.writeString(mSecondPrizeText);
        dest.writeValue(mSecondPrizeTokens);
        dest.writeValue(mProgressThreshold);
        dest.writeValue(mHouseholdCompletionTokenBonus);
        dest.writeValue(mPetsCompletionTokenBonus);
        dest.writeValue(mProfileUpdated);
        dest.writeInt(mProfileCompleted);
        dest.writeInt(mAmazonNoProductLines);
        dest.writeInt(mActiveSubmissionEmailRegistration);
        dest.writeInt(mFirstActiveSubmission);
        dest.writeInt(mEReceiptFirstRegistrationBonus);
        dest.writeInt(mPassiveReceipt);
    }

}
