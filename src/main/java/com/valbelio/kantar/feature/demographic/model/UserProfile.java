/*
 * Carries the user's details in the shape of the JSON handled by Jackson, with gender as an int
 * code. It is built from, or refreshed by, a UserDetailModel, whose gender string must then hold a
 * decimal integer. updateAddress copies a FullAddress over the address fields. Instances travel as
 * a Parcel through CREATOR, the Parcel constructor and writeToParcel.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.shared.webapi.postcode.model.FullAddress;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.joda.time.DateTime;

public class UserProfile implements Parcelable{
    public static final Parcelable.Creator<UserProfile> CREATOR = new ModelParcelCreator(10);

    @JsonProperty(value = "individualId")
    public String individualId;

    @JsonProperty(value = "firstName")
    public String firstName;


    /**
     * Bound to the JSON key "surname", not "lastName".
     */
    @JsonProperty("surname")
    public String lastName;

    /**
     * Stored as an int code; if neither JSON nor a setter supplies a value, it stays 0.
     */
    @JsonProperty(value = "gender")
    public int gender;

    @JsonProperty(value = "dateOfBirth")
    public DateTime dateOfBirth;

    @JsonProperty(value = "addressLine1")
    public String addressLine1;

    @JsonProperty(value = "addressLine2")
    public String addressLine2;

    @JsonProperty(value = "addressLine3")
    public String addressLine3;

    @JsonProperty(value = "addressLine4")
    public String addressLine4;

    /**
     * The JSON key is "postCode" with a capital C, unlike the field name.
     */
    @JsonProperty(value = "postCode")
    public String postcode;

    /**
     * The phone fields use the keys phoneNumberHome and phoneNumberMobile rather than their field
     * names.
     */
    @JsonProperty(value = "phoneNumberHome")
    public String homePhone;

    @JsonProperty(value = "phoneNumberMobile")
    public String mobilePhone;

    public UserProfile() {
    }
    /**
     * Copies every field of userDetailModel. Integer.parseInt throws NumberFormatException when
     * its gender is null or not a decimal integer; for example "2" works but "Female" does not.
     */
    public UserProfile(UserDetailModel userDetailModel) {

        setIndividualId(userDetailModel.individualId);
        setFirstName(userDetailModel.firstName);
        setLastName(userDetailModel.lastName);
        setGender(Integer.parseInt(userDetailModel.gender));
        setDateOfBirth(userDetailModel.dateOfBirth);
        setAddressLine1(userDetailModel.addressLine1);
        setAddressLine2(userDetailModel.addressLine2);
        setAddressLine3(userDetailModel.addressLine3);
        setAddressLine4(userDetailModel.addressLine4);
        setPostcode(userDetailModel.postcode);
        setHomePhone(userDetailModel.homePhone);
        setMobilePhone(userDetailModel.mobilePhone);
    }

    /**
     * Turns "NonBinary", "Female" and "PreferNotToSay" into 3, 2 and 4, and every other string,
     * "Male" included, into 1. A null argument makes the string switch throw NullPointerException.
     */
    private int genderValue(String gender) {
        switch (gender) {
            case "NonBinary":
                return 3;
            case "Female":
                return 2;
            case "PreferNotToSay":
                return 4;
            default:
                return 1;
        }
    }

    /**
     * The same copy as the UserDetailModel constructor, made into an existing object, with the
     * same parseInt rule for gender. If the parse fails, individualId, firstName and lastName have
     * already been overwritten and keep their new values.
     */
    public void apply(UserDetailModel userDetailModel) {

        setIndividualId(userDetailModel.individualId);
        setFirstName(userDetailModel.firstName);
        setLastName(userDetailModel.lastName);
        setGender(Integer.parseInt(userDetailModel.gender));
        setDateOfBirth(userDetailModel.dateOfBirth);
        setAddressLine1(userDetailModel.addressLine1);
        setAddressLine2(userDetailModel.addressLine2);
        setAddressLine3(userDetailModel.addressLine3);
        setAddressLine4(userDetailModel.addressLine4);
        setPostcode(userDetailModel.postcode);
        setHomePhone(userDetailModel.homePhone);
        setMobilePhone(userDetailModel.mobilePhone);
    }

    /**
     * Reads must stay in writeToParcel's order.
     */
    public UserProfile(Parcel in) {
        individualId = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        // gender travels as a plain int, placed between lastName and dateOfBirth.
        gender = in.readInt();
        dateOfBirth = (DateTime) in.readSerializable();
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        addressLine3 = in.readString();
        addressLine4 = in.readString();
        postcode = in.readString();
        homePhone = in.readString();
        mobilePhone = in.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The layout is strings, one int and the serialized dateOfBirth in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(individualId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeInt(gender);
        dest.writeSerializable(dateOfBirth);
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(addressLine3);
        dest.writeString(addressLine4);
        dest.writeString(postcode);
        dest.writeString(homePhone);
        dest.writeString(mobilePhone);
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public String getAddressLine4() {
        return addressLine4;
    }

    public DateTime getDateOfBirth() {
        return dateOfBirth;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getGender() {
        return gender;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public String getIndividualId() {
        return individualId;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public void setAddressLine4(String addressLine4) {
        this.addressLine4 = addressLine4;
    }

    public void setDateOfBirth(DateTime dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public void setIndividualId(String individualId) {
        this.individualId = individualId;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    /**
     * Replaces all four address lines and the postcode with the values from address, nulls
     * included, and keeps the other fields. A null address throws NullPointerException before
     * anything changes.
     */
    public void updateAddress(FullAddress address) {
        addressLine1 = address.getLine1();
        addressLine2 = address.getLine2();
        addressLine3 = address.getLine3();
        addressLine4 = address.getLine4();
        postcode = address.getPostcode();
    }
}
