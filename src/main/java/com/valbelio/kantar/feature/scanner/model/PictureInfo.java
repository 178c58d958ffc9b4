/*
 * Describes one picture: the session it belongs to, its file path, image type, scanner mode, flash
 * state and size. It is built either from explicit values or from a Parcel. writeToParcel and the
 * Parcel constructor must keep exactly the same field order, because a Parcel carries no field
 * names. The scanner mode is sent as its enum ordinal, with -1 for null, so both sides depend on
 * ConfigFlags declaring its constants in the same order.
 */
package com.valbelio.kantar.feature.scanner.model;

import android.os.Parcel;
import android.os.Parcelable;

import parcelables.ModelParcelCreator;

import modes.ConfigFlags;

public class PictureInfo
implements Parcelable {
    public static final Parcelable.Creator<PictureInfo> CREATOR = new ModelParcelCreator(5);
    private boolean isFlash;
    /**
     * Height as passed to the constructor or to setmHeigh; the field name is used as it stands by
     * its getter and setter.
     */
    private int mHeigh;
    /**
     * ReceiptReviewFragment compares this with "Gallery" on the current group's first picture to
     * choose between its gallery and camera layouts.
     */
    private String mImageType;
    private String mLocalPath;
    private ConfigFlags mScannerMode;
    private String mSessionId;
    private int mWidth;

    public PictureInfo() {
    }

    /**
     * Arguments are stored as given, with no checks; null strings and a null mode are accepted and
     * come back as null after parceling.
     */
    public PictureInfo(ConfigFlags configFlags, String sessionId, String localPath, boolean flash, int width, int height, String imageType) {
        this.mScannerMode = configFlags;
        this.mSessionId = sessionId;
        this.mImageType = imageType;
        this.mLocalPath = localPath;
        this.isFlash = flash;
        this.mWidth = width;
        this.mHeigh = height;
    }

    public PictureInfo(Parcel parcel) {
        this.mSessionId = parcel.readString();
        this.mLocalPath = parcel.readString();
        this.mImageType = parcel.readString();
        int ordinal = parcel.readInt();
        // Only -1 maps to null; any other value indexes ConfigFlags.values(), so 0 becomes the
        // first declared constant and an out-of-range value throws ArrayIndexOutOfBoundsException.
        this.mScannerMode = ordinal == -1 ? null : ConfigFlags.values()[ordinal];
        this.isFlash = parcel.readByte() != 0;
        this.mWidth = parcel.readInt();
        this.mHeigh = parcel.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public String getLocalPath() {
        return this.mLocalPath;
    }

    public ConfigFlags getScannerMode() {
        return this.mScannerMode;
    }

    public String getSessionId() {
        return this.mSessionId;
    }

    public int getmHeigh() {
        return this.mHeigh;
    }

    public String getmImageType() {
        return this.mImageType;
    }

    /**
     * Returns the same field as getScannerMode.
     */
    public ConfigFlags getmScannerMode() {
        return this.mScannerMode;
    }

    public int getmWidth() {
        return this.mWidth;
    }

    public boolean isFlash() {
        return this.isFlash;
    }

    public void setLocalPath(String localPath) {
        this.mLocalPath = localPath;
    }

    public void setScannerMode(ConfigFlags configFlags) {
        this.mScannerMode = configFlags;
    }

    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    public void setmHeigh(int height) {
        this.mHeigh = height;
    }

    public void setmImageType(String imageType) {
        this.mImageType = imageType;
    }

    public void setmWidth(int width) {
        this.mWidth = width;
    }

    /**
     * Builds a one-line dump of all seven fields for logging; null fields print as "null", and the
     * labels mHeight and mImagetype differ from the field names.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PictureInfo{mScannerMode=");
        stringBuilder.append(this.mScannerMode);
        stringBuilder.append(", mSessionId='");
        stringBuilder.append(this.mSessionId);
        stringBuilder.append('\'');
        stringBuilder.append(", mLocalPath='");
        stringBuilder.append(this.mLocalPath);
        stringBuilder.append('\'');
        stringBuilder.append(", isFlash='");
        stringBuilder.append(this.isFlash);
        stringBuilder.append('\'');
        stringBuilder.append(", mWidth='");
        stringBuilder.append(this.mWidth);
        stringBuilder.append('\'');
        stringBuilder.append(", mHeight='");
        stringBuilder.append(this.mHeigh);
        stringBuilder.append('\'');
        stringBuilder.append(", mImagetype='");
        stringBuilder.append(this.mImageType);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Same field order as the Parcel constructor reads them
        parcel.writeString(this.mSessionId);
        parcel.writeString(this.mLocalPath);
        parcel.writeString(this.mImageType);
        ConfigFlags configFlags = this.mScannerMode;
        int ordinal = configFlags == null ? -1 : configFlags.ordinal();
        parcel.writeInt(ordinal);
        parcel.writeByte((byte)(this.isFlash ? 1 : 0));
        parcel.writeInt(this.mWidth);
        parcel.writeInt(this.mHeigh);
    }

}
