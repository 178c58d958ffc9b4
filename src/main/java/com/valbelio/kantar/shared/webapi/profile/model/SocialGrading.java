/*
 * Holds a member's employment answers as a Jackson JSON model that can also be written to and read
 * from an Android Parcel. Jackson maps each private field by its JsonProperty name. When writing,
 * it leaves out any field that is null, and when reading, it skips keys it does not know.
 * writeToParcel and the Parcel constructor walk the twenty fields in one fixed order. Strings go
 * through writeString/readString and yes/no answers through writeValue/readValue, so null survives
 * both ways. The getters and setters store and return values unchecked, and null always means "not
 * answered".
 */
package com.valbelio.kantar.shared.webapi.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.demographic.model.ModelParcelCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The member's employment answers that the social grade is worked out from (the profile's
 * "socialGrading"). Answers the member did not give stay null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SocialGrading implements Parcelable {

    /**
     * The annotation lets Jackson fill this private field directly. The getter of the same name
     * maps to the same "workingSituation" key, so the property is not duplicated.
     */
    @JsonProperty("workingSituation")
    private String mWorkingSituation;

    @JsonProperty("outOfWork6Months")
    private String mOutOfWork6Months;

    /**
     * A Boolean wrapper rather than boolean, so an unanswered question stays null and NON_NULL
     * drops it from the JSON; a primitive would default to false and always be sent as an answer.
     */
    @JsonProperty("statePension")
    private Boolean mStatePension;

    @JsonProperty("privatePension")
    private Boolean mPrivatePension;

    @JsonProperty("otherRetiredIncome")
    private Boolean mOtherRetiredIncome;

    @JsonProperty("selfEmployedInFinalOcc")
    private Boolean mSelfEmployedInFinalOcc;

    @JsonProperty("numberOfEmployees")
    private String mNumberOfEmployees;

    @JsonProperty("typeOfBusiness")
    private String mTypeOfBusiness;

    @JsonProperty("employmentField")
    private String mEmploymentField;

    @JsonProperty("militaryRank")
    private String mMilitaryRank;

    @JsonProperty("civilServiceRank")
    private String mCivilServiceRank;

    @JsonProperty("occupation")
    private String mOccupation;

    @JsonProperty("manual")
    private Boolean mManual;

    @JsonProperty("anyQualifications")
    private Boolean mAnyQualifications;

    @JsonProperty("qualificationsHeld")
    private String mQualificationsHeld;

    @JsonProperty("partnerOrDirector")
    private Boolean mPartnerOrDirector;

    @JsonProperty("managementLevel")
    private String mManagementLevel;

    @JsonProperty("managementSector")
    private String mManagementSector;

    @JsonProperty("staffResponsibleFor")
    private String mStaffResponsibleFor;

    @JsonProperty("workforceSize")
    private String mWorkforceSize;

    /**
     * Parcelable needs this public static CREATOR field to rebuild instances; here it is a shared
     * ModelParcelCreator rather than a nested class.
     */
    public static final Parcelable.Creator<SocialGrading> CREATOR = new ModelParcelCreator(26);

    /**
     * Jackson builds the object through this no-argument constructor and then sets the annotated
     * fields.
     */
    public SocialGrading() {
    }

    /**
     * The read order must match writeToParcel.
     */
    public SocialGrading(Parcel in) {
        // readString returns null where writeString wrote null, so missing text answers come back
        // as null.
        mWorkingSituation = in.readString();
        mOutOfWork6Months = in.readString();
        // readValue reads the type tag that writeValue wrote before each value, so a null Boolean
        // is read back as null, not false. The Boolean class loader is enough because only boot
        // classes are read.
        mStatePension = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mPrivatePension = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mOtherRetiredIncome = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mSelfEmployedInFinalOcc = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mNumberOfEmployees = in.readString();
        mTypeOfBusiness = in.readString();
        mEmploymentField = in.readString();
        mMilitaryRank = in.readString();
        mCivilServiceRank = in.readString();
        mOccupation = in.readString();
        mManual = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mAnyQualifications = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mQualificationsHeld = in.readString();
        mPartnerOrDirector = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mManagementLevel = in.readString();
        mManagementSector = in.readString();
        mStaffResponsibleFor = in.readString();
        mWorkforceSize = in.readString();
    }

    @Override
    public int describeContents() {
        // Nothing in the parcel is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor. If, for example, mManual were
        // written before mOccupation but still read after it, the constructor would read a Boolean
        // where it expects a string, and every later field would be shifted.
        dest.writeString(mWorkingSituation);
        dest.writeString(mOutOfWork6Months);
        // writeValue rather than writeBoolean-style calls, because it accepts null and tags the
        // type, which readValue needs.
        dest.writeValue(mStatePension);
        dest.writeValue(mPrivatePension);
        dest.writeValue(mOtherRetiredIncome);
        dest.writeValue(mSelfEmployedInFinalOcc);
        dest.writeString(mNumberOfEmployees);
        dest.writeString(mTypeOfBusiness);
        dest.writeString(mEmploymentField);
        dest.writeString(mMilitaryRank);
        dest.writeString(mCivilServiceRank);
        dest.writeString(mOccupation);
        dest.writeValue(mManual);
        dest.writeValue(mAnyQualifications);
        dest.writeString(mQualificationsHeld);
        dest.writeValue(mPartnerOrDirector);
        dest.writeString(mManagementLevel);
        dest.writeString(mManagementSector);
        dest.writeString(mStaffResponsibleFor);
        dest.writeString(mWorkforceSize);
    }

    /**
     * The getters and setters pass values through unchanged; validation or grading logic does not
     * live in this class.
     */
    public String getWorkingSituation() {
        return mWorkingSituation;
    }

    public void setWorkingSituation(String pWorkingSituation) {
        this.mWorkingSituation = pWorkingSituation;
    }

    public String getOutOfWork6Months() {
        return mOutOfWork6Months;
    }

    public void setOutOfWork6Months(String pOutOfWork6Months) {
        this.mOutOfWork6Months = pOutOfWork6Months;
    }

    /**
     * May return null for an unanswered question. Unboxing it into a boolean at a call site throws
     * NullPointerException, so callers should compare with Boolean.TRUE.
     */
    public Boolean getStatePension() {
        return mStatePension;
    }

    public void setStatePension(Boolean pStatePension) {
        this.mStatePension = pStatePension;
    }

    public Boolean getPrivatePension() {
        return mPrivatePension;
    }

    public void setPrivatePension(Boolean pPrivatePension) {
        this.mPrivatePension = pPrivatePension;
    }

    public Boolean getOtherRetiredIncome() {
        return mOtherRetiredIncome;
    }

    public void setOtherRetiredIncome(Boolean pOtherRetiredIncome) {
        this.mOtherRetiredIncome = pOtherRetiredIncome;
    }

    public Boolean getSelfEmployedInFinalOcc() {
        return mSelfEmployedInFinalOcc;
    }

    public void setSelfEmployedInFinalOcc(Boolean pSelfEmployedInFinalOcc) {
        this.mSelfEmployedInFinalOcc = pSelfEmployedInFinalOcc;
    }

    public String getNumberOfEmployees() {
        return mNumberOfEmployees;
    }

    public void setNumberOfEmployees(String pNumberOfEmployees) {
        this.mNumberOfEmployees = pNumberOfEmployees;
    }

    public String getTypeOfBusiness() {
        return mTypeOfBusiness;
    }

    public void setTypeOfBusiness(String pTypeOfBusiness) {
        this.mTypeOfBusiness = pTypeOfBusiness;
    }

    public String getEmploymentField() {
        return mEmploymentField;
    }

    public void setEmploymentField(String pEmploymentField) {
        this.mEmploymentField = pEmploymentField;
    }

    public String getMilitaryRank() {
        return mMilitaryRank;
    }

    public void setMilitaryRank(String pMilitaryRank) {
        this.mMilitaryRank = pMilitaryRank;
    }

    public String getCivilServiceRank() {
        return mCivilServiceRank;
    }

    public void setCivilServiceRank(String pCivilServiceRank) {
        this.mCivilServiceRank = pCivilServiceRank;
    }

    public String getOccupation() {
        return mOccupation;
    }

    public void setOccupation(String pOccupation) {
        this.mOccupation = pOccupation;
    }

    /**
     * Like the other Boolean answers, this is three-state: true, false, or null when the member
     * did not say.
     */
    public Boolean getManual() {
        return mManual;
    }

    public void setManual(Boolean pManual) {
        this.mManual = pManual;
    }

    public Boolean getAnyQualifications() {
        return mAnyQualifications;
    }

    public void setAnyQualifications(Boolean pAnyQualifications) {
        this.mAnyQualifications = pAnyQualifications;
    }

    public String getQualificationsHeld() {
        return mQualificationsHeld;
    }

    public void setQualificationsHeld(String pQualificationsHeld) {
        this.mQualificationsHeld = pQualificationsHeld;
    }

    public Boolean getPartnerOrDirector() {
        return mPartnerOrDirector;
    }

    public void setPartnerOrDirector(Boolean pPartnerOrDirector) {
        this.mPartnerOrDirector = pPartnerOrDirector;
    }

    public String getManagementLevel() {
        return mManagementLevel;
    }

    public void setManagementLevel(String pManagementLevel) {
        this.mManagementLevel = pManagementLevel;
    }

    public String getManagementSector() {
        return mManagementSector;
    }

    public void setManagementSector(String pManagementSector) {
        this.mManagementSector = pManagementSector;
    }

    public String getStaffResponsibleFor() {
        return mStaffResponsibleFor;
    }

    public void setStaffResponsibleFor(String pStaffResponsibleFor) {
        this.mStaffResponsibleFor = pStaffResponsibleFor;
    }

    /**
     * The last field in both the JSON and parcel order. A new field must take the same place in
     * writeToParcel and in the Parcel constructor, and Boolean ones need writeValue/readValue to
     * keep null.
     */
    public String getWorkforceSize() {
        return mWorkforceSize;
    }

    public void setWorkforceSize(String pWorkforceSize) {
        this.mWorkforceSize = pWorkforceSize;
    }
}
