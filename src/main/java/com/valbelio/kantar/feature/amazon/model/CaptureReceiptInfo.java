/*
 * Describes one captured receipt image together with its order details: identifiers, pixel size,
 * capture settings, order number, date and amount paid. It can be filled through the setters, or
 * through the seven-argument constructor, which applies fixed capture defaults. To pass it between
 * components it is written into a Parcel and rebuilt field by field. The Parcel read order must
 * mirror the write order exactly.
 */
package com.valbelio.kantar.feature.amazon.model;

import android.os.Parcel;
import android.os.Parcelable;

import modes.ConfigFlags;

import org.joda.time.DateTime;

public class CaptureReceiptInfo implements Parcelable {

    public String receiptId;

    public String imageName;

    public int imageWidth;

    public int imageHeight;

    public String captureMode;

    public boolean flashFlag;

    public int numberOfImages;

    public String orderNo;

    /**
     * A Joda-Time value; unlike the other fields, it crosses the Parcel through Java
     * serialization.
     */
    public DateTime orderDate;

    /**
     * Kept as text, so no currency parsing or rounding happens in this class.
     */
    public String totalPaid;

    public String getReceiptId() {
        return receiptId;
    }

    public String getImageName() {
        return imageName;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getCaptureMode() {
        return captureMode;
    }

    public boolean isFlashFlag() {
        return flashFlag;
    }

    public int getNumberOfImages() {
        return numberOfImages;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public DateTime getOrderDate() {
        return orderDate;
    }

    public String getTotalPaid() {
        return totalPaid;
    }

    /**
     * Leaves every field at its Java default (null, 0 or false), ready to be filled through the
     * setters.
     */
    public CaptureReceiptInfo() {

    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setCaptureMode(String captureMode) {
        this.captureMode = captureMode;
    }

    public void setFlashFlag(boolean flashFlag) {
        this.flashFlag = flashFlag;
    }

    public void setNumberOfImages(int numberOfImages) {
        this.numberOfImages = numberOfImages;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderDate(DateTime orderDate) {
        this.orderDate = orderDate;
    }

    public void setTotalPaid(String totalPaid) {
        this.totalPaid = totalPaid;
    }


    /**
     * Fixes captureMode to ConfigFlags.A4, flashFlag to true and numberOfImages to 1. The other fields come
     * from the arguments.
     */
    public CaptureReceiptInfo(String receiptId, String imageName, int imageWidth, int imageHeight,String orderNo, DateTime orderDate, String totalPaid) {
        this.receiptId = receiptId;
        this.imageName = imageName;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        // captureMode is a String, so the text form of ConfigFlags.A4 is stored rather than the value
        // itself.
        this.captureMode = String.valueOf(ConfigFlags.A4);
        this.flashFlag = true;
        this.numberOfImages = 1;
        this.orderNo = orderNo;
        this.orderDate = orderDate;
        this.totalPaid = totalPaid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(receiptId);
        dest.writeString(imageName);
        dest.writeInt(imageWidth);
        dest.writeInt(imageHeight);
        dest.writeString(captureMode);
        // The flag travels as a single byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (flashFlag ? 1 : 0));
        dest.writeInt(numberOfImages);
        dest.writeString(orderNo);
        // writeSerializable works here because Joda DateTime implements Serializable; the matching
        // read must cast the result back.
        dest.writeSerializable(orderDate);
        dest.writeString(totalPaid);
    }

    /**
     * Must read in exactly the order writeToParcel writes: receiptId, imageName, width, height,
     * captureMode, flash byte, image count, orderNo, date, totalPaid. Inserting or moving one
     * field on only one side shifts every later read, for example an int would be read where a
     * string was written.
     */
    public CaptureReceiptInfo(Parcel in) {
        receiptId = in.readString();
        imageName = in.readString();
        imageWidth = in.readInt();
        imageHeight = in.readInt();
        captureMode = in.readString();
        flashFlag = in.readByte() != 0;
        numberOfImages = in.readInt();
        orderNo = in.readString();
        // The cast holds because writeToParcel puts a DateTime in this slot.
        orderDate = (DateTime) in.readSerializable();
        totalPaid = in.readString();
    }

    /**
     * Android finds this public static field by name to rebuild instances from a Parcel; newArray
     * only allocates an array of nulls.
     */
    public static final Parcelable.Creator<CaptureReceiptInfo> CREATOR = new Parcelable.Creator<CaptureReceiptInfo>() {
        @Override
        public CaptureReceiptInfo createFromParcel(Parcel in) {
            return new CaptureReceiptInfo(in);
        }

        @Override
        public CaptureReceiptInfo[] newArray(int size) {
            return new CaptureReceiptInfo[size];
        }
    };

    /**
     * No file descriptors are written, so the contents flag is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
