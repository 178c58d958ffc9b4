package com.valbelio.kantar.shared.webapi.metadata.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.kantarworldpanel.shoppix.R;

@SuppressWarnings("unused")
public class Incentive implements Parcelable {

    public static final Creator<Incentive> CREATOR = new Creator<Incentive>() {
        @Override
        public Incentive createFromParcel(Parcel source) {
            return new Incentive(source);
        }

        @Override
        public Incentive[] newArray(int size) {
            return new Incentive[size];
        }
    };

    @JsonProperty("currentPointsBalance")
    private int mCurrentPointsBalance;

    @JsonProperty("currentLevel")
    private int mCurrentLevel;

    @JsonProperty("levelWeeks")
    private int mLevelWeeks;

    public Incentive() {
    }

    /**
     * Reads in the same order writeToParcel writes. The two must change together.
     */
    public Incentive(Parcel in) {
        mCurrentPointsBalance = in.readInt();
        mCurrentLevel = in.readInt();
        mLevelWeeks = in.readInt();
    }

    /**
     * Calculates what colour index should be used based on level number. Returns (level number - 1) % number of
     * colours. This will repeat after a number of levels.
     *
     * @param level        - level number to calculate the colour index from
     * @param numberColors - number of colours in colour list
     * @return colour index; level number - 1 % number of colours in the list
     */
    private int calculateColourIndex(int level, int numberColors) {
        // With four colours, level 1 gives 0, level 4 gives 3, and level 5 wraps back to 0. Level
        // 0 gives -1, because Java's % keeps the sign of the left operand.
        return (level - 1) % numberColors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCurrentLevel() {
        return mCurrentLevel;
    }

    public int getCurrentPointsBalance() {
        return mCurrentPointsBalance;
    }

    /**
     * Returns a colour resource id, not a resolved colour value. Levels cycle teal, dark blue,
     * green, light blue.
     */
    public int getLevelColour() {
        int[] colours = new int[]{
                R.color.appBgTeal,
                R.color.appBgDarkBlue,
                R.color.appBgGreen,
                R.color.appBgLightBlue
        };
        int currentIdx = calculateColourIndex(mCurrentLevel, colours.length);
        // Level 0 would index -1, so it is sent to the first colour explicitly.
        return (mCurrentLevel == 0) ? colours[0] : colours[currentIdx];
    }

    public int getLevelWeeks() {
        return mLevelWeeks;
    }

    /**
     * Order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCurrentPointsBalance);
        dest.writeInt(mCurrentLevel);
        dest.writeInt(mLevelWeeks);
    }
}
