/*
 * A tag and status pair of strings, filled by Jackson from the JSON keys "tag" and "status" and
 * passed between Android components as a Parcelable.
 */
package com.valbelio.kantar.feature.main.receipt.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import app.parcel2.ModelCreator;

public class Features implements Parcelable {

    @JsonProperty("tag")
    public String tag;

    @JsonProperty("status")
    public String status;

    public Features() {

    }

    /**
     * Reads tag, then status, in the same order writeToParcel writes them; changing one side alone
     * would swap the two values.
     */
    public Features(Parcel in) {
        tag = in.readString();
        status = in.readString();
    }

    public String getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public static final Creator<Features> CREATOR = new ModelCreator(3);


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeString(status);

    }
}
