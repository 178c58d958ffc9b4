/*
 * Holds one address lookup result read from JSON. It is either an id, street address and place,
 * or, when the service reports a problem, an error code, description, cause and resolution in the
 * same object. Callers can test isErrorMessage to tell the two apart. The Parcel constructor must
 * read the seven strings in the order writeToParcel writes them.
 */
package com.valbelio.kantar.shared.webapi.postcode.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import app.parcel.creators.ModelParcelCreator;

public class Address implements Parcelable {

    @JsonProperty("Id")
    private String mId;
    @JsonProperty("StreetAddress")
    private String mStreetAddress;
    @JsonProperty("Place")
    private String mPlace;

    @JsonProperty("Error")
    private String mErrorCode;
    @JsonProperty("Description")
    private String mErrorDescription;
    @JsonProperty("Cause")
    private String mErrorCause;
    @JsonProperty("Resolution")
    private String mErrorResolution;

    /**
     * Sets only the id; every other field stays null, so getFullAddress returns null and
     * isErrorMessage returns false.
     */
    public Address(String id) {
        mId = id;
    }

    public Address() {
        // Default Constructor
    }

    public Address(Parcel in) {
        mId = in.readString();
        mStreetAddress = in.readString();
        mPlace = in.readString();

        mErrorCode = in.readString();
        mErrorDescription = in.readString();
        mErrorCause = in.readString();
        mErrorResolution = in.readString();
    }

    public String getId() {
        return mId;
    }

    public String getStreetAddress() {
        return mStreetAddress;
    }

    public String getPlace() {
        return mPlace;
    }

    /**
     * Joins street and place only when both are non-null, so "1 High St" and "Leeds" give "1 High
     * St, Leeds". Empty strings are still joined, so "" and "Leeds" give ", Leeds". If either
     * value is null the result is null.
     */
    public String getFullAddress() {
        if (mStreetAddress != null && mPlace != null) {
            return mStreetAddress + ", " + mPlace;
        } else {
            return null;
        }
    }

    /**
     * Only the error code decides; a response with a description but no Error key counts as an
     * address.
     */
    public boolean isErrorMessage() {
        //Check if error message is set or not for validating error message
        return mErrorCode != null;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public String getErrorDescription() {
        return mErrorDescription;
    }

    public String getErrorCause() {
        return mErrorCause;
    }

    public String getErrorResolution() {
        return mErrorResolution;
    }

    public String getmStreetAddress() {
        return mStreetAddress;
    }

    public void setmStreetAddress(String mStreetAddress) {
        this.mStreetAddress = mStreetAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mStreetAddress);
        dest.writeString(mPlace);
        dest.writeString(mErrorCode);
        dest.writeString(mErrorDescription);
        dest.writeString(mErrorCause);
        dest.writeString(mErrorResolution);
    }

    public static final Creator<Address> CREATOR = new ModelParcelCreator(18);
}
