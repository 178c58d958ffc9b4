/*
 * Body for updating a household: a list of IndividualsRequestModel entries, the household type
 * code and the pets record. It leaves out the user id and size counts that the other household
 * models carry. The Parcel layout is the list, the int type, then pets as a nested Parcelable, and
 * the constructor and writeToParcel must keep that order.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.ModelCreator;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class HouseholdPutRequestModel implements Parcelable
{
    @JsonProperty("individuals")
    private List<IndividualsRequestModel> individuals;

    @JsonProperty("householdType")
    private int householdtype;

    @JsonProperty("householdPets")
    HouseholdPets householdPets;


    public HouseholdPutRequestModel()
    {
    }

    public HouseholdPutRequestModel(Parcel in)
    {
        // IndividualsRequestModel.CREATOR must match the element type that writeTypedList wrote,
        // since typed lists store no class names.
        this.individuals = in.createTypedArrayList(IndividualsRequestModel.CREATOR);
        this.householdtype = in.readInt();
        this.householdPets = in.readParcelable(HouseholdPets.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeTypedList(individuals);
        dest.writeInt(this.householdtype);
        // A null pets record is written as a null Parcelable and reads back as null.
        dest.writeParcelable(this.householdPets, flags);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public HouseholdPets getHouseholdPets()
    {
        return householdPets;
    }

    public int getHouseholdtype()
    {
        return householdtype;
    }

    public List<IndividualsRequestModel> getIndividuals()
    {
        return individuals;
    }

    public void setHouseholdPets(HouseholdPets householdPets)
    {
        this.householdPets = householdPets;
    }

    public void setHouseholdtype(int householdtype)
    {
        this.householdtype = householdtype;
    }

    public void setIndividuals(List<IndividualsRequestModel> individuals)
    {
        this.individuals = individuals;
    }

    public static final Creator<HouseholdPutRequestModel> CREATOR = new ModelCreator(24);
}
