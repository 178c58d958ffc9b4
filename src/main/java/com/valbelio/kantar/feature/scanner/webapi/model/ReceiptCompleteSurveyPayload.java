/*
 * Holds the payer and recommend values sent as the body when a receipt's quick trip survey is
 * completed, and can travel in a Parcel.
 */
package com.valbelio.kantar.feature.scanner.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import app.parcel.creators.ModelParcelCreator;

public class ReceiptCompleteSurveyPayload implements Parcelable {

    @JsonProperty("payer")
    private String mPayer;

    /**
     * Boxed so it can be null when no recommendation was given.
     */
    @JsonProperty("recommend")
    private Integer mRecommend;

    public ReceiptCompleteSurveyPayload() {
        // Do Nothing, require empty constructor
    }

    public ReceiptCompleteSurveyPayload(String payer, Integer recommend) {
        mPayer = payer;
        mRecommend = recommend;
    }

    /**
     * readValue pairs with writeValue and keeps both the Integer type and a null value, which a
     * plain readInt could not represent.
     */
    public ReceiptCompleteSurveyPayload(Parcel in) {
        mPayer = in.readString();
        mRecommend = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public String getPayer() {
        return mPayer;
    }

    public Integer getRecommend() {
        return mRecommend;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPayer);
        dest.writeValue(mRecommend);
    }

    public static final Parcelable.Creator<ReceiptCompleteSurveyPayload> CREATOR = new ModelParcelCreator(6);
}
