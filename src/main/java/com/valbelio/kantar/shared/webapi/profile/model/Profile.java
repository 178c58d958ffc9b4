/*
 * Models a user's profile as exchanged with the web API, mapped to and from JSON through Jackson
 * annotations and passed between Android components as a Parcelable. Besides plain accessors, it
 * scores how complete the profile is through three staged percentage methods. Each of these is
 * built on the same is...Complete checks, which in turn look up the app user among the household's
 * individuals by id. Address lines can be filled from two kinds of address lookup result. The
 * Parcel constructor and writeToParcel share one fixed field order, so a field added to one must
 * be added to the other at the same position.
 */
package com.valbelio.kantar.shared.webapi.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.demographic.model.ModelParcelCreator;
import com.valbelio.kantar.shared.webapi.metadata.model.Incentive;
import com.valbelio.kantar.shared.webapi.postcode.model.FullAddress;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Holds the profile data.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Profile implements Parcelable {

    @JsonIgnore
    private int status;

    @JsonProperty("id")
    private String id;

    @JsonProperty("email")
    private String mEmail;

    @JsonProperty("password")
    private String mPassword;

    @JsonProperty("addressLine1")
    private String mAddressLine1;

    @JsonProperty("addressLine2")
    private String mAddressLine2;

    @JsonProperty("addressLine3")
    private String mAddressLine3;

    @JsonProperty("addressLine4")
    private String mAddressLine4;

    @JsonProperty("postcode")
    private String mPostcode;

    @JsonProperty("referrerCode")
    private String mReferrerCode;

    @JsonProperty("phoneNumberHome")
    private String mPhoneNumberHome;

    @JsonProperty("phoneNumberMobile")
    private String mPhoneNumberMobile;

    /**
     * Primitive, so the NON_NULL rule never drops it from JSON output; it is written as false when
     * unset.
     */
    @JsonProperty("userDisabled")
    private boolean mUserDisabled;

    @JsonProperty("referralCode")
    private String mReferralCode;

    @JsonProperty("deviceId")
    private String mDeviceId;

    @JsonProperty("deviceToken")
    private String mDeviceToken;

    @JsonProperty("deviceMake")
    private String mDeviceMake;

    @JsonProperty("deviceModel")
    private String mDeviceModel;

    @JsonProperty("deviceOSVersion")
    private String mDeviceOSVersion;

    @JsonProperty("appUser")
    private String mAppUser;

    @JsonProperty("chiefIncomeEarner")
    private String mChiefIncomeEarner;

    @JsonProperty("mainShopper")
    private String mMainShopper;

    /**
     * Boxed, so it can stay null and be left out of the JSON; the Parcel code carries a null
     * through writeValue and readValue.
     */
    @JsonProperty("everyonePartOfTheFamily")
    private Boolean mEveryonePartOfTheFamily;

    @JsonProperty("shareFoodWithOthers")
    private Boolean mShareFoodWithOthers;

    @JsonProperty("houseHoldType")
    private String houseHoldType;

    @JsonProperty("income")
    private String mIncome;

    @JsonProperty("eReceiptRegistrationStatus")
    private String mEReceiptRegistrationStatus;

    @JsonProperty("appSettings")
    private AppSettings mAppSettings;

    @JsonProperty("socialGrading")
    private SocialGrading mSocialGrading;

    /**
     * May be null until it is set or until addIndividual creates it; every lookup and count below
     * treats null as a household with no individuals.
     */
    @JsonProperty("individuals")
    private List<Individual> mIndividuals;

    @JsonProperty("incentive")
    private Incentive mIncentive;

    @JsonProperty("demographicsUpdated")
    private boolean mDemographicsUpdated;

    /**
     * Has no JSON property annotation and is not part of the Parcel layout, so a Profile rebuilt
     * from a Parcel starts with 0 here.
     */
    private int mProfileCompleted;

    @JsonProperty("secSurveyCompleted")
    private boolean secSurveyCompleted;

    /**
     * This JSON key starts with an uppercase I, unlike the other keys, and must match the server's
     * spelling exactly.
     */
    @JsonProperty("IsChangeEmail")
    private boolean isChangeEmail;

    @JsonProperty("blinkRegistrationStatus")
    private String mBlinkRegistrationStatus;

    @JsonProperty("retailerLinkingRegistrationStatus")
    private String mRetailerLinkingRegistrationStatus;

    /**
     * Static creator required by Parcelable; it is supplied by the shared ModelParcelCreator
     * instead of an inline anonymous class.
     */
    public static final Parcelable.Creator<Profile> CREATOR = new ModelParcelCreator(23);

    public Profile() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; status, mReferrerCode and
     * mProfileCompleted are not in that layout and keep their defaults. Values read with readValue
     * come back boxed and are unboxed into the primitive fields mUserDisabled and
     * mDemographicsUpdated, which works because their written sources were primitives and so never
     * null.
     */
    public Profile(Parcel in) {

        mEmail = in.readString();
        mPassword = in.readString();
        mAddressLine1 = in.readString();
        mAddressLine2 = in.readString();
        mAddressLine3 = in.readString();
        mAddressLine4 = in.readString();
        mPostcode = in.readString();
        mPhoneNumberHome = in.readString();
        mPhoneNumberMobile = in.readString();
        mUserDisabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mReferralCode = in.readString();
        mDeviceId = in.readString();
        mDeviceToken = in.readString();
        mDeviceMake = in.readString();
        mDeviceModel = in.readString();
        mDeviceOSVersion = in.readString();
        mAppUser = in.readString();
        mChiefIncomeEarner = in.readString();
        mMainShopper = in.readString();
        mEveryonePartOfTheFamily = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mShareFoodWithOthers = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mIncome = in.readString();
        mEReceiptRegistrationStatus = in.readString();
        mAppSettings = in.readParcelable(AppSettings.class.getClassLoader());
        mSocialGrading = in.readParcelable(SocialGrading.class.getClassLoader());
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        mIndividuals = in.createTypedArrayList(Individual.CREATOR);
        mIncentive = in.readParcelable(Incentive.class.getClassLoader());
        mDemographicsUpdated = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // These two flags are stored as single bytes, unlike the other booleans, so this side must
        // keep using readByte for them.
        secSurveyCompleted = in.readByte() != 0;
        isChangeEmail = in.readByte() != 0;
        mBlinkRegistrationStatus = in.readString();
        id = in.readString();
        mRetailerLinkingRegistrationStatus = in.readString();
        houseHoldType = in.readString();
    }

    public void updateBRFullAddress(PostalFullBRAddress postalFullBRAddress) {
        mAddressLine1 = postalFullBRAddress.getmStreet();
        mAddressLine2 = StringUtils.isEmpty(postalFullBRAddress.getmLine2()) ? postalFullBRAddress.getmDistrict() : postalFullBRAddress.getmLine2();
        mAddressLine3 = postalFullBRAddress.getmCity();
        mAddressLine4 = postalFullBRAddress.getmProvinceCode();

    }

    /**
     * Overwrites all four address lines and the postcode with the lookup's values, including any
     * that are null.
     */
    public void updateAddress(FullAddress fullAddress) {
        mAddressLine1 = fullAddress.getLine1();
        mAddressLine2 = fullAddress.getLine2();
        mAddressLine3 = fullAddress.getLine3();
        mAddressLine4 = fullAddress.getLine4();
        mPostcode = fullAddress.getPostcode();
    }

    /**
     * Scores completion in five gated stages worth 20 each: user details, household, employment
     * (social grading present), main shopper, then chief income earner. The first stage that fails
     * fixes the result, so later stages count only when all earlier ones pass. For example,
     * complete details and household with no social grading give 40, even if main shopper and
     * chief income earner are set.
     */
    @JsonIgnore
    public int getCompletedPercentage() {
        if (isUserDetailComplete()) {
            if (isHouseholdComplete()) {
                if (isEmploymentComplete()) {
                    if (isMainShopperComplete()) {
                        if (isChiefIncomeEarnerComplete()) {
                            return 100;
                        } else {
                            return 80;
                        }
                    } else {
                        return 60;
                    }
                } else {
                    return 40;
                }
            } else {
                return 20;
            }
        } else {
            return 0;
        }
    }

    /**
     * Variant with four stages worth 25 each. The third stage needs income to be non-null and
     * equal to "0" together with a main shopper, and the fourth repeats the income check alongside
     * a chief income earner. With details and household complete, a main shopper set and income
     * "2", the result is 50; with income "0" and no chief income earner, it is 75.
     */
    @JsonIgnore
    public int getCompletedPercentageWithoutEmployment() {
        if (isUserDetailComplete()) {
            if (isHouseholdComplete()) {
                if (getIncome() != null && isMainShopperComplete() && getIncome().equals("0")) {
                    if (isChiefIncomeEarnerComplete() && getIncome().equals("0")) {
                        return 100;
                    } else {
                        return 75;
                    }
                } else {
                    return 50;
                }
            } else {
                return 25;
            }
        } else {
            return 0;
        }
    }

    /**
     * Five stages worth 20 each: user details, household, main shopper plus social grading, chief
     * income earner plus social grading, then the sec survey flag. Stage four is reached only
     * after the social grading check has already passed, so a result of 60 always means the chief
     * income earner is missing.
     */
    @JsonIgnore
    public int getCompletedPercentageWithProfileSurvey() {
        if (isUserDetailComplete()) {
            if (isHouseholdComplete()) {
                if (isMainShopperComplete() && getSocialGrading() != null) {
                    if (isChiefIncomeEarnerComplete() && getSocialGrading() != null) {
                        if (isSecSurveyCompleted()) {
                            return 100;
                        } else {
                            return 80;
                        }
                    } else {
                        return 60;
                    }
                } else {
                    return 40;
                }
            } else {
                return 20;
            }
        } else {
            return 0;
        }
    }


    public int getmProfileCompleted() {
        return mProfileCompleted;
    }

    public void setmProfileCompleted(int pmProfileCompleted) {
        this.mProfileCompleted = pmProfileCompleted;
    }

    @JsonIgnore
    public boolean isUserDetailComplete() {
        if (StringUtils.isEmpty(getAppUser())) {
            return false;
        } else {
            Individual individual = getAppUserIndividual();
            return individual != null
                    && !StringUtils.isEmpty(individual.getFirstName())
                    && !StringUtils.isEmpty(individual.getLastName())
                    && !StringUtils.isEmpty(individual.getGender())
                    && individual.getDateOfBirth() != null
                    && !StringUtils.isEmpty(getAddressLine1())
                    && !StringUtils.isEmpty(getPostcode())
                    && !StringUtils.isEmpty(getEmail());
        }
    }

    /**
     * Complete once an app user is set and houseHoldType is non-null; an empty household type
     * string still passes.
     */
    @JsonIgnore
    public boolean isHouseholdComplete() {
        if (StringUtils.isEmpty(getAppUser())) {
            return false;
        } else {
            return getHouseHoldType() != null;
        }
    }

    @JsonIgnore
    public boolean isMainShopperComplete() {
        return !StringUtils.isEmpty(getMainShopper());
    }

    @JsonIgnore
    public boolean isChiefIncomeEarnerComplete() {
        return !StringUtils.isEmpty(getChiefIncomeEarner());
    }

    /**
     * Employment is judged only by whether a social grading object exists, not by its contents.
     */
    @JsonIgnore
    public boolean isEmploymentComplete() {
        return getSocialGrading() != null;
    }

    public boolean isSecSurveyCompleted() {
        return secSurveyCompleted;
    }

    public void setSecSurveyCompleted(boolean secSurveyCompleted) {
        this.secSurveyCompleted = secSurveyCompleted;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. The primitive booleans
     * mUserDisabled and mDemographicsUpdated are autoboxed through writeValue, while the last two
     * flags take one byte each. Changing either encoding needs the same change on the read side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mEmail);
        dest.writeString(mPassword);
        dest.writeString(mAddressLine1);
        dest.writeString(mAddressLine2);
        dest.writeString(mAddressLine3);
        dest.writeString(mAddressLine4);
        dest.writeString(mPostcode);
        dest.writeString(mPhoneNumberHome);
        dest.writeString(mPhoneNumberMobile);
        dest.writeValue(mUserDisabled);
        dest.writeString(mReferralCode);
        dest.writeString(mDeviceId);
        dest.writeString(mDeviceToken);
        dest.writeString(mDeviceMake);
        dest.writeString(mDeviceModel);
        dest.writeString(mDeviceOSVersion);
        dest.writeString(mAppUser);
        dest.writeString(mChiefIncomeEarner);
        dest.writeString(mMainShopper);
        dest.writeValue(mEveryonePartOfTheFamily);
        dest.writeValue(mShareFoodWithOthers);
        dest.writeString(mIncome);
        dest.writeString(mEReceiptRegistrationStatus);
        dest.writeParcelable(mAppSettings, flags);
        dest.writeParcelable(mSocialGrading, flags);
        // Writes a null marker for a null list, which the read side turns back into null.
        dest.writeTypedList(mIndividuals);
        dest.writeParcelable(mIncentive, flags);
        dest.writeValue(mDemographicsUpdated);
        dest.writeByte((byte) (secSurveyCompleted ? 1 : 0));
        dest.writeByte((byte) (isChangeEmail ? 1 : 0));
        dest.writeString(mBlinkRegistrationStatus);
        dest.writeString(id);
        dest.writeString(mRetailerLinkingRegistrationStatus);
        dest.writeString(houseHoldType);
    }

    /**
     * Includes individuals flagged as deleted; getActiveIndividualCount excludes them.
     */
    @JsonIgnore
    public int getIndividualCount() {
        if (mIndividuals != null) {
            return mIndividuals.size();
        } else {
            return 0;
        }
    }

    /**
     * Counts only individuals whose isDeleted is false; a null or empty list gives 0.
     */
    @JsonIgnore
    public int getActiveIndividualCount() {
        int count = 0;

        if (mIndividuals != null && mIndividuals.size() != 0) {
            for (Individual individual : mIndividuals) {
                if (!individual.isDeleted()) {
                    count++;
                }
            }
        }

        return count;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String pEmail) {
        this.mEmail = pEmail;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String pPassword) {
        this.mPassword = pPassword;
    }

    public String getAddressLine1() {
        return mAddressLine1;
    }

    public void setAddressLine1(String pAddressLine1) {
        this.mAddressLine1 = pAddressLine1;
    }

    public String getAddressLine2() {
        return mAddressLine2;
    }

    public void setAddressLine2(String pAddressLine2) {
        this.mAddressLine2 = pAddressLine2;
    }

    public String getAddressLine3() {
        return mAddressLine3;
    }

    public void setAddressLine3(String pAddressLine3) {
        this.mAddressLine3 = pAddressLine3;
    }

    public String getAddressLine4() {
        return mAddressLine4;
    }

    public void setAddressLine4(String pAddressLine4) {
        this.mAddressLine4 = pAddressLine4;
    }

    public String getPostcode() {
        return mPostcode;
    }

    public void setPostcode(String pPostcode) {
        this.mPostcode = pPostcode;
    }

    public String getPhoneNumberHome() {
        return mPhoneNumberHome;
    }

    public void setPhoneNumberHome(String pPhoneNumberHome) {
        this.mPhoneNumberHome = pPhoneNumberHome;
    }

    public String getPhoneNumberMobile() {
        return mPhoneNumberMobile;
    }

    public void setPhoneNumberMobile(String pPhoneNumberMobile) {
        this.mPhoneNumberMobile = pPhoneNumberMobile;
    }

    /**
     * Boxes the primitive field, so this never returns null.
     */
    public Boolean getUserDisabled() {
        return mUserDisabled;
    }

    /**
     * The argument is unboxed on assignment, so passing null throws a NullPointerException.
     */
    public void setUserDisabled(Boolean pUserDisabled) {
        this.mUserDisabled = pUserDisabled;
    }

    public String getReferralCode() {
        return mReferralCode;
    }

    public void setReferralCode(String pReferralCode) {
        this.mReferralCode = pReferralCode;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String pDeviceId) {
        this.mDeviceId = pDeviceId;
    }

    public String getDeviceToken() {
        return mDeviceToken;
    }

    public void setDeviceToken(String pDeviceToken) {
        this.mDeviceToken = pDeviceToken;
    }

    public String getDeviceMake() {
        return mDeviceMake;
    }

    public void setDeviceMake(String pDeviceMake) {
        this.mDeviceMake = pDeviceMake;
    }

    public String getDeviceModel() {
        return mDeviceModel;
    }

    public void setDeviceModel(String pDeviceModel) {
        this.mDeviceModel = pDeviceModel;
    }

    public String getDeviceOSVersion() {
        return mDeviceOSVersion;
    }

    public void setDeviceOSVersion(String pDeviceOSVersion) {
        this.mDeviceOSVersion = pDeviceOSVersion;
    }

    public String getAppUser() {
        return mAppUser;
    }

    public void setAppUser(String pAppUser) {
        this.mAppUser = pAppUser;
    }

    public String getId() {
        return id;
    }

    /**
     * Resolves the app user id to its Individual; returns null when no app user is set or when no
     * individual has that id.
     */
    @JsonIgnore
    public Individual getAppUserIndividual() {
        return findIndividual(getAppUser());
    }

    public String getChiefIncomeEarner() {
        return mChiefIncomeEarner;
    }

    public void setChiefIncomeEarner(String pChiefIncomeEarner) {
        this.mChiefIncomeEarner = pChiefIncomeEarner;
    }

    public String getMainShopper() {
        return mMainShopper;
    }

    public void setMainShopper(String pMainShopper) {
        this.mMainShopper = pMainShopper;
    }

    public Boolean getEveryonePartOfTheFamily() {
        return mEveryonePartOfTheFamily;
    }

    public void setEveryonePartOfTheFamily(Boolean pEveryonePartOfTheFamily) {
        this.mEveryonePartOfTheFamily = pEveryonePartOfTheFamily;
    }

    public Boolean getShareFoodWithOthers() {
        return mShareFoodWithOthers;
    }

    public void setShareFoodWithOthers(Boolean pShareFoodWithOthers) {
        this.mShareFoodWithOthers = pShareFoodWithOthers;
    }

    public String getHouseHoldType() {
        return houseHoldType;
    }

    public void setHouseHoldType(String houseHoldType) {
        this.houseHoldType = houseHoldType;
    }

    public String getIncome() {
        return mIncome;
    }

    public void setIncome(String pIncome) {
        this.mIncome = pIncome;
    }

    public String getReferrerCode() {
        return mReferrerCode;
    }

    public void setReferrerCode(String pReferrerCode) {
        this.mReferrerCode = pReferrerCode;
    }

    public AppSettings getAppSettings() {
        return mAppSettings;
    }

    public void setAppSettings(AppSettings pAppSettings) {
        this.mAppSettings = pAppSettings;
    }

    public SocialGrading getSocialGrading() {
        return mSocialGrading;
    }

    public void setSocialGrading(SocialGrading pSocialGrading) {
        this.mSocialGrading = pSocialGrading;
    }

    public List<Individual> getIndividuals() {
        return mIndividuals;
    }

    public void setIndividuals(List<Individual> pIndividuals) {
        this.mIndividuals = pIndividuals;
    }

    /**
     * Creates the list on first use, so a profile that starts with no individuals can be built up
     * one at a time.
     */
    public void addIndividual(Individual pIndividual) {
        if (mIndividuals == null) {
            mIndividuals = new ArrayList<>();
        }
        mIndividuals.add(pIndividual);
    }

    public Incentive getIncentive() {
        return mIncentive;
    }

    public void setIncentive(Incentive pIncentive) {
        this.mIncentive = pIncentive;
    }

    public boolean ismDemographicsUpdated() {
        return mDemographicsUpdated;
    }

    public void setmDemographicsUpdated(boolean pmDemographicsUpdated) {
        this.mDemographicsUpdated = pmDemographicsUpdated;
    }

    /**
     * Linear scan that returns the first individual whose id equals internalId, deleted ones
     * included. It returns null for an empty id, a null or empty list, or no match.
     */
    @JsonIgnore
    public Individual findIndividual(String internalId) {
        if (StringUtils.isEmpty(internalId)) return null;
        if (mIndividuals == null || mIndividuals.size() == 0) return null;
        for (int i = 0; i < mIndividuals.size(); i++) {
            Individual candidate = mIndividuals.get(i);
            if (internalId.equals(candidate.getId())) return candidate;
        }
        return null;
    }

    /**
     * True only when exactly one non-deleted individual has the required legal age; none, or two
     * or more, give false.
     */
    @JsonIgnore
    public boolean hasSingleIndividualOfLegalAge() {
        int count = 0;
        if (mIndividuals != null) {
            for (Individual individual : mIndividuals) {
                if (!individual.isDeleted() && individual.hasRequiredLegalAge()) {
                    count++;
                }
            }
        }
        return count == 1;
    }

    /**
     * Compares the stored main shopper value with an individual id, so mMainShopper holds an
     * individual's id; a null stored value gives false.
     */
    @JsonIgnore
    public boolean isIndividualMainShopper(String individualId) {
        return mMainShopper != null && mMainShopper.equals(individualId);
    }

    /**
     * Same id comparison as for the main shopper, against the chief income earner; a null stored
     * value gives false.
     */
    @JsonIgnore
    public boolean isIndividualMainEarner(String individualId) {
        return mChiefIncomeEarner != null && mChiefIncomeEarner.equals(individualId);
    }

    /**
     * Same id comparison against the app user id; a null stored value gives false.
     */
    @JsonIgnore
    public boolean isIndividualAppUser(String individualId) {
        return mAppUser != null && mAppUser.equals(individualId);
    }

    /**
     * Matches a non-deleted individual on first name ignoring case, exact gender and the same
     * birth instant through Joda's isEqual; deleted individuals never count as duplicates. For
     * example, "anna" matches an existing "Anna" with the same gender and birth date.
     */
    @JsonIgnore
    public boolean isDuplicateIndividual(String pFirstName, String pGender, DateTime pDateOfBirth) {
        if (mIndividuals == null) return false;
        for (int i = 0; i < mIndividuals.size(); i++) {
            Individual individual = mIndividuals.get(i);
            if (!individual.isDeleted()) {
                if (individual.getFirstName().equalsIgnoreCase(pFirstName) &&
                        individual.getGender().equals(pGender) && individual.getDateOfBirth().isEqual(pDateOfBirth)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Ties the completed flag to the five-stage getCompletedPercentage only, not to the other two
     * variants or to mProfileCompleted.
     */
    @JsonIgnore
    public boolean isProfileCompleted() {
        return getCompletedPercentage() == 100;
    }

    public boolean isChangeEmail() {
        return isChangeEmail;
    }

    public void setChangeEmail(boolean changeEmail) {
        isChangeEmail = changeEmail;
    }
}
