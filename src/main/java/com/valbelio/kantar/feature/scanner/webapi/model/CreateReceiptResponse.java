/*
 * Holds the receipt id, timestamp and status that Jackson maps from the receipt creation response,
 * and can be written to and rebuilt from a Parcel.
 */
package com.valbelio.kantar.feature.scanner.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import app.parcel.creators.ModelParcelCreator;

import org.joda.time.DateTime;

/**
 * Model class for the json response from the receipt creation from the web api
 *
 */
public class CreateReceiptResponse implements Parcelable {

    @JsonProperty("receiptId")
    private String mReceiptId;

    @JsonProperty("timestamp")
    private DateTime mTimestamp;

    @JsonProperty("status")
    private String mStatus;

    public CreateReceiptResponse() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, timestamp, status. Changing
     * either side alone shifts every later field.
     */
    public CreateReceiptResponse(Parcel in) {
        mReceiptId = in.readString();
        // The DateTime travels through Java serialization, so a null timestamp written out comes
        // back as null.
        mTimestamp = (DateTime) in.readSerializable();
        mStatus = in.readString();
    }

    public String getReceiptId() {
        return mReceiptId;
    }

    public String getStatus() {
        return mStatus;
    }

    public DateTime getTimestamp() {
        return mTimestamp;
    }

    public void setReceiptId(String mReceiptId) {
        this.mReceiptId = mReceiptId;
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public void setTimestamp(DateTime mTimestamp) {
        this.mTimestamp = mTimestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mReceiptId);
        out.writeSerializable(mTimestamp);
        out.writeString(mStatus);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<CreateReceiptResponse> CREATOR = new ModelParcelCreator(4);

}
