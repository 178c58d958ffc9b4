/*
 * Carries the user's incentive status, filled by Jackson from the incentive_status response and
 * flattenable into an Android Parcel. Jackson sets the five private int fields by their
 * @JsonProperty keys, so a key missing from the JSON leaves that field at 0. The getters return
 * stored values, except the shelf level, which is raised to at least 1.
 */
package com.valbelio.kantar.shared.webapi.incentiveprogress.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Represents the user's progress.
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
public class IncentiveProgress implements Parcelable {

    public static final Creator<IncentiveProgress> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new IncentiveProgress(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new IncentiveProgress[size];
        }
    };

    public static final int MIN_LEVEL = 1;

    @SuppressWarnings("unused")
    @JsonProperty("pointsBalance")
    private int mCurrentPointsBalance;

    @SuppressWarnings("unused")
    @JsonProperty("level")
    private int mCurrentLevel;

    @SuppressWarnings("unused")
    @JsonProperty("levelWeeks")
    private int mLevelWeeks;

    @JsonProperty("numberOfScratchCards")
    private int mNumberOfScratchcards;

    @JsonProperty("numberOfPrizeDrawEntries")
    private int mNumberOfPrizeDrawEntries;

    public IncentiveProgress() {
    }

    /**
     * Reads the five ints in the order writeToParcel writes them; changing the order on one side
     * alone shifts every value into the wrong field.
     */
    public IncentiveProgress(Parcel in) {
        mCurrentPointsBalance = in.readInt();
        mCurrentLevel = in.readInt();
        mLevelWeeks = in.readInt();
        mNumberOfScratchcards = in.readInt();
        mNumberOfPrizeDrawEntries = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCurrentBagNumber() {
        return mLevelWeeks;
    }

    public int getCurrentPointsBalance() {
        return mCurrentPointsBalance;
    }

    public int getCurrentShelfLevel() {
        // A level below 1, such as 0 from a missing level key or -2, comes back as 1, while a
        // level of 3 comes back as 3.
        return (mCurrentLevel < 1) ? 1 : mCurrentLevel;
    }

    public int getNumberOfPrizeDrawEntries() {
        return mNumberOfPrizeDrawEntries;
    }

    public int getNumberOfScratchcards() {
        return mNumberOfScratchcards;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCurrentPointsBalance);
        dest.writeInt(mCurrentLevel);
        dest.writeInt(mLevelWeeks);
        dest.writeInt(mNumberOfScratchcards);
        dest.writeInt(mNumberOfPrizeDrawEntries);
    }
}
