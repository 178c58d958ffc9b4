/*
 * Root container for the dynamic demographics configuration that Jackson builds from JSON. It
 * holds fonts for the household and employment question titles and hints, text fields, field
 * labels and answers, plus the nested your-details, household and employment models. Only getters
 * are exposed, so values come in through Jackson or a parcel. Parcelling covers ten fields in one
 * fixed order, and three methods must list them identically: the parcel constructor,
 * `readFromParcel` and `writeToParcel`.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DemographicsDynamicItems implements Parcelable {

    @JsonProperty("householdQuestionTitleFont")
    private FontDetails householdQuestionTitleFont;

    @JsonProperty("householdQuestionHintFont")
    private FontDetails householdQuestionHintFont;

    @JsonProperty("employmentQuestionTitleFont")
    private FontDetails employmentQuestionTitleFont;

    @JsonProperty("employmentQuestionHintFont")
    private FontDetails employmentQuestionHintFont;

    /**
     * Package-private, unlike its neighbours, and read back through `getYourdetailsTextFieldFont`,
     * so the getter name differs from the JSON key.
     */
    @JsonProperty("textFieldFont")
    FontDetails textFieldFont;

    /**
     * Exposed through `getYourdetailsTextFieldLabelFont` rather than a getter named after the JSON
     * key.
     */
    @JsonProperty("textFieldLabelFont")
    FontDetails textFieldLabelFont;

    @JsonProperty("yourdetails")
    private YourDetailsModel yourdetails;

    @JsonProperty("answerFont")
    private FontDetails answerFont;

    @JsonProperty("household")
    private HouseholdDynamicModel household;

    @JsonProperty("employment")
    private EmploymentDynamicModel employment;


    /**
     * Jackson uses this no-argument constructor and then sets the annotated fields.
     */
    public DemographicsDynamicItems() {
    }

    public FontDetails getHouseholdQuestionTitleFont() {
        return householdQuestionTitleFont;
    }

    public FontDetails getHouseholdQuestionHintFont() {
        return householdQuestionHintFont;
    }

    public FontDetails getEmploymentQuestionTitleFont() {
        return employmentQuestionTitleFont;
    }

    public FontDetails getEmploymentQuestionHintFont() {
        return employmentQuestionHintFont;
    }

    /**
     * Returns the field bound to the `textFieldFont` key.
     */
    public FontDetails getYourdetailsTextFieldFont() {
        return textFieldFont;
    }

    public FontDetails getYourdetailsTextFieldLabelFont() {
        return textFieldLabelFont;
    }

    public YourDetailsModel getYourdetails() {
        return yourdetails;
    }

    public FontDetails getAnswerFont() {
        return answerFont;
    }


    public HouseholdDynamicModel getHousehold() {
        return household;
    }


    public EmploymentDynamicModel getEmployment() {
        return employment;
    }




    /**
     * A raw `Creator` is assigned to the typed constant, so the compiler does not check its method
     * signatures.
     */
    public static final Creator<DemographicsDynamicItems> CREATOR = new Creator() {
        @Override
        public DemographicsDynamicItems createFromParcel(Parcel in) {
            return new DemographicsDynamicItems(in);
        }

        @Override
        public DemographicsDynamicItems[] newArray(int size) {
            return new DemographicsDynamicItems[size];
        }
    };

    /**
     * Each nested object is read with its own class's loader, in the same order `writeToParcel`
     * writes them. A null written by `writeParcelable` is restored as null.
     */
    public DemographicsDynamicItems(Parcel in) {
        householdQuestionTitleFont = in.readParcelable(FontDetails.class.getClassLoader());
        householdQuestionHintFont = in.readParcelable(FontDetails.class.getClassLoader());
        employmentQuestionTitleFont = in.readParcelable(FontDetails.class.getClassLoader());
        employmentQuestionHintFont = in.readParcelable(FontDetails.class.getClassLoader());
        textFieldFont = in.readParcelable(FontDetails.class.getClassLoader());
        textFieldLabelFont = in.readParcelable(FontDetails.class.getClassLoader());
        yourdetails = in.readParcelable(YourDetailsModel.class.getClassLoader());
        answerFont = in.readParcelable(FontDetails.class.getClassLoader());
        household = in.readParcelable(HouseholdDynamicModel.class.getClassLoader());
        employment = in.readParcelable(EmploymentDynamicModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Nested objects are written with the same flags passed in, and null fields are allowed.
        parcel.writeParcelable(householdQuestionTitleFont, i);
        parcel.writeParcelable(householdQuestionHintFont, i);
        parcel.writeParcelable(employmentQuestionTitleFont, i);
        parcel.writeParcelable(employmentQuestionHintFont, i);
        parcel.writeParcelable(textFieldFont, i);
        parcel.writeParcelable(textFieldLabelFont, i);
        parcel.writeParcelable(yourdetails, i);
        parcel.writeParcelable(answerFont, i);
        parcel.writeParcelable(household, i);
        parcel.writeParcelable(employment, i);
    }

    /**
     * Repeats the constructor's read sequence on an existing instance. A new field must be added
     * here, in the constructor and in `writeToParcel`, in the same position.
     */
    public void readFromParcel(Parcel in) {
        householdQuestionTitleFont = in.readParcelable(FontDetails.class.getClassLoader());
        householdQuestionHintFont = in.readParcelable(FontDetails.class.getClassLoader());
        employmentQuestionTitleFont = in.readParcelable(FontDetails.class.getClassLoader());
        employmentQuestionHintFont = in.readParcelable(FontDetails.class.getClassLoader());
        textFieldFont = in.readParcelable(FontDetails.class.getClassLoader());
        textFieldLabelFont = in.readParcelable(FontDetails.class.getClassLoader());
        yourdetails = in.readParcelable(YourDetailsModel.class.getClassLoader());
        answerFont = in.readParcelable(FontDetails.class.getClassLoader());
        household = in.readParcelable(HouseholdDynamicModel.class.getClassLoader());
        employment = in.readParcelable(EmploymentDynamicModel.class.getClassLoader());
    }


}
