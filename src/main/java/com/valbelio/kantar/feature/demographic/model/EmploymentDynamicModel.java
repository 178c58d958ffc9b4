/*
 * Groups the employment sub-models (income, situation and occupation) that Jackson binds from the
 * matching JSON keys. Each sub-model has a getter and a setter. The class is parcelled as three
 * nested parcelables written and read in the same order.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EmploymentDynamicModel implements Parcelable {

    @JsonProperty("income")
    private IncomeDynamicModel income;

    @JsonProperty("situation")
    private SituationDynamicModel situation;

    public IncomeDynamicModel getIncome() {
        return income;
    }


    public SituationDynamicModel getSituation() {
        return situation;
    }


    /**
     * Declared after the getters but bound from JSON like the other two fields, and parcelled
     * last.
     */
    @JsonProperty("occupation")
    private OccupationDynamicModel occupation;

    public OccupationDynamicModel getOccupation() {
        return occupation;
    }

    public void setIncome(IncomeDynamicModel income) {
        this.income = income;
    }

    public void setSituation(SituationDynamicModel situation) {
        this.situation = situation;
    }


    public void setOccupation(OccupationDynamicModel occupation) {
        this.occupation = occupation;
    }

    /**
     * No-argument constructor for Jackson.
     */
    public EmploymentDynamicModel() {
    }


    /**
     * A raw `Creator` is assigned to the typed constant, as in the other models here.
     */
    public static final Creator<EmploymentDynamicModel> CREATOR = new Creator() {
        @Override
        public EmploymentDynamicModel createFromParcel(Parcel in) {
            return new EmploymentDynamicModel(in);
        }

        @Override
        public EmploymentDynamicModel[] newArray(int size) {
            return new EmploymentDynamicModel[size];
        }
    };

    /**
     * The reads follow the write order of income, situation, occupation. A null written for any of
     * them is read back as null.
     */
    public EmploymentDynamicModel(Parcel in) {
        income = in.readParcelable(HouseholdPets.class.getClassLoader());
        situation = in.readParcelable(HouseholdPets.class.getClassLoader());
        occupation = in.readParcelable(HouseholdPets.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags pass through unchanged to each nested model.
        parcel.writeParcelable(income, i);
        parcel.writeParcelable(situation, i);
        parcel.writeParcelable(occupation, i);
    }
}
