/*
 * Describes one uploaded image: its name, timestamp, pixel size, capture mode, flash flag and
 * image count. Jackson serializes it under the annotated keys, and it can also travel in a Parcel,
 * including inside the list of UpdateReceiptImagePayload.
 */
package com.valbelio.kantar.feature.scanner.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import app.parcel.creators.ModelParcelCreator;

import org.joda.time.DateTime;

public class ReceiptImagePayload implements Parcelable {

    @JsonProperty("imageName")
    public String imageName;

    @JsonProperty("timestamp")
    public DateTime timestamp;

    @JsonProperty("imageWidth")
    public int imageWidth;

    @JsonProperty("imageHeight")
    public int imageHeight;

    @JsonProperty("captureMode")
    public String captureMode;

    @JsonProperty("flashFlag")
    public boolean flashFlag;

    @JsonProperty("numberOfImages")
    public int numberOfImages;

    public ReceiptImagePayload() {

    }

    /**
     * The timestamp is the moment this object is built, not a value from the caller, and
     * imageCount is stored in numberOfImages.
     */
    public ReceiptImagePayload(String imageName, int imageWidth, int imageHeight, String captureMode, boolean flashFlag, int imageCount) {
        this.timestamp = new DateTime();
        this.imageName = imageName;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.captureMode = captureMode;
        this.flashFlag = flashFlag;
        this.numberOfImages = imageCount;
    }

    /**
     * Parcel order is timestamp, name, capture mode, width, height, count, flash, which differs
     * from field declaration order; writeToParcel must keep this exact sequence.
     */
    public ReceiptImagePayload(Parcel in) {
        timestamp = (DateTime) in.readSerializable();
        imageName = in.readString();
        captureMode = in.readString();
        imageWidth = in.readInt();
        imageHeight = in.readInt();
        numberOfImages = in.readInt();
        // Flash is written as 1 or 0, and any non-zero byte reads back as true.
        flashFlag = in.readByte() != 0;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public DateTime getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(DateTime timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeSerializable(timestamp);
        out.writeString(imageName);
        out.writeString(captureMode);
        out.writeInt(imageWidth);
        out.writeInt(imageHeight);
        out.writeInt(numberOfImages);
        out.writeByte((byte) (flashFlag ? 1 : 0));
    }

    /**
     * UpdateReceiptImagePayload passes this CREATOR to createTypedArrayList to rebuild each list
     * element.
     */
    public static final Parcelable.Creator<ReceiptImagePayload> CREATOR = new ModelParcelCreator(8);
}
