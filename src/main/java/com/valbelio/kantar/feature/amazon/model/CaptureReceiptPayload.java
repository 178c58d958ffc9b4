/*
 * Wraps one receipt image payload so that Jackson serializes it under the image key and so that it
 * can be passed through a Parcel as a nested Parcelable.
 */
package com.valbelio.kantar.feature.amazon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.scanner.webapi.model.ReceiptImagePayload;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Data model class representing the capture receipt payload with its image
 */
public class CaptureReceiptPayload implements Parcelable {

    @JsonProperty("image")
    public ReceiptImagePayload image;

    public CaptureReceiptPayload() {
    }

    /**
     * Replaces any image set earlier, because the payload holds only one image.
     */
    public void addReceiptImagePayload(ReceiptImagePayload image) {
        this.image = image;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.image, flags);
    }

    public CaptureReceiptPayload(Parcel in) {
        // The class loader of ReceiptImagePayload lets the Parcel rebuild the nested object; an
        // image that was null when written comes back as null.
        image = in.readParcelable(ReceiptImagePayload.class.getClassLoader());
    }

    public static final Creator<CaptureReceiptPayload> CREATOR = new Creator<CaptureReceiptPayload>() {
        @Override
        public CaptureReceiptPayload createFromParcel(Parcel in) {
            return new CaptureReceiptPayload(in);
        }

        @Override
        public CaptureReceiptPayload[] newArray(int size) {
            return new CaptureReceiptPayload[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
