/*
 * Holds the household member data sent in a request and maps it to JSON names through Jackson.
 * NON_NULL leaves out null strings. The class is Parcelable, with ten fields written and read back
 * in one shared order. It has no isChild field. dob is a Joda DateTime used only for the age check
 * and parcelling. It is never filled from the dateofbirth string in this class.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.shared.KantarApp;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.UUID;

import org.joda.time.DateTime;

/**
 * Primitive fields are written even when they hold 0 or false, because NON_NULL applies only to
 * null references.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class IndividualsRequestModel implements Parcelable {

    /**
     * Gender codes for the int gender field. DEFAULT_VALUE equals the int default, so it is what a
     * fresh object holds.
     */
    public static final int DEFAULT_VALUE = 0;
    public static final int VALUE_MALE = 1;
    public static final int VALUE_FEMALE = 2;
    public static final  int VALUE_NON_BINARY = 3;
    public static final  int VALUE_PREFER_NOT_TO_SAY =  4;
    @JsonIgnore
    public org.joda.time.format.DateTimeFormatter formatter = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd");

    /**
     * Set only by callers or the parcel, and never sent as JSON.
     */
    @JsonIgnore
    public DateTime dob;

    /**
     * Each instance gets a random UUID when created. Only setId, a JSON id or a parcel read
     * replaces it.
     */
    @JsonProperty("id")
    public String id = UUID.randomUUID().toString();

    @JsonProperty("firstName")
    public String firstname;

    @JsonProperty("surname")
    public String surname;

    @JsonProperty("gender")
    public int gender;

    /**
     * Sent exactly as stored, with no format check here.
     */
    @JsonProperty("dateOfBirth")
    public String dateofbirth;

    @JsonProperty("leftHousehold")
    public boolean lefthousehold;

    @JsonProperty("isAppUserIndividual")
    public boolean isappuserindividual;

    @JsonProperty("isMainShopper")
    public boolean ismainshopper;

    @JsonProperty("isChiefIncomeEarner")
    public boolean ischiefincomeearner;

    public IndividualsRequestModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getDateofbirth() {
        return dateofbirth;
    }

    public void setDateofbirth(String dateofbirth) {
        this.dateofbirth = dateofbirth;
    }

    public boolean getLefthousehold() {
        return lefthousehold;
    }

    public void setLefthousehold(boolean lefthousehold) {
        this.lefthousehold = lefthousehold;
    }

    public boolean getIsappuserindividual() {
        return isappuserindividual;
    }

    public void setIsappuserindividual(boolean isappuserindividual) {
        this.isappuserindividual = isappuserindividual;
    }

    public boolean getIsmainshopper() {
        return ismainshopper;
    }

    public void setIsmainshopper(boolean ismainshopper) {
        this.ismainshopper = ismainshopper;
    }

    public boolean getIschiefincomeearner() {
        return ischiefincomeearner;
    }

    public void setIschiefincomeearner(boolean ischiefincomeearner) {
        this.ischiefincomeearner = ischiefincomeearner;
    }

    /**
     * Must read the ten fields in writeToParcel order. The id read here overwrites the UUID given
     * by the field initializer.
     */
    public IndividualsRequestModel(Parcel in) {
        this.id = in.readString();
        this.firstname = in.readString();
        this.surname = in.readString();
        this.gender = in.readInt();
        this.dob = (DateTime) in.readSerializable();
        this.dateofbirth = in.readString();
        this.lefthousehold = in.readByte() != 0;
        this.isappuserindividual = in.readByte() != 0;
        this.ismainshopper = in.readByte() != 0;
        this.ischiefincomeearner = in.readByte() != 0;
    }

    @JsonIgnore
    public boolean isDeleted() {
        return getLefthousehold();
    }

    @JsonIgnore
    public String getName() {
        // Joins first name and surname with no separator, and skips a null surname.
        return firstname + (surname == null ? "" : surname);
    }

    /**
     * False when dob is null. Otherwise it is true when the birth day, without time of day, is on
     * or before today minus KantarApp.minAge years. A birthday exactly minAge years back counts as
     * old enough.
     */
    public boolean hasRequiredLegalAge() {
        if (this.dob == null)
            return false;
        DateTime indDobFormatted = this.formatter.parseDateTime(this.dob.getYear() + "-" + this.dob.getMonthOfYear() + "-" + this.dob.getDayOfMonth());
        DateTime minDate = new DateTime();
        DateTime minDateParts = minDate.minusYears(KantarApp.minAge);
        minDate = this.formatter.parseDateTime(minDateParts.getYear() + "-" + minDateParts.getMonthOfYear() + "-" + minDateParts.getDayOfMonth());
        return indDobFormatted.isBefore(minDate) || indDobFormatted.isEqual(minDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order here defines the parcel layout that the Parcel constructor reads back.
        dest.writeString(this.id);
        dest.writeString(this.firstname);
        dest.writeString(this.surname);
        dest.writeInt(this.gender);
        dest.writeSerializable(this.dob);
        dest.writeString(this.dateofbirth);
        dest.writeByte((byte) (this.lefthousehold ? 1 : 0));
        dest.writeByte((byte) (this.isappuserindividual ? 1 : 0));
        dest.writeByte((byte) (this.ismainshopper ? 1 : 0));
        dest.writeByte((byte) (this.ischiefincomeearner ? 1 : 0));
    }

    public static final Creator<IndividualsRequestModel> CREATOR = new Creator<IndividualsRequestModel>() {
        @Override
        public IndividualsRequestModel createFromParcel(Parcel in) {
            return new IndividualsRequestModel(in);
        }

        @Override
        public IndividualsRequestModel[] newArray(int size) {
            return new IndividualsRequestModel[size];
        }
    };
}
