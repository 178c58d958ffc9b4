/*
 * Holds a named category with an icon URL, mapped from JSON by Jackson and parcelable as two
 * strings.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import parcelables.ModelParcelCreator;

public class Category implements Parcelable {

    @JsonProperty("iconUrl")
    private String iconUrl;

    @JsonProperty("name")
    private String name;

    /**
     * Android looks up this static field by name when unparcelling the class.
     */
    public static final Creator<Category> CREATOR = new ModelParcelCreator(24);
    public Category(Parcel parcel) {
        readFromParcel(parcel);
    }

    public Category() {
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads iconUrl then name, the same order writeToParcel uses. A null string survives the round
     * trip as null.
     */
    public void readFromParcel(Parcel dest) {
        iconUrl = dest.readString();
        name = dest.readString();
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iconUrl);
        dest.writeString(name);
    }
}
