/*
 * Models one household member: id, names, gender, date of birth, and whether and when they left
 * the household. Null fields are left out of JSON output, and instances can be parcelled. The two
 * age checks reduce the date of birth to a calendar day and compare it with today moved back by a
 * fixed number of years. getName joins the first name to getLastName, which supplies the
 * separating space.
 */
package com.valbelio.kantar.shared.webapi.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.demographic.model.ModelParcelCreator;
import com.valbelio.kantar.shared.KantarApp;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.kantarworldpanel.shoppix.R;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import app.di3.KantarAppBase;

/**
 * Model for a single individual
 *
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
public class Individual implements Parcelable {

    /**
     * Minimum age that can be selected for surveys
     */
    public static final int MIN_SURVEY_AGE = 6;

    /**
     * Copied from KantarApp.minAge once, when this class is initialised; a later change to that
     * field is not seen here.
     */
    public static final int MIN_REQUIRED_AGE = KantarApp.minAge;

    /**
     * This is loaded from a string resource during class initialization. KantarAppBase must
     * therefore hold the application before Individual is first touched, or loading the class fails.
     */
    public static final String VALUE_DEFAULT = KantarAppBase.getInstance()
        .getString(R.string.individual_detail_gender_select_option);

    /**
     * Literal gender values which, unlike VALUE_DEFAULT, do not depend on a string resource.
     */
    public static final String VALUE_FEMALE = "Female";
    public static final String VALUE_MALE = "Male";
    public static final String VALUE_NON_BINARY = "NonBinary";
    public static final String VALUE_PREFER_NOT_TO_SAY = "PreferNotToSay";

    @JsonProperty("id")
    private String mId;

    @JsonProperty("firstName")
    private String mFirstName;

    @JsonProperty("surname")
    private String mLastName;

    @JsonProperty("gender")
    private String mGender;

    @JsonProperty("dateOfBirth")
    private DateTime mDateOfBirth;

    @JsonProperty("leftHousehold")
    private Boolean mLeftHousehold;

    @JsonProperty("leftHouseholdDate")
    private DateTime mLeftHouseholdDate;

    @JsonIgnore
    DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy");

    public Individual() {
    }

    /**
     * Keeps the given id as is; every other field stays null.
     */
    public Individual(String id, String firstName) {
        mId = id;
        mFirstName = firstName;
    }

    /**
     * This constructor and the next create a new random UUID, so two members built from equal
     * values still get distinct ids.
     */
    public Individual(String firstName, String lastName, String gender, DateTime dateOfBirth) {
        mId = UUID.randomUUID().toString();
        mFirstName = firstName;
        mLastName = lastName;
        mGender = gender;
        mDateOfBirth = dateOfBirth;
    }

    /**
     * Leaves mLastName null, so getLastName returns an empty string.
     */
    public Individual(String firstName, String gender, DateTime dateOfBirth) {
        mId = UUID.randomUUID().toString();
        mFirstName = firstName;
        mGender = gender;
        mDateOfBirth = dateOfBirth;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The DateTime values travel as
     * Java-serialized objects, and a null written there reads back as null.
     */
    public Individual(Parcel in) {
        mId = in.readString();
        mFirstName = in.readString();
        mLastName = in.readString();
        mGender = in.readString();
        mDateOfBirth = (DateTime) in.readSerializable();
        mLeftHousehold = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mLeftHouseholdDate = (DateTime) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mFirstName);
        dest.writeString(mLastName);
        dest.writeString(mGender);
        dest.writeSerializable(mDateOfBirth);
        dest.writeValue(mLeftHousehold);
        dest.writeSerializable(mLeftHouseholdDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Individual> CREATOR = new ModelParcelCreator(19);

    public DateTime getDateOfBirth() {
        return mDateOfBirth;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getGender() {
        return mGender;
    }

    public String getId() {
        return mId;
    }

    /**
     * With first name "X", surname "Y" gives getName "X Y" and a null surname gives "X". An empty
     * surname gives "X " with a trailing space.
     */
    public String getLastName() {
        return mLastName == null ? "" : " " + mLastName;
    }

    public Boolean getLeftHousehold() {
        return mLeftHousehold;
    }

    public DateTime getLeftHouseholdDate() {
        return mLeftHouseholdDate;
    }

    /**
     * A null first name appears as the text "null", because string concatenation converts null
     * that way.
     */
    public String getName() {
        return getFirstName() + getLastName();
    }

    /**
     * Checks if the age of an individual is above the minimum required age for survey.
     *
     * @return true if individual is older or exactly the {@value MIN_SURVEY_AGE} years old
     */
    public boolean hasAgeForSurvey() {
        if (mDateOfBirth == null) {
            return false; //couldn't compute age
        }

        // Formatting day, month and year into dd/MM/yyyy text and parsing it back drops the time
        // of day, so only the calendar day takes part in the comparison.
        DateTime dobDate =
            formatter.parseDateTime(mDateOfBirth.getDayOfMonth() + "/"
                + mDateOfBirth.getMonthOfYear() + "/"
                + mDateOfBirth.getYear());

        // Today minus MIN_SURVEY_AGE years is the latest birth day that still qualifies; Joda's
        // minusYears clamps a leap day to the last valid day of that month.
        DateTime minRequiredAgeLimit = new DateTime().minusYears(MIN_SURVEY_AGE);

        DateTime minRequiredAgeDate =
            formatter.parseDateTime(minRequiredAgeLimit.getDayOfMonth() + "/"
                + minRequiredAgeLimit.getMonthOfYear() + "/"
                + minRequiredAgeLimit.getYear());

        // Inclusive, so a child whose sixth birthday is today gets equal dates and passes, while
        // one born a day later fails.
        return dobDate.isBefore(minRequiredAgeDate) || dobDate.isEqual(minRequiredAgeDate);
    }

    /**
     * Checks if the age of an individual is above the minimum required age
     *
     * @return true if individual is older or exactly the {@value MIN_REQUIRED_AGE} years old
     */
    public boolean hasRequiredLegalAge() {
        if (mDateOfBirth == null) {
            return false; // couldn't compute age
        }

        // Same day-only normalisation as in hasAgeForSurvey, with MIN_REQUIRED_AGE in place of
        // MIN_SURVEY_AGE.
        DateTime dateOfBirth =
            formatter.parseDateTime(
                mDateOfBirth.getDayOfMonth() + "/"
                    + mDateOfBirth.getMonthOfYear() + "/"
                    + mDateOfBirth.getYear());

        DateTime minRequiredAgeLimit = new DateTime().minusYears(MIN_REQUIRED_AGE);

        DateTime minRequiredAgeDate =
            formatter.parseDateTime(minRequiredAgeLimit.getDayOfMonth() + "/"
                + minRequiredAgeLimit.getMonthOfYear() + "/"
                + minRequiredAgeLimit.getYear());

        // Inclusive as well, so a member who reaches MIN_REQUIRED_AGE today passes.
        return dateOfBirth.isBefore(minRequiredAgeDate) || dateOfBirth.isEqual(minRequiredAgeDate);
    }

    /**
     * Checks if the individual has been deleted (left household) or not
     *
     * @return true if individual has Deleted (left Household) Flag set to true
     */
    public boolean isDeleted() {
        // A missing flag counts as not deleted; the null check runs first because unboxing a null
        // Boolean would throw a NullPointerException.
        return getLeftHousehold() != null && getLeftHousehold();
    }

    public void setDateOfBirth(DateTime dateOfBirth) {
        mDateOfBirth = dateOfBirth;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public void setLeftHousehold(Boolean leftHousehold) {
        mLeftHousehold = leftHousehold;
    }

    public void setLeftHouseholdDate(DateTime leftHouseholdDate) {
        mLeftHouseholdDate = leftHouseholdDate;
    }
}
