/*
 * Holds one set of employment answers as three integer codes plus a completion flag. Jackson maps
 * it to and from JSON, and it travels between Android components as a Parcel. The Parcel
 * constructor reads the fields in the order writeToParcel writes them: income, working situation,
 * occupation, then the flag as one byte.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.ModelCreator;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

public class EmploymentModel implements Parcelable
{
    @JsonProperty("income")
    private int income;

    /**
     * NON_DEFAULT makes Jackson leave this field out when it holds the int default 0, so an unset
     * working situation is not sent as 0. Occupation below follows the same rule, while income
     * carries no such rule.
     */
    @JsonInclude(JsonInclude.Include.NON_DEFAULT)
    @JsonProperty("workingSituation")
    private int workingSituation;

    @JsonInclude(JsonInclude.Include.NON_DEFAULT)
    @JsonProperty("occupation")
    private int occupation;

    @JsonProperty("isSectionCompleted")
    private boolean isSectionCompleted;

    public EmploymentModel(Parcel in)
    {
        income = in.readInt();
        workingSituation = in.readInt();
        occupation = in.readInt();
        // The flag is sent as one byte. Any nonzero byte reads back as true, which matches the 1
        // or 0 that writeToParcel writes.
        isSectionCompleted = in.readByte() != 0;
    }

    public EmploymentModel()
    {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(income);
        dest.writeInt(workingSituation);
        dest.writeInt(occupation);
        dest.writeByte((byte) (isSectionCompleted ? 1 : 0));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Android finds the unparcelling factory through this public static field named CREATOR, so
     * its name and modifiers must stay as they are.
     */
    public static final Creator<com.valbelio.kantar.feature.demographic.model.EmploymentModel> CREATOR
            = new ModelCreator(17);

    public int getIncome()
    {
        return income;
    }

    public int getOccupation()
    {
        return occupation;
    }

    public int getWorkingSituation()
    {
        return workingSituation;
    }

    /**
     * The getter is hidden from Jackson, so the JSON name isSectionCompleted is bound through the
     * annotated field and setter instead.
     */
    @JsonIgnore
    public boolean isSectionCompleted()
    {
        return isSectionCompleted;
    }

    public void setIncome(int income)
    {
        this.income = income;
    }

    @JsonProperty("isSectionCompleted")
    public void setIsSectionCompleted(boolean sectionCompleted)
    {
        isSectionCompleted = sectionCompleted;
    }

    public void setOccupation(int occupation)
    {
        this.occupation = occupation;
    }

    public void setWorkingSituation(int workingSituation)
    {
        this.workingSituation = workingSituation;
    }
}
