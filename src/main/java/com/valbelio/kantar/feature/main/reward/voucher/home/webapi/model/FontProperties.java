/*
 * Holds font settings for a text element: family, size, weight and color. Each is kept as the raw
 * string from JSON rather than parsed into numbers or colors, and the object is parcelled as four
 * strings.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import parcelables.ModelParcelCreator;

public class FontProperties implements Parcelable {

    @JsonProperty("family")
    private String family;

    /**
     * Kept as a string, so any unit or format in the JSON value reaches callers unchanged.
     */
    @JsonProperty("fontSize")
    private String fontSize;

    @JsonProperty("weight")
    private String weight;

    @JsonProperty("color")
    private String color;

    public static final Parcelable.Creator<FontProperties> CREATOR =
        new ModelParcelCreator(26);

    public FontProperties() {
    }

    /**
     * The field order here (family, fontSize, weight, color) must stay identical to writeToParcel,
     * since a Parcel carries no names and would hand each value to the wrong field.
     */
    public FontProperties(Parcel parcel) {
        family = parcel.readString();
        fontSize = parcel.readString();
        weight = parcel.readString();
        color = parcel.readString();
    }

    public String getColor() {
        return color;
    }

    public String getFamily() {
        return family;
    }

    public String getFontSize() {
        return fontSize;
    }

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
