/*
 * Represents a whole household as JSON: the app user id, a household type code, counts of members
 * in total, aged 16 and over and under 16, the list of individuals, and a pets record. NON_NULL at
 * class level makes Jackson drop null references such as an unset list, user id or pets object;
 * the int fields cannot be null, so this rule never drops them. The Parcel layout is the typed
 * list, the string, four ints, then the pets Parcelable, and the constructor mirrors
 * writeToParcel.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.ModelCreator;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class HouseholdModel implements Parcelable
{
    @JsonProperty("individuals")
    private List<IndividualsModel> individuals;

    @JsonProperty("appUserId")
    private String appuserid;

    @JsonProperty("householdType")
    private int householdtype;

    /**
     * Nothing here ties hhSizeTotal to the other two counts. A caller who sets hhSize16Plus to 2
     * and hhSizeUnder16 to 1 must set this to 3 itself if the total should agree.
     */
    @JsonProperty("hhSizeTotal")
    private int hhSizeTotal;

    @JsonProperty("hhSize16Plus")
    private int hhSize16Plus;

    @JsonProperty("hhSizeUnder16")
    private int hhSizeUnder16;

    @JsonProperty("householdPets")
    HouseholdPets householdPets;

    public HouseholdModel()
    {
    }

    public HouseholdModel(Parcel in)
    {
        // createTypedArrayList rebuilds each IndividualsModel through its CREATOR. It returns null
        // when writeTypedList wrote a null list.
        this.individuals = in.createTypedArrayList(IndividualsModel.CREATOR);
        this.appuserid = in.readString();
        this.householdtype = in.readInt();
        this.hhSizeTotal = in.readInt();
        this.hhSize16Plus = in.readInt();
        this.hhSizeUnder16 = in.readInt();
        this.householdPets = in.readParcelable(HouseholdPets.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes the list length and then each element without class names, so the reader must
        // already know the element type; this is why the constructor passes
        // IndividualsModel.CREATOR.
        dest.writeTypedList(individuals);
        dest.writeString(this.appuserid);
        dest.writeInt(this.householdtype);
        dest.writeInt(this.hhSizeTotal);
        dest.writeInt(this.hhSize16Plus);
        dest.writeInt(this.hhSizeUnder16);
        dest.writeParcelable(this.householdPets, flags);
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

    public static final Creator<HouseholdModel> CREATOR = new ModelCreator(21);
}
