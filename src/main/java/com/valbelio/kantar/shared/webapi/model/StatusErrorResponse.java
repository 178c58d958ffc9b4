/*
 * Carries a status code and description pair, filled from the JSON keys statusCode and description
 * or set directly, and passed between Android components as a Parcelable. The Parcel constructor
 * reads the two strings in the same order that writeToParcel writes them, status code first, so
 * any new field must go in at the same position in both.
 */
package com.valbelio.kantar.shared.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.demographic.model.ModelParcelCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class StatusErrorResponse implements Parcelable {

    @JsonProperty("statusCode")
    String mStatusCode;
    @JsonProperty("description")
    String mDescription;

    public StatusErrorResponse(String statusCode, String description) {
        this.mStatusCode = statusCode;
        this.mDescription = description;
    }

    public StatusErrorResponse() {
        // Default Constructor
    }

    /**
     * Reads the fields in writeToParcel's order; swapping these two lines would put the
     * description into the status code.
     */
    public StatusErrorResponse(Parcel in) {
        mStatusCode = in.readString();
        mDescription = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getStatusCode() {
        return mStatusCode;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setStatusCode(String statusCode) {
        this.mStatusCode = statusCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mStatusCode);
        dest.writeString(mDescription);
    }

    public static final Creator<StatusErrorResponse> CREATOR = new ModelParcelCreator(16);

}
