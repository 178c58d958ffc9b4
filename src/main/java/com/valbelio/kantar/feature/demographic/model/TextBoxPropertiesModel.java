/*
 * Describes one input field of a dynamic form as received in JSON: its id, type, a regex string, a
 * list of GenderValuesModel values, whether it is mandatory, the keyboard type, title, placeholder
 * and whether it is enabled. Jackson fills the private fields through the annotated keys. The
 * class has no setters, so after that the values change only through the Parcel paths. The Parcel
 * constructor and readFromParcel both read the nine fields in the order writeToParcel writes them.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class TextBoxPropertiesModel implements Parcelable {


    /**
     * Boxed types, like mandatory and isEnabled below, stay null when the JSON lacks the key.
     * Unboxing a getter's result without a null check would throw a NullPointerException.
     */
    @JsonProperty("id")
    private Integer id;

    @JsonProperty("type")
    private String type;

    @JsonProperty("regex")
    private String regex;

    @JsonProperty("values")
    private ArrayList<GenderValuesModel> values;

    @JsonProperty("mandatory")
    private Boolean mandatory;

    @JsonProperty("keyboardType")
    private String keyboardType;

    @JsonProperty("fieldTitle")
    private String fieldTitle;

    @JsonProperty("fieldPlaceHolder")
    private String fieldPlaceHolder;

    @JsonProperty("isEnabled")
    private Boolean isEnabled;

    public TextBoxPropertiesModel() {
    }

    public Boolean getEnabled() {
        return isEnabled;
    }

    public String getFieldPlaceHolder() {
        return fieldPlaceHolder;
    }

    public String getFieldTitle() {
        return fieldTitle;
    }

    public Integer getId() {
        return id;
    }

    public String getKeyboardType() {
        return keyboardType;
    }

    public Boolean getMandatory() {
        return mandatory;
    }

    public String getRegex() {
        return regex;
    }

    public String getType() {
        return type;
    }

    public ArrayList<GenderValuesModel> getValues() {
        return values;
    }

    /*
        * For Parcelable
     */
    public TextBoxPropertiesModel(Parcel in) {
        // readValue keeps null for the boxed id, mandatory and isEnabled, matching writeValue on
        // the writing side.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        type = in.readString();
        regex = in.readString();
        values = in.createTypedArrayList(GenderValuesModel.CREATOR);
        mandatory = (Boolean) in.readValue(Boolean.class.getClassLoader());
        keyboardType = in.readString();
        fieldTitle = in.readString();
        fieldPlaceHolder = in.readString();
        isEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<TextBoxPropertiesModel> CREATOR = new Creator<TextBoxPropertiesModel>() {
        @Override
        public TextBoxPropertiesModel createFromParcel(Parcel in) {
            return new TextBoxPropertiesModel(in);
        }

        @Override
        public TextBoxPropertiesModel[] newArray(int size) {
            return new TextBoxPropertiesModel[size];
        }
    };

    /**
     * Refills an existing instance from a Parcel with the same steps as the Parcel constructor. A
     * change to the field order has to be made here, in that constructor and in writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        type = in.readString();
        regex = in.readString();
        values = in.createTypedArrayList(GenderValuesModel.CREATOR);
        mandatory = (Boolean) in.readValue(Boolean.class.getClassLoader());
        keyboardType = in.readString();
        fieldTitle = in.readString();
        fieldPlaceHolder = in.readString();
        isEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(type);
        dest.writeString(regex);
        dest.writeTypedList(values);
        dest.writeValue(mandatory);
        dest.writeString(keyboardType);
        dest.writeString(fieldTitle);
        dest.writeString(fieldPlaceHolder);
        dest.writeValue(isEnabled);
    }
}
