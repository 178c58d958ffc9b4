/*
 * Holds the app user's editable personal and address details as nullable fields. The values come
 * from either a Profile or a UserProfile, and apply writes them back into a Profile. Gender is
 * kept as a string; when it comes from a UserProfile it is the decimal text of the int code, so
 * code 2 becomes "2". isValid and isAddressFilled check the fields before use, and the object
 * moves between Android components as a Parcel.
 */
package com.valbelio.kantar.feature.demographic.model;

import app.di3.KantarAppBase;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.valbelio.kantar.shared.webapi.profile.model.Individual;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.kantarworldpanel.shoppix.R;

import org.joda.time.DateTime;

import app.common.util.ViewUtils;

public class UserDetailModel implements Parcelable {

    /**
     * Android rebuilds instances from a Parcel through this static CREATOR field.
     */
    public static final Creator<UserDetailModel> CREATOR = new ModelParcelCreator(9);
    /**
     * Set only from a UserProfile or a parcel; the Profile constructor and apply(Profile) leave it
     * unchanged.
     */
    public String individualId;

    @Nullable
    public String firstName;

    @Nullable
    public String lastName;

    @Nullable
    public String gender;

    @Nullable
    public DateTime dateOfBirth;

    @Nullable
    public String addressLine1;

    @Nullable
    public String addressLine2;

    @Nullable
    public String addressLine3;

    @Nullable
    public String addressLine4;

    @Nullable
    public String postcode;
    @Nullable

    public String homePhone;

    @Nullable
    public String mobilePhone;
    /**
     * Changed only through setPostCodeChanged. writeToParcel skips it, so a copy rebuilt from a
     * parcel starts with false.
     */
    public boolean postCodeChanged;

    public UserDetailModel() {
    }

    /**
     * Name, gender and birth date go to the individual matching the profile's app user, and are
     * skipped if there is none. Address and phones go to the profile itself. Null fields are
     * passed on as null, so they overwrite existing values; a null profile leaves everything
     * unchanged.
     */
    public void apply(@Nullable Profile profile) {
        if (profile == null) {
            return;
        }
        Individual individual = profile.findIndividual(profile.getAppUser());
        if (individual != null) {
            individual.setFirstName(firstName);
            individual.setLastName(lastName);
            individual.setGender(gender);
            individual.setDateOfBirth(dateOfBirth);
        }
        profile.setAddressLine1(addressLine1);
        profile.setAddressLine2(addressLine2);
        profile.setAddressLine3(addressLine3);
        profile.setAddressLine4(addressLine4);
        profile.setPostcode(postcode);
        profile.setPhoneNumberHome(homePhone);
        profile.setPhoneNumberMobile(mobilePhone);
    }

    /**
     * The reverse of apply(Profile). With a null profile, or with no individual for the app user,
     * the fields concerned stay null.
     */
    public UserDetailModel(@Nullable Profile profile) {
        if (profile == null) {
            return;
        }
        Individual individual = profile.findIndividual(profile.getAppUser());
        if (individual != null) {
            firstName = individual.getFirstName();
            lastName = individual.getLastName();
            gender = individual.getGender();
            dateOfBirth = individual.getDateOfBirth();
        }
        addressLine1 = profile.getAddressLine1();
        addressLine2 = profile.getAddressLine2();
        addressLine3 = profile.getAddressLine3();
        addressLine4 = profile.getAddressLine4();
        postcode = profile.getPostcode();
        homePhone = profile.getPhoneNumberHome();
        mobilePhone = profile.getPhoneNumberMobile();
    }

    /**
     * Overwrites every field except postCodeChanged, the same copy the UserProfile constructor
     * makes. The int gender becomes its decimal text, so 4 becomes "4".
     */
    public void apply(@Nullable UserProfile userProfile) {
        if (userProfile == null) {
            return;
        }
        individualId = userProfile.getIndividualId();
        firstName = userProfile.getFirstName();
        lastName = userProfile.getLastName();
        gender = String.valueOf(userProfile.getGender());
        dateOfBirth = userProfile.getDateOfBirth();
        addressLine1 = userProfile.getAddressLine1();
        addressLine2 = userProfile.getAddressLine2();
        addressLine3 = userProfile.getAddressLine3();
        addressLine4 = userProfile.getAddressLine4();
        postcode = userProfile.getPostcode();
        homePhone = userProfile.getHomePhone();
        mobilePhone = userProfile.getMobilePhone();
    }
    /**
     * Maps the codes 1 to 4 to names and any other code, such as 0, to Individual.VALUE_DEFAULT.
     * It is not the exact inverse of UserProfile.genderValue, which turns every unknown name into
     * 1.
     */
    private String genderValue(int gender) {
        switch (gender) {
            case 1:
                return "Male";
            case 2:
                return "Female";
            case 3:
                return "NonBinary";
            case 4:
                return "PreferNotToSay";
            default:
                return Individual.VALUE_DEFAULT;
        }
    }

    public UserDetailModel(@Nullable UserProfile userProfile) {
        if (userProfile == null) {
            return;
        }
        individualId = userProfile.getIndividualId();
        firstName = userProfile.getFirstName();
        lastName = userProfile.getLastName();
        gender = String.valueOf(userProfile.getGender());
        dateOfBirth = userProfile.getDateOfBirth();
        addressLine1 = userProfile.getAddressLine1();
        addressLine2 = userProfile.getAddressLine2();
        addressLine3 = userProfile.getAddressLine3();
        addressLine4 = userProfile.getAddressLine4();
        postcode = userProfile.getPostcode();
        homePhone = userProfile.getHomePhone();
        mobilePhone = userProfile.getMobilePhone();
    }

    /**
     * Reads the fields in writeToParcel's order. dateOfBirth comes back through Java
     * serialization, so a null written there reads back as null.
     */
    public UserDetailModel(Parcel in) {
        individualId = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        gender = in.readString();
        dateOfBirth = (DateTime) in.readSerializable();
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        addressLine3 = in.readString();
        addressLine4 = in.readString();
        postcode = in.readString();
        homePhone = in.readString();
        mobilePhone = in.readString();
    }


    public boolean isValid() {
        return !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName) && !TextUtils.isEmpty(gender)
            && !KantarAppBase.getInstance()
                .getApplicationContext().getResources().getString(R.string.individual_detail_gender_select_option)
                .equalsIgnoreCase(gender)
            && dateOfBirth != null && !TextUtils.isEmpty(addressLine1) && !TextUtils.isEmpty(postcode)
            && (TextUtils.isEmpty(homePhone) || ViewUtils.isValidPhoneNumber(homePhone))
            && (TextUtils.isEmpty(mobilePhone) || ViewUtils.isValidPhoneNumber(mobilePhone));
    }

    public boolean isPostCodeChanged() {
        return postCodeChanged;
    }

    /**
     * False only when all four address lines are null or empty. The postcode is not checked, so a
     * postcode with no address lines still gives false.
     */
    public boolean isAddressFilled() {
        boolean isFilled = true;
        if (TextUtils.isEmpty(addressLine1)
            && TextUtils.isEmpty(addressLine2)
            && TextUtils.isEmpty(addressLine3)
            && TextUtils.isEmpty(addressLine4)) {
            isFilled = false;
        }
        return isFilled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the twelve data fields in the order the Parcel constructor reads them. Changing one
     * side without the other shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(individualId);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(gender);
        parcel.writeSerializable(dateOfBirth);
        parcel.writeString(addressLine1);
        parcel.writeString(addressLine2);
        parcel.writeString(addressLine3);
        parcel.writeString(addressLine4);
        parcel.writeString(postcode);
        parcel.writeString(homePhone);
        parcel.writeString(mobilePhone);
    }

    public void setPostCodeChanged(boolean postCodeChanged) {
        this.postCodeChanged = postCodeChanged;
    }

}
