/*
 * Carries a profile-progress record: Jackson binds the JSON keys demographicProgress,
 * isEmploymentReset and profileSurveyStatus to the three fields. The same values are flattened
 * into an Android Parcel so the record can pass between components. The Parcel constructor must
 * read in exactly the order writeToParcel writes: int, byte, then string.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ProfileProgressModel implements Parcelable{

    @JsonProperty("demographicProgress")
    public int demographicProgress;

    @JsonProperty("isEmploymentReset")
    private boolean isEmploymentReset;

    @JsonProperty("profileSurveyStatus")
    private String profileSurveyStatus;


    public ProfileProgressModel() {
    }

    public int getDemographicProgress() {

        return demographicProgress;
    }

    public boolean isEmploymentReset() {
        return isEmploymentReset;
    }

    public void setDemographicProgress(int demographicProgress) {
        this.demographicProgress = demographicProgress;
    }

    public void setEmploymentReset(boolean employmentReset) {
        isEmploymentReset = employmentReset;
    }

    public String getProfileSurveyStatus() {
        return profileSurveyStatus;
    }

    public void setProfileSurveyStatus(String profileSurveyStatus) {
        this.profileSurveyStatus = profileSurveyStatus;
    }

    /*
        * For Parcelable
        */

    public ProfileProgressModel(Parcel in) {
        demographicProgress = in.readInt();
        // The boolean travels as one byte. writeToParcel writes 1 for true and 0 for false, and
        // any non-zero byte reads back as true.
        isEmploymentReset = in.readByte() != 0;
        profileSurveyStatus = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<ProfileProgressModel> CREATOR = new Creator<ProfileProgressModel>() {
        @Override
        public ProfileProgressModel createFromParcel(Parcel in) {
            return new ProfileProgressModel(in);
        }

        @Override
        public ProfileProgressModel[] newArray(int size) {
            return new ProfileProgressModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(demographicProgress);
        dest.writeByte((byte) (isEmploymentReset ? 1 : 0));
        dest.writeString(profileSurveyStatus);
    }

}
