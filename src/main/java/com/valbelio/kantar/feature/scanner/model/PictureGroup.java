/*
 * Holds one group of pictures as a list of PictureInfo entries, plus a flash flag and two image
 * paths that describe the group as a whole. It travels between Android components as a Parcelable.
 * writeToParcel writes the three group fields and then the list, and the Parcel constructor reads
 * them back in that same order, so a field added on one side must be added at the same position on
 * the other.
 */
package com.valbelio.kantar.feature.scanner.model;

import android.os.Parcel;
import android.os.Parcelable;

import parcelables.ModelParcelCreator;

import java.util.ArrayList;

public class PictureGroup
extends ArrayList<PictureInfo> implements Parcelable {
    public static final Parcelable.Creator<PictureGroup> CREATOR = new ModelParcelCreator(4);
    private boolean flash;
    private String mIntermediateGuideImagePath;
    private String mOutputImagePath;

    public PictureGroup() {
    }

    public PictureGroup(Parcel parcel) {
        // Must read in the same order writeToParcel writes: guide path, output path, flash, then the pictures.
        this.mIntermediateGuideImagePath = parcel.readString();
        this.mOutputImagePath = parcel.readString();
        this.flash = parcel.readByte() != 0;
        // Fills this list itself, so the group arrives already populated; elements are restored
        // with PictureInfo's class loader.
        parcel.readList(this, PictureInfo.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public String getIntermediateGuideImagePath() {
        return this.mIntermediateGuideImagePath;
    }

    public String getOutputImagePath() {
        return this.mOutputImagePath;
    }

    public boolean isFlash() {
        return this.flash;
    }

    public void setFlash(boolean flash) {
        this.flash = flash;
    }

    public void setIntermediateGuideImagePath(String path) {
        this.mIntermediateGuideImagePath = path;
    }

    public void setOutputImagePath(String path) {
        this.mOutputImagePath = path;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.mIntermediateGuideImagePath);
        parcel.writeString(this.mOutputImagePath);
        // Flash is stored as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        parcel.writeByte((byte)(this.flash ? 1 : 0));
        parcel.writeList(this);
    }

}
