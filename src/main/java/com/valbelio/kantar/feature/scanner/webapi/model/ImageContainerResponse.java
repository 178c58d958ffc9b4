/*
 * Carries the upload URL and SAS token that Jackson maps from the image container response; it is
 * parcelable so it can be passed between components.
 */
package com.valbelio.kantar.feature.scanner.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import app.parcel.creators.ModelParcelCreator;

/**
 * Parcelable model class for the json response from the image container url call from the web api
 *
 */
public class ImageContainerResponse implements Parcelable {

    @JsonProperty("imageUploadUrl")
    public String mImageUploadUrl;

    @JsonProperty("sasToken")
    public String mSasToken;

    public ImageContainerResponse() {

    }

    /**
     * Must read in the same order writeToParcel writes: upload URL first, then the token.
     */
    public ImageContainerResponse(Parcel in) {
        mImageUploadUrl = in.readString();
        mSasToken = in.readString();
    }

    public String getImageUploadUrl() {
        return mImageUploadUrl;
    }

    public String getSasToken() {
        return mSasToken;
    }

    public void setImageUploadUrl(String imageUploadUrl) {
        this.mImageUploadUrl = imageUploadUrl;
    }

    public void setSasToken(String sasToken) {
        this.mSasToken = sasToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mImageUploadUrl);
        out.writeString(mSasToken);
    }

    /**
     * Android finds this static CREATOR by name when it rebuilds the object from a Parcel.
     */
    public static final Creator<ImageContainerResponse> CREATOR = new ModelParcelCreator(5);
}
