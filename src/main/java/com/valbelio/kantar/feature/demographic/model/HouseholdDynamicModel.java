/*
 * Wraps a single household-type question definition under the JSON key householdType and parcels
 * it as a nested Parcelable.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.ModelCreator;

import com.fasterxml.jackson.annotation.JsonProperty;

public class HouseholdDynamicModel implements Parcelable
{
    @JsonProperty(value = "householdType")
    private HouseholdtypeDynamicModel householdType;

    public HouseholdDynamicModel()
    {
    }

    public HouseholdDynamicModel(Parcel in)
    {
        // Passing the class loader of HouseholdtypeDynamicModel lets readParcelable find that
        // type's CREATOR from the class name that writeParcelable recorded. A null field
        // round-trips as null.
        this.householdType = in.readParcelable(HouseholdtypeDynamicModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(this.householdType, flags);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public HouseholdtypeDynamicModel getHouseholdtype()
    {
        return householdType;
    }

    public void setHouseholdtype(HouseholdtypeDynamicModel householdtype)
    {
        householdType = householdtype;
    }

    public static final Creator<HouseholdDynamicModel> CREATOR = new ModelCreator(20);
}
