/*
 * Wraps the list of image payloads sent under the images key when a receipt's images are updated,
 * and can travel in a Parcel.
 */
package com.valbelio.kantar.feature.scanner.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import app.parcel.creators.ModelParcelCreator;

public class UpdateReceiptImagePayload implements Parcelable {

    @JsonProperty("images")
    public List<ReceiptImagePayload> images;

    public UpdateReceiptImagePayload() {

    }

    public UpdateReceiptImagePayload(Parcel in) {
        // Each element is rebuilt with ReceiptImagePayload.CREATOR; a list written as null comes
        // back as null.
        images = in.createTypedArrayList(ReceiptImagePayload.CREATOR);
    }

    public List<ReceiptImagePayload> getImages() {
        return images;
    }

    public void setImages(List<ReceiptImagePayload> images) {
        this.images = images;
    }

    /**
     * Creates the list on first use, so adding works on an instance made with the empty
     * constructor or after setImages(null).
     */
    public void addReceiptImagePayload(ReceiptImagePayload imagePayload) {
        if (this.images == null) {
            this.images = new ArrayList<>();
        }

        this.images.add(imagePayload);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes each element through its own writeToParcel, matching the typed list read in the
        // Parcel constructor.
        out.writeTypedList(images);
    }

    public static final Parcelable.Creator<UpdateReceiptImagePayload> CREATOR = new ModelParcelCreator(9);
}
