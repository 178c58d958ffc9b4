/*
 * Holds optional cat and dog counts as nullable Integers and parcels each one behind a one-byte
 * presence flag, so an unanswered count stays null rather than turning into 0.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.ModelCreator;

import com.fasterxml.jackson.annotation.JsonProperty;

public class HouseholdPets implements Parcelable
{
    @JsonProperty(value = "numberOfCats")
    Integer numberOfCats;

    @JsonProperty(value = "numberOfDogs")
    Integer numberOfDogs;

    public HouseholdPets()
    {
    }

    public HouseholdPets(Parcel in)
    {
        // Each value is preceded by a presence flag, as written in writeToParcel
        this.numberOfCats = in.readByte() == 0 ? null : in.readInt();
        this.numberOfDogs = in.readByte() == 0 ? null : in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {

        // A flag of 0 alone marks null, and a flag of 1 is followed by the int. For example, three
        // cats write 1 then 3, while no recorded cats write only 0. The reader must follow the
        // same order of cats, then dogs.
        if (numberOfCats == null)
        {
            dest.writeByte((byte) (0));
        }
        else
        {
            dest.writeByte((byte) (1));
            dest.writeInt(numberOfCats);
        }
        if (numberOfDogs == null)
        {
            dest.writeByte((byte) (0));
        }
        else
        {
            dest.writeByte((byte) (1));
            dest.writeInt(numberOfDogs);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public Integer getNumberOfCats()
    {
        return numberOfCats;
    }

    public Integer getNumberOfDogs()
    {
        return numberOfDogs;
    }

    public void setNumberOfCats(Integer numberOfCats)
    {
        this.numberOfCats = numberOfCats;
    }

    public void setNumberOfDogs(Integer numberOfDogs)
    {
        this.numberOfDogs = numberOfDogs;
    }

    public static final Creator<HouseholdPets> CREATOR = new ModelCreator(23);
}
