/*
 * Carries the same household data as a JSON request body: individuals, type code, the three size
 * counts, pets and app user id. It has no class-level include rule, so Jackson uses the mapper's
 * default for nulls. Its Parcel order differs from HouseholdModel: the list, four ints, pets, then
 * the user id last. A Parcel written by one of the two classes therefore cannot be read by the
 * other.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.ModelCreator;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class HouseholdModelRequest implements Parcelable
{
    @JsonProperty("individuals")
    private List<IndividualsModel> individuals;

    @JsonProperty("householdType")
    private int householdtype;
    @JsonProperty("hhSizeTotal")
    private int hhSizeTotal;
    @JsonProperty("hhSize16Plus")
    private int hhSize16Plus;
    @JsonProperty("hhSizeUnder16")
    private int hhSizeUnder16;

    /**
     * This field is package-private rather than private, so code in the same package can read or
     * set it directly as well as through the accessors. Jackson still maps it through the
     * annotation.
     */
    @JsonProperty("householdPets")
    HouseholdPets householdPets;

    @JsonProperty("appUserId")
    private String appuserid;

    public HouseholdModelRequest()
    {
    }

    public HouseholdModelRequest(Parcel in)
    {
        this.individuals = in.createTypedArrayList(IndividualsModel.CREATOR);
        this.householdtype = in.readInt();
        this.hhSizeTotal = in.readInt();
        this.hhSize16Plus = in.readInt();
        this.hhSizeUnder16 = in.readInt();
        // Pets are read before the user id because writeToParcel writes them in that order.
        // Swapping either side alone shifts every later read.
        this.householdPets = in.readParcelable(HouseholdPets.class.getClassLoader());
        this.appuserid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeTypedList(individuals);
        dest.writeInt(this.householdtype);
        dest.writeInt(this.hhSizeTotal);
        dest.writeInt(this.hhSize16Plus);
        dest.writeInt(this.hhSizeUnder16);
        dest.writeParcelable(this.householdPets, flags);
        // The user id goes last here, unlike HouseholdModel, where it comes straight after the
        // list.
        dest.writeString(this.appuserid);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getAppuserid()
    {
        return appuserid;
    }

    public int getHhSize16Plus()
    {
        return hhSize16Plus;
    }

    public int getHhSizeTotal()
    {
        return hhSizeTotal;
    }

    public int getHhSizeUnder16()
    {
        return hhSizeUnder16;
    }

    public HouseholdPets getHouseholdPets()
    {
        return householdPets;
    }

    public int getHouseholdtype()
    {
        return householdtype;
    }

    public List<IndividualsModel> getIndividuals()
    {
        return individuals;
    }

    public void setAppuserid(String appuserid)
    {
        this.appuserid = appuserid;
    }

    public void setHhSize16Plus(int hhSize16Plus)
    {
        this.hhSize16Plus = hhSize16Plus;
    }

    public void setHhSizeTotal(int hhSizeTotal)
    {
        this.hhSizeTotal = hhSizeTotal;
    }

    public void setHhSizeUnder16(int hhSizeUnder16)
    {
        this.hhSizeUnder16 = hhSizeUnder16;
    }

    public void setHouseholdPets(HouseholdPets householdPets)
    {
        this.householdPets = householdPets;
    }

    public void setHouseholdtype(int householdtype)
    {
        this.householdtype = householdtype;
    }

    public void setIndividuals(List<IndividualsModel> individuals)
    {
        this.individuals = individuals;
    }

    public static final Creator<HouseholdModelRequest> CREATOR = new ModelCreator(22);
}
