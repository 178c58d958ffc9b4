/*
 * Holds an editable copy of one household member. It is filled from a Profile by id or from a
 * Parcel, checked for the form, and written back to the Profile by apply. The age checks cut the
 * date of birth and each cut-off date down to whole days: they format the date as day/month/year
 * and parse it back with the shared formatter. getErrorItem uses these checks to pick a form field
 * code from 0 to 3. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.shared.KantarApp;
import com.valbelio.kantar.shared.webapi.profile.model.Individual;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.kantarworldpanel.shoppix.R;

import org.joda.time.DateTime;

import app.di3.KantarAppBase;
import util.StringUtils;

public class IndividualDetailModel implements Parcelable {

    public static final Creator<IndividualDetailModel> CREATOR = new Creator<IndividualDetailModel>() {
        @Override
        public IndividualDetailModel createFromParcel(Parcel in) {
            return new IndividualDetailModel(in);
        }

        @Override
        public IndividualDetailModel[] newArray(int size) {
            return new IndividualDetailModel[size];
        }
    };
    /**
     * Stays 0 unless it is set by the int constructor or read from a parcel.
     */
    public int type = 0;
    public String id;
    public String firstName;
    public String lastName;
    public String gender;
    public DateTime dateOfBirth;
    /**
     * These Boolean wrappers must not be null when writeToParcel runs, because it unboxes each of
     * them into a byte.
     */
    public Boolean leftHousehold = false;
    public Boolean isRemove = false;
    public Boolean isMainEarner = false;
    public Boolean isMainShopper = false;
    public Boolean isChanged = false;
    public Boolean isUpdated = false;
    public DateTime leftHouseholdDate;
    @JsonIgnore
    org.joda.time.format.DateTimeFormatter formatter = org.joda.time.format.DateTimeFormat.forPattern("dd/MM/yyyy");

    public IndividualDetailModel() {
    }

    /**
     * Reads fields in exactly the writeToParcel order. isChanged is not in the parcel.
     */
    public IndividualDetailModel(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.type = in.readInt();
        this.gender = in.readString();
        this.dateOfBirth = (DateTime) in.readSerializable();
        this.leftHousehold = in.readByte() != 0;
        this.isRemove = in.readByte() != 0;
        this.isMainEarner = in.readByte() != 0;
        this.isMainShopper = in.readByte() != 0;
        this.isUpdated = in.readByte() != 0;
        this.leftHouseholdDate = (DateTime) in.readSerializable();
        this.id = in.readString();
    }

    public IndividualDetailModel(int type) {
        this.type = type;
    }

    /**
     * A null profile returns at once and leaves even id unset. An id the profile cannot find sets
     * only id, so names stay null and every flag stays false.
     */
    public IndividualDetailModel(Profile profile, String id) {
        if (profile == null) {
            return;
        }

        this.id = id;

        Individual individual = profile.findIndividual(id);
        if (individual != null) {
            firstName = individual.getFirstName();
            lastName = individual.getLastName();
            gender = individual.getGender();
            dateOfBirth = individual.getDateOfBirth();
            leftHousehold = individual.getLeftHousehold();
            leftHouseholdDate = individual.getLeftHouseholdDate();


            // The two role flags are asked of the profile, not read from the Individual.
            isMainEarner = profile.isIndividualMainEarner(id);
            isMainShopper = profile.isIndividualMainShopper(id);
        }
    }

    public boolean isDeleted() {
        // A null leftHousehold counts as not deleted instead of failing on unboxing.
        return leftHousehold != null && leftHousehold;
    }

    public String getName() {
        // There is no separator between the names, so "Ann" and "Lee" give "AnnLee".
        return firstName + (lastName == null ? "" : lastName);
    }

    /**
     * Fails when gender is empty or matches the placeholder option text, ignoring case, and when
     * dateOfBirth is null. Someone born after the cut-off of today minus KantarApp.minAge years
     * passes on gender and date alone. Anyone born on or before the cut-off also needs a
     * firstName.
     */
    public boolean isValidForForm() {

        boolean valid = false;
        if (!StringUtils.isNullOrEmpty(gender) && !gender.equalsIgnoreCase(KantarAppBase.getInstance().getString(R.string.individual_detail_gender_select_option))) {

            if (this.dateOfBirth == null)
                return false;

            // Drops the time of day so that the comparison below works on whole days.
            DateTime indDobFormatted = this.formatter.parseDateTime(this.dateOfBirth.getDayOfMonth() + "/" + this.dateOfBirth.getMonthOfYear() + "/" + this.dateOfBirth.getYear());

            DateTime minDate = new DateTime();
            DateTime minDateParts = minDate.minusYears(KantarApp.minAge);
            minDate = this.formatter.parseDateTime(minDateParts.getDayOfMonth() + "/" + minDateParts.getMonthOfYear() + "/" + minDateParts.getYear());

            // True only when the birth day falls strictly after the cut-off, meaning the person is
            // younger than minAge.
            if (!indDobFormatted.isBefore(minDate) && !indDobFormatted.isEqual(minDate)) {

                // Both parts were already checked above, so this branch always yields true.
                valid = !StringUtils.isNullOrEmpty(gender) && this.dateOfBirth != null;
            } else {

                if (!StringUtils.isNullOrEmpty(firstName) && !StringUtils.isNullOrEmpty(gender) && this.dateOfBirth != null) {
                    valid = true;
                }
            }

        }

        return valid;
    }

    /**
     * Unlike isValidForForm, this does not reject the placeholder gender and does not look at age.
     */
    public boolean isValid() {
        return !StringUtils.isNullOrEmpty(firstName) && !StringUtils.isNullOrEmpty(gender) && this.dateOfBirth != null;
    }

    public boolean isMainEarnerOrShopper() {
        return (this.isMainEarner != null && this.isMainEarner) || (this.isMainShopper != null && this.isMainShopper);
    }

    /**
     * Checks run in this order: 0 for an empty firstName, 1 for a missing or placeholder gender, 2
     * for a null dateOfBirth, and 3 when the person is under 16. The code returns 0 both for a
     * missing first name and when every check passes.
     */
    public int getErrorItem() {

        if (StringUtils.isNullOrEmpty(firstName)) {
            return 0;
        } else {
            if (StringUtils.isNullOrEmpty(gender) || gender.equalsIgnoreCase(KantarAppBase.getInstance().getString(R.string.individual_detail_gender_select_option))) {
                return 1;
            } else {

                if (this.dateOfBirth == null)
                    return 2;

                // isMinAgeAdultQualified is true for someone under 16, so that case is reported as
                // code 3.
                if (isMinAgeAdultQualified())
                    return 3;
            }
        }

        return 0;
    }

    /**
     * dateOfBirth must be non-null, because it is read here without a check. Returns true when the
     * birth day is on or before today minus KantarApp.minAge years, so someone born exactly minAge
     * years ago today qualifies.
     */
    public boolean isMinAgequalified() {

        DateTime indDobFormatted = this.formatter.parseDateTime(this.dateOfBirth.getDayOfMonth() + "/" + this.dateOfBirth.getMonthOfYear() + "/" + this.dateOfBirth.getYear());

        DateTime minDate = new DateTime();
        DateTime minDateParts = minDate.minusYears(KantarApp.minAge);
        minDate = this.formatter.parseDateTime(minDateParts.getDayOfMonth() + "/" + minDateParts.getMonthOfYear() + "/" + minDateParts.getYear());

        if (indDobFormatted.isBefore(minDate) || indDobFormatted.isEqual(minDate)) {

            return true;
        }

        return false;
    }

    /**
     * Despite its name, this returns true only when the birth day falls strictly after the day 16
     * years before today, meaning the person is under 16. A null dateOfBirth gives false.
     */
    public boolean isMinAgeAdultQualified() {

        boolean valid = false;

        if (this.dateOfBirth != null) {
            DateTime minDate = new DateTime();
            DateTime minDateParts = minDate.minusYears(16);
            minDate = this.formatter.parseDateTime(minDateParts.getDayOfMonth() + "/" + minDateParts.getMonthOfYear() + "/" + minDateParts.getYear());

            DateTime indDobFormatted = this.formatter.parseDateTime(this.dateOfBirth.getDayOfMonth() + "/" + this.dateOfBirth.getMonthOfYear() + "/" + this.dateOfBirth.getYear());

            // Born exactly 16 years ago today: the two days are equal, so this yields false.
            valid = !(indDobFormatted.isBefore(minDate) || indDobFormatted.isEqual(minDate));
        }

        return valid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeInt(this.type);
        dest.writeString(this.gender);
        // A null DateTime is written as null and read back as null by the constructor.
        dest.writeSerializable(this.dateOfBirth);
        dest.writeByte((byte) (this.leftHousehold ? 1 : 0));
        dest.writeByte((byte) (this.isRemove ? 1 : 0));
        dest.writeByte((byte) (this.isMainEarner ? 1 : 0));
        dest.writeByte((byte) (this.isMainShopper ? 1 : 0));
        dest.writeByte((byte) (this.isUpdated ? 1 : 0));
        dest.writeSerializable(this.leftHouseholdDate);
        dest.writeString(this.id);
    }

    /**
     * A null profile does nothing. An empty id adds a new Individual built only from firstName,
     * gender and dateOfBirth. Otherwise the matching Individual gets firstName, gender, date of
     * birth and the left-household fields. An id that is not found changes nothing. lastName and
     * the main earner and shopper flags are never written back here.
     */
    public void apply(Profile profile) {

        if (profile == null) {
            return;
        }

        if (StringUtils.isNullOrEmpty(id)) {

            Individual individual = new Individual(firstName, gender, dateOfBirth);

            profile.addIndividual(individual);
        } else {

            Individual individual = profile.findIndividual(id);
            if (individual != null) {

                individual.setFirstName(firstName);
                individual.setGender(gender);
                individual.setDateOfBirth(dateOfBirth);
                individual.setLeftHousehold(leftHousehold);
                individual.setLeftHouseholdDate(leftHouseholdDate);
            }
        }
    }
}
