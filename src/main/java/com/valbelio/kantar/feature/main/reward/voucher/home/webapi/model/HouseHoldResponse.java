/*
 * Holds content for a household prompt with baby and pet variants. It has two image strings plus
 * six ButtonProperties for titles, subtitles and the remind-later and confirm buttons, all mapped
 * from JSON by Jackson. When parcelled, the two strings go first and the six nested objects follow
 * in a fixed order that the Parcel constructor reads back one for one.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import parcelables.ModelParcelCreator;

public class HouseHoldResponse implements Parcelable {
    @JsonProperty("imageHouseholdBaby")
    private String imageHouseholdBaby;

    @JsonProperty("imageHouseholdPet")
    private String imageHouseholdPet;

    @JsonProperty("topTitleBaby")
    private ButtonProperties topTitleBaby;

    @JsonProperty("topSubTitleBaby")
    private ButtonProperties topSubTitleBaby;

    @JsonProperty("topTitlePet")
    private ButtonProperties topTitlePet;

    @JsonProperty("topSubTitlePet")
    private ButtonProperties topSubTitlePet;

    @JsonProperty("remindLaterButtonTitle")
    private ButtonProperties remindLaterButtonTitle;

    @JsonProperty("confirmButtonTitle")
    private ButtonProperties confirmButtonTitle;

    /**
     * Android looks up this static field by name to recreate the object from a parcel.
     */
    public static final Parcelable.Creator<HouseHoldResponse> CREATOR =
        new ModelParcelCreator(28);
    /**
     * Every nested field is read with ButtonProperties' class loader. This matches writeParcelable
     * on the writing side, which stores the class name before each object.
     */
    public HouseHoldResponse(Parcel parcel) {
        imageHouseholdBaby = parcel.readString();
        imageHouseholdPet = parcel.readString();
        // A null field written by writeParcelable comes back as null here, so each title or button
        // may be absent after a round trip.
        topTitleBaby = parcel.readParcelable(ButtonProperties.class.getClassLoader());
        topSubTitleBaby = parcel.readParcelable(ButtonProperties.class.getClassLoader());
        topTitlePet = parcel.readParcelable(ButtonProperties.class.getClassLoader());
        topSubTitlePet = parcel.readParcelable(ButtonProperties.class.getClassLoader());
        remindLaterButtonTitle = parcel.readParcelable(ButtonProperties.class.getClassLoader());
        confirmButtonTitle = parcel.readParcelable(ButtonProperties.class.getClassLoader());
    }

    public HouseHoldResponse() {
    }

    public ButtonProperties getConfirmButtonTitle() {
        return confirmButtonTitle;
    }

    public String getImageHouseholdBaby() {
        return imageHouseholdBaby;
    }

    public String getImageHouseholdPet() {
        return imageHouseholdPet;
    }

    public ButtonProperties getRemindLaterButtonTitle() {
        return remindLaterButtonTitle;
    }

    public ButtonProperties getTopSubTitleBaby() {
        return topSubTitleBaby;
    }

    public ButtonProperties getTopSubTitlePet() {
        return topSubTitlePet;
    }

    public ButtonProperties getTopTitleBaby() {
        return topTitleBaby;
    }

    public ButtonProperties getTopTitlePet() {
        return topTitlePet;
    }

    public void setConfirmButtonTitle(ButtonProperties confirmButtonTitle) {
        this.confirmButtonTitle = confirmButtonTitle;
    }

    public void setImageHouseholdBaby(String imageHouseholdBaby) {
        this.imageHouseholdBaby = imageHouseholdBaby;
    }

    public void setImageHouseholdPet(String imageHouseholdPet) {
        this.imageHouseholdPet = imageHouseholdPet;
    }

    public void setRemindLaterButtonTitle(ButtonProperties remindLaterButtonTitle) {
        this.remindLaterButtonTitle = remindLaterButtonTitle;
    }

    public void setTopSubTitleBaby(ButtonProperties topSubTitleBaby) {
        this.topSubTitleBaby = topSubTitleBaby;
    }

    public void setTopSubTitlePet(ButtonProperties topSubTitlePet) {
        this.topSubTitlePet = topSubTitlePet;
    }

    public void setTopTitleBaby(ButtonProperties topTitleBaby) {
        this.topTitleBaby = topTitleBaby;
    }

    public void setTopTitlePet(ButtonProperties topTitlePet) {
        this.topTitlePet = topTitlePet;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is imageHouseholdBaby, imageHouseholdPet, then topTitleBaby, topSubTitleBaby,
     * topTitlePet, topSubTitlePet, remindLaterButtonTitle, confirmButtonTitle. A new field must be
     * inserted at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageHouseholdBaby);
        dest.writeString(imageHouseholdPet);
        // flags are passed on so each ButtonProperties writes its own text and font with the same
        // flags.
        dest.writeParcelable(topTitleBaby, flags);
        dest.writeParcelable(topSubTitleBaby, flags);
        dest.writeParcelable(topTitlePet, flags);
        dest.writeParcelable(topSubTitlePet, flags);
        dest.writeParcelable(remindLaterButtonTitle, flags);
        dest.writeParcelable(confirmButtonTitle, flags);
    }
}
