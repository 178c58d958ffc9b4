/*
 * Holds the device make, device model and digital-receipt flag sent when a receipt is created, and
 * can travel in a Parcel.
 */
package com.valbelio.kantar.feature.scanner.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import app.parcel.creators.ModelParcelCreator;

public class ReceiptCreatePayload implements Parcelable {
    @JsonProperty("deviceMake")
    public String deviceMake;

    @JsonProperty("deviceModel")
    public String deviceModel;

    @JsonProperty("isDigitalReceipt")
    public boolean isDigitalReceipt;

    public ReceiptCreatePayload(String deviceMake, String deviceModel, boolean isDigitalReceipt) {
        this.deviceMake = deviceMake;
        this.deviceModel = deviceModel;
        this.isDigitalReceipt = isDigitalReceipt;
    }

    /**
     * Reads in the same order writeToParcel writes: make, model, then the flag byte.
     */
    public ReceiptCreatePayload(Parcel in) {
        deviceMake = in.readString();
        deviceModel = in.readString();
        // The flag is written as 1 or 0, and any non-zero byte reads back as true.
        isDigitalReceipt = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(deviceMake);
        out.writeString(deviceModel);
        out.writeByte((byte) (isDigitalReceipt ? 1 : 0));
    }

    public static final Parcelable.Creator<ReceiptCreatePayload> CREATOR = new ModelParcelCreator(7);
}
