/*
 * Carries one full BR address record as fourteen nullable strings, and is the element type that
 * lookUpFullBRAddress in ProfileApiClient returns. Jackson binds each field from a capitalised
 * JSON key. Parcel support lets a chosen address pass between Android components, with
 * writeToParcel and the Parcel constructor handling the fields in one fixed order. The m-prefixed
 * accessors only get or set single fields; nothing here checks or combines them.
 */
package com.valbelio.kantar.shared.webapi.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.demographic.model.ModelParcelCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Null fields are left out when the object is written as JSON; reading JSON is not affected.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostalFullBRAddress implements Parcelable {
    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; the shared
     * ModelParcelCreator supplies it.
     */
    public static final Creator<PostalFullBRAddress> CREATOR = new ModelParcelCreator(
        22);
    /**
     * The JSON keys begin with capital letters, so each field needs its explicit name; without it,
     * Jackson would look for the Java names such as mId.
     */
    @JsonProperty("Id")
    private String mId;
    @JsonProperty("BuildingNumber")
    private String mBuildingNumber;
    @JsonProperty("Street")
    private String mStreet;
    @JsonProperty("District")
    private String mDistrict;
    @JsonProperty("City")
    private String mCity;
    @JsonProperty("Line1")
    private String mLine1;
    @JsonProperty("Line2")
    private String mLine2;
    @JsonProperty("Line3")
    private String mLine3;
    @JsonProperty("Line4")
    private String mLine4;
    @JsonProperty("Province")
    private String mProvince;
    @JsonProperty("ProvinceName")
    private String mProvinceName;
    @JsonProperty("ProvinceCode")
    private String mProvinceCode;
    @JsonProperty("PostalCode")
    private String mPostalCode;
    @JsonProperty("CountryName")
    private String mCountryName;

    /**
     * No-arg constructor lets Jackson create the object before it binds the fields.
     */
    public PostalFullBRAddress() {

    }

    /**
     * Reads the fourteen strings in exactly the order writeToParcel writes them. A new field must
     * take the same position on both sides, or values shift into their neighbours, for example
     * City landing in Line1.
     */
    public PostalFullBRAddress(Parcel in) {
        mId = in.readString();
        mBuildingNumber = in.readString();
        mStreet = in.readString();
        mDistrict = in.readString();
        mCity = in.readString();
        mLine1 = in.readString();
        mLine2 = in.readString();
        mLine3 = in.readString();
        mLine4 = in.readString();
        mProvince = in.readString();
        mProvinceName = in.readString();
        mProvinceCode = in.readString();
        mPostalCode = in.readString();
        mCountryName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Accessor names keep the m prefix, so callers use getmCity and similar names; the JSON keys
     * come from the field annotations instead.
     */
    public String getmBuildingNumber() {
        return mBuildingNumber;
    }

    public String getmCity() {
        return mCity;
    }

    public String getmCountryName() {
        return mCountryName;
    }

    public String getmDistrict() {
        return mDistrict;
    }

    public String getmId() {
        return mId;
    }

    public String getmLine1() {
        return mLine1;
    }

    public String getmLine2() {
        return mLine2;
    }

    public String getmLine3() {
        return mLine3;
    }

    public String getmLine4() {
        return mLine4;
    }

    public String getmPostalCode() {
        return mPostalCode;
    }

    public String getmProvince() {
        return mProvince;
    }

    public String getmProvinceCode() {
        return mProvinceCode;
    }

    public String getmProvinceName() {
        return mProvinceName;
    }

    public String getmStreet() {
        return mStreet;
    }

    /**
     * The setters store values without checks, so any field, including the postal code, may be
     * null or empty.
     */
    public void setmBuildingNumber(String mBuildingNumber) {
        this.mBuildingNumber = mBuildingNumber;
    }

    public void setmCity(String mCity) {
        this.mCity = mCity;
    }

    public void setmCountryName(String mCountryName) {
        this.mCountryName = mCountryName;
    }

    public void setmDistrict(String mDistrict) {
        this.mDistrict = mDistrict;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public void setmLine1(String mLine1) {
        this.mLine1 = mLine1;
    }

    public void setmLine2(String mLine2) {
        this.mLine2 = mLine2;
    }

    public void setmLine3(String mLine3) {
        this.mLine3 = mLine3;
    }

    public void setmLine4(String mLine4) {
        this.mLine4 = mLine4;
    }

    public void setmPostalCode(String mPostalCode) {
        this.mPostalCode = mPostalCode;
    }

    public void setmProvince(String mProvince) {
        this.mProvince = mProvince;
    }

    public void setmProvinceCode(String mProvinceCode) {
        this.mProvinceCode = mProvinceCode;
    }

    public void setmProvinceName(String mProvinceName) {
        this.mProvinceName = mProvinceName;
    }

    public void setmStreet(String mStreet) {
        this.mStreet = mStreet;
    }

    /**
     * Writes the fields in declaration order, matching the Parcel constructor; writeString accepts
     * null, and the reader gets null back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mBuildingNumber);
        dest.writeString(mStreet);
        dest.writeString(mDistrict);
        dest.writeString(mCity);
        dest.writeString(mLine1);
        dest.writeString(mLine2);
        dest.writeString(mLine3);
        dest.writeString(mLine4);
        dest.writeString(mProvince);
        dest.writeString(mProvinceName);
        dest.writeString(mProvinceCode);
        dest.writeString(mPostalCode);
        dest.writeString(mCountryName);
    }
}
