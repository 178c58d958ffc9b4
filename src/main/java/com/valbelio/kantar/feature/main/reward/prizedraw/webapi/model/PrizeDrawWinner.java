/*
 * Holds one prize-draw winner. Jackson fills it from the name, location and prizeDescription JSON
 * fields, and Android passes it between components as a Parcelable. writeToParcel and the Parcel
 * constructor move the three strings in the same fixed order, and getIconResource picks an icon
 * from the prize text.
 */
package com.valbelio.kantar.feature.main.reward.prizedraw.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.di3.KantarAppBase;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.kantarworldpanel.shoppix.R;

import parcelables.ModelParcelCreator;

public class PrizeDrawWinner implements Parcelable {
    private static final String TOKENS = "tokens";
    public static final Creator<PrizeDrawWinner> CREATOR = new ModelParcelCreator(7);
    @JsonProperty("name")
    private String mName;
    @JsonProperty("location")
    private String mLocation;
    @JsonProperty("prizeDescription")
    private String mPrizeDescription;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Jackson needs this no-argument constructor to create the object before it sets the annotated
     * private fields.
     */
    public PrizeDrawWinner() {
    }

    /**
     * Reads name, location and description in the order writeToParcel writes them; reordering
     * either side swaps the values.
     */
    public PrizeDrawWinner(Parcel in) {
        mName = in.readString();
        mLocation = in.readString();
        mPrizeDescription = in.readString();
    }

    public int getIconResource() {
        // A missing description gets the token icon.
        if (mPrizeDescription == null) {
            return R.drawable.tokens_prize_small;
        }
        // Only the description is lower-cased before the containment check, and a null application
        // context skips the check and falls through to the prize-bag icon.
        if (KantarAppBase.getInstance().getApplicationContext() != null && mPrizeDescription.toLowerCase()
                .contains(KantarAppBase.getInstance().getApplicationContext().getResources().getString(R.string.prize_draw_winner_token))) {
            return R.drawable.tokens_prize_small;
        }
        return R.drawable.blue_prize_bag_small;
    }

    public String getLocation() {
        return this.mLocation;
    }

    public String getName() {
        return this.mName;
    }

    public String getPrizeDescription() {
        return this.mPrizeDescription;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mName);
        dest.writeString(this.mLocation);
        dest.writeString(this.mPrizeDescription);
    }
}
