/*
 * Describes one gender option: a numeric id, a display name, and two nullable flags that mark
 * whether the option is required for adults and for children. The fields are boxed types, so
 * writeToParcel uses writeValue, which tags each value with its type and can carry null. The
 * Parcel constructor and readFromParcel read them back with casts in the same order.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.ModelCreator;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GenderValuesModel implements Parcelable
{
    @JsonProperty("id")
    private Integer id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("isRequiredForAdult")
    private Boolean isRequiredForAdult;

    @JsonProperty("isRequiredForChild")
    private Boolean isRequiredForChild;

    public GenderValuesModel()
    {
    }

    public GenderValuesModel(Parcel in)
    {
        // readValue returns null when null was written, so a missing id or flag survives the round
        // trip instead of becoming 0 or false.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.isRequiredForAdult = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isRequiredForChild = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeValue(this.isRequiredForAdult);
        dest.writeValue(this.isRequiredForChild);

    }

    public Integer getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Returns null when the JSON left the flag out, so callers that unbox it to a boolean need a
     * null check first.
     */
    public Boolean getRequiredForAdult()
    {
        return isRequiredForAdult;
    }

    public Boolean getRequiredForChild()
    {
        return isRequiredForChild;
    }


    public void readFromParcel(Parcel source)
    {
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.name = source.readString();
        this.isRequiredForAdult = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.isRequiredForChild = (Boolean) source.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<GenderValuesModel> CREATOR = new ModelCreator(19);
}
