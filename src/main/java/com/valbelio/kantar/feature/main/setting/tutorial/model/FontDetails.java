/*
 * Holds the text styling for one font (family, size, weight and color), all kept as strings,
 * filled by Jackson through the @JsonProperty keys or rebuilt from an Android Parcel.
 * writeToParcel and the Parcel constructor form a pair: both handle the four strings in the same
 * order, family, fontSize, weight, color, and any new field must be added at the same position in
 * both.
 */
package com.valbelio.kantar.feature.main.setting.tutorial.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import parcelables.ModelParcelCreator;

/**
 * Defines font details
 */
public class FontDetails implements Parcelable {

    public static final Parcelable.Creator<FontDetails> CREATOR = new ModelParcelCreator(9);

    @JsonProperty("family")
    private String family;
    @JsonProperty("fontSize")
    private String fontSize;
    @JsonProperty("weight")
    private String weight;
    @JsonProperty("color")
    private String color;

    public FontDetails() {
    }

    /**
     * Reads fields by position, so the sequence here must match writeToParcel exactly; swapping
     * two reads would silently exchange their values rather than fail.
     */
    public FontDetails(Parcel in) {
        family = in.readString();
        fontSize = in.readString();
        weight = in.readString();
        color = in.readString();
    }

    /**
     * Returns the font color
     * @return font color
     */
    public String getColor() {
        return color;
    }

    /**
     * Returns the type of font face
     * @return font face
     */
    public String getFamily() {
        return family;
    }

    /**
     * Returns the font size
     * @return font size
     */
    public String getFontSize() {
        return fontSize;
    }

    /**
     * Returns the font weight value
     * @return font weight
     */
    public String getWeight() {
        return weight;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(family);
        dest.writeString(fontSize);
        dest.writeString(weight);
        dest.writeString(color);
    }

}
