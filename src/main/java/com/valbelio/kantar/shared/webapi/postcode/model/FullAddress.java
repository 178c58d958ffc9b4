/*
 * Holds one detailed address record read from JSON, plus error fields for when the service reports
 * a failure instead of an address. Each of the four line getters falls back to another field when
 * its own line is empty, so a blank line is filled where possible. JSON keys and field names
 * differ: BuildingName feeds mDepartment, District feeds mPostTown and City feeds mCounty. The
 * annotations, not the field names, therefore decide what each getter returns. Fourteen strings
 * are parcelled in one fixed order.
 */
package com.valbelio.kantar.shared.webapi.postcode.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.parcel.creators.ModelParcelCreator;

/**
 * NON_NULL affects only the writing of JSON: null fields are left out when this object is
 * serialised.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FullAddress implements Parcelable {

    public static final Creator<FullAddress> CREATOR = new ModelParcelCreator(19);
    @JsonProperty("Id")
    private String mId;
    
    @JsonProperty("Company")
    private String mCompany;
    @JsonProperty("BuildingName")
    private String mDepartment;
    @JsonProperty("Line1")
    private String mLine1;
    @JsonProperty("Line2")
    private String mLine2;
    @JsonProperty("Line3")
    private String mLine3;
    @JsonProperty("Line4")
    private String mLine4;
    @JsonProperty("District")
    private String mPostTown;
    @JsonProperty("City")
    private String mCounty;
    @JsonProperty("PostalCode")
    private String mPostcode;

    @JsonProperty("Error")
    private String mErrorCode;
    @JsonProperty("Description")
    private String mErrorDescription;
    @JsonProperty("Cause")
    private String mErrorCause;
    @JsonProperty("Resolution")
    private String mErrorResolution;

    public FullAddress() {
        // Default Constructor
    }

    public FullAddress(Parcel in) {
        mId = in.readString();
        mCompany = in.readString();
        mDepartment = in.readString();
        mLine1 = in.readString();
        mLine2 = in.readString();
        mLine3 = in.readString();
        mLine4 = in.readString();
        mPostTown = in.readString();
        mCounty = in.readString();
        mPostcode = in.readString();
        mErrorCode = in.readString();
        mErrorDescription = in.readString();
        mErrorCause = in.readString();
        mErrorResolution = in.readString();
    }

    public String getId() {
        return mId;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one falls back to Company; for
     * example, Line1 "" with Company "Unit 4" returns "Unit 4". If both are empty, the company
     * value comes back as it is.
     */
    public String getLine1() {
        if (TextUtils.isEmpty(mLine1)) {
            return mCompany;
        }
        return mLine1;
    }

    public String getLine2() {
        if (TextUtils.isEmpty(mLine2)) {
            return mDepartment;
        }
        return mLine2;
    }

    /**
     * Falls back to the District value held in mPostTown; for example, Line3 null with District
     * "Northside" returns "Northside".
     */
    public String getLine3() {
        if (TextUtils.isEmpty(mLine3)) {
            return mPostTown;
        }
        return mLine3;
    }

    public String getLine4() {
        if (TextUtils.isEmpty(mLine4)) {
            return mCounty;
        }
        return mLine4;
    }

    public String getCompany() {
        return mCompany;
    }

    public String getDepartment() {
        return mDepartment;
    }

    public String getPostcode() {
        return mPostcode;
    }

    public String getPostTown() {
        return mPostTown;
    }

    public String getCounty() {
        return mCounty;
    }

    /**
     * Only the Error key decides; an error description, cause or resolution on its own does not
     * make this an error.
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

    public void setErrorCode(String errorCode) {
        this.mErrorCode = errorCode;
    }

    public String getErrorResolution() {
        return mErrorResolution;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mCompany);
        dest.writeString(mDepartment);
        dest.writeString(mLine1);
        dest.writeString(mLine2);
        dest.writeString(mLine3);
        dest.writeString(mLine4);
        dest.writeString(mPostTown);
        dest.writeString(mCounty);
        dest.writeString(mPostcode);
        dest.writeString(mErrorCode);
        dest.writeString(mErrorDescription);
        dest.writeString(mErrorCause);
        dest.writeString(mErrorResolution);
    }

    public void setmLine3(String mLine3) {
        this.mLine3 = mLine3;
    }

    /**
     * Returns Line3 as stored, without the post-town fallback that getLine3 applies.
     */
    public String getmLine3() {
        return mLine3;
    }
}
