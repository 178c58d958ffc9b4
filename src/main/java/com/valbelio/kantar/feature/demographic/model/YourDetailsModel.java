/*
 * Holds display settings for a details form as read from JSON by Jackson: two font names and one
 * TextBoxPropertiesModel for each field, from first name to the fourth address line. The fields
 * are private and have only getters, so Jackson fills them through their @JsonProperty
 * annotations. The object moves as a Parcel. writeToParcel, the Parcel constructor and
 * readFromParcel must all keep the same layout of two strings followed by eleven parcelables.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class YourDetailsModel implements Parcelable {
    /**
     * Android rebuilds instances from a Parcel through this static CREATOR field.
     */
    public static final Creator<YourDetailsModel> CREATOR = new ModelParcelCreator(11);

    @JsonProperty("textFieldTitleFont")
    private String textFieldTitleFont;

    @JsonProperty("textFieldFont")
    private String textFieldFont;

    @JsonProperty("firstname")
    private TextBoxPropertiesModel firstname;

    @JsonProperty("lastname")
    private TextBoxPropertiesModel lastname;

    @JsonProperty("gender")
    private TextBoxPropertiesModel gender;

    /**
     * Jackson matches these keys exactly as written, so the input needs this mixed casing, such as
     * "DateofBirth", "phonenumber_home" and "AddressLine1".
     */
    @JsonProperty("DateofBirth")
    private TextBoxPropertiesModel DateofBirth;

    @JsonProperty("phonenumber_home")
    private TextBoxPropertiesModel phonenumber_home;

    @JsonProperty("phonenumber_mobile")
    private TextBoxPropertiesModel phonenumber_mobile;

    @JsonProperty("postcode")
    private TextBoxPropertiesModel postcode;

    @JsonProperty("AddressLine1")
    private TextBoxPropertiesModel AddressLine1;

    @JsonProperty("AddressLine2")
    private TextBoxPropertiesModel AddressLine2;

    @JsonProperty("AddressLine3")
    private TextBoxPropertiesModel AddressLine3;

    @JsonProperty("AddressLine4")
    private TextBoxPropertiesModel AddressLine4;

    public YourDetailsModel() {
    }

    /**
     * Rebuilds the model in writeToParcel's order and loads each nested model with
     * TextBoxPropertiesModel's class loader. A null written by writeParcelable reads back as null,
     * so fields missing from the JSON stay null after the round trip.
     */
    public YourDetailsModel(Parcel in) {
        textFieldTitleFont = in.readString();
        textFieldFont = in.readString();
        firstname = in.readParcelable(TextBoxPropertiesModel.class.getClassLoader());
        lastname = in.readParcelable(TextBoxPropertiesModel.class.getClassLoader());
        gender = in.readParcelable(TextBoxPropertiesModel.class.getClassLoader());
        DateofBirth = in.readParcelable(TextBoxPropertiesModel.class.getClassLoader());
        phonenumber_home = in.readParcelable(TextBoxPropertiesModel.class.getClassLoader());
        phonenumber_mobile = in.readParcelable(TextBoxPropertiesModel.class.getClassLoader());
        postcode= in.readParcelable(TextBoxPropertiesModel.class.getClassLoader());
        AddressLine1= in.readParcelable(TextBoxPropertiesModel.class.getClassLoader());
        AddressLine2= in.readParcelable(TextBoxPropertiesModel.class.getClassLoader());
        AddressLine3= in.readParcelable(TextBoxPropertiesModel.class.getClassLoader());
        AddressLine4= in.readParcelable(TextBoxPropertiesModel.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public TextBoxPropertiesModel getAddressLine1() {
        return AddressLine1;
    }

    public TextBoxPropertiesModel getAddressLine2() {
        return AddressLine2;
    }

    public TextBoxPropertiesModel getAddressLine3() {
        return AddressLine3;
    }

    public TextBoxPropertiesModel getAddressLine4() {
        return AddressLine4;
    }

    public TextBoxPropertiesModel getDateofBirth() {
        return DateofBirth;
    }

    public TextBoxPropertiesModel getFirstname() {
        return firstname;
    }

    public TextBoxPropertiesModel getGender() {
        return gender;
    }

    public TextBoxPropertiesModel getLastname() {
        return lastname;
    }

    public TextBoxPropertiesModel getPhonenumber_home() {
        return phonenumber_home;
    }

    public TextBoxPropertiesModel getPhonenumber_mobile() {
        return phonenumber_mobile;
    }

    public TextBoxPropertiesModel getPostcode() {
        return postcode;
    }

    public String getTextFieldFont() {
        return textFieldFont;
    }

    public String getTextFieldTitleFont() {
        return textFieldTitleFont;
    }

    /**
     * Refills an existing instance with the same reads as the Parcel constructor and overwrites
     * every field. The parcel must be positioned at data written by writeToParcel; otherwise the
     * strings and nested models are read out of step.
     */
    public void readFromParcel(Parcel dest) {
        textFieldTitleFont = dest.readString();
        textFieldFont = dest.readString();
        firstname = dest.readParcelable(TextBoxPropertiesModel.class.getClassLoader());
        lastname = dest.readParcelable(TextBoxPropertiesModel.class.getClassLoader());
        gender = dest.readParcelable(TextBoxPropertiesModel.class.getClassLoader());
        DateofBirth = dest.readParcelable(TextBoxPropertiesModel.class.getClassLoader());
        phonenumber_home = dest.readParcelable(TextBoxPropertiesModel.class.getClassLoader());
        phonenumber_mobile = dest.readParcelable(TextBoxPropertiesModel.class.getClassLoader());
        postcode = dest.readParcelable(TextBoxPropertiesModel.class.getClassLoader());
        AddressLine1 = dest.readParcelable(TextBoxPropertiesModel.class.getClassLoader());
        AddressLine2 = dest.readParcelable(TextBoxPropertiesModel.class.getClassLoader());
        AddressLine3 = dest.readParcelable(TextBoxPropertiesModel.class.getClassLoader());
        AddressLine4 = dest.readParcelable(TextBoxPropertiesModel.class.getClassLoader());
    }

    /**
     * Writes the two font strings, then the eleven nested models in the order both readers expect,
     * passing flags on to each nested model.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(textFieldTitleFont);
        dest.writeString(textFieldFont);
        dest.writeParcelable(firstname, flags);
        dest.writeParcelable(lastname, flags);
        dest.writeParcelable(gender, flags);
        dest.writeParcelable(DateofBirth, flags);
        dest.writeParcelable(phonenumber_home, flags);
        dest.writeParcelable(phonenumber_mobile, flags);
        dest.writeParcelable(postcode, flags);
        dest.writeParcelable(AddressLine1, flags);
        dest.writeParcelable(AddressLine2, flags);
        dest.writeParcelable(AddressLine3, flags);
        dest.writeParcelable(AddressLine4, flags);
    }
}
