/*
 * Carries font styling read from JSON: family, size, weight and colour. It copies them across a
 * Parcel as three strings around one int. The Parcel constructor and readFromParcel both read in
 * the order writeToParcel writes, so all three must change together.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.ModelCreator;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FontDetails implements Parcelable
{
    @JsonProperty(value = "family")
    private String family;
    @JsonProperty(value = "fontSize")
    private int fontSize;
    @JsonProperty(value = "weight")
    private String weight;
    @JsonProperty(value = "color")
    private String color;


    public FontDetails()
    {
    }

    public FontDetails(Parcel in)
    {

        family = in.readString();
        fontSize = in.readInt();
        weight = in.readString();
        color = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.family);
        dest.writeInt(this.fontSize);
        dest.writeString(this.weight);
        dest.writeString(this.color);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }


    public String getColor()
    {
        return color;
    }

    public String getFamily()
    {
        return family;
    }

    public int getFontSize()
    {
        return fontSize;
    }

    public String getWeight()
    {
        return weight;
    }


    /**
     * Refills an existing instance from a Parcel instead of creating a new one. It must read the
     * same field sequence as writeToParcel, or every later value in a shared Parcel is misread.
     */
    public void readFromParcel(Parcel source)
    {
        this.family = source.readString();
        this.fontSize = source.readInt();
        this.weight = source.readString();
        this.color = source.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when rebuilding a FontDetails from a
     * Parcel.
     */
    public static final Creator<FontDetails> CREATOR = new ModelCreator(18);
}
