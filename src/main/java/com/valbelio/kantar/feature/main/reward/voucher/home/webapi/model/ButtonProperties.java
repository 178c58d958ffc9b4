/*
 * Holds text plus FontProperties for a button or title. Jackson fills it from JSON through the
 * annotated fields, and it travels between Android components as a Parcelable.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import parcelables.ModelParcelCreator;

public class ButtonProperties implements Parcelable {

    @JsonProperty("text")
    private String text;

    @JsonProperty("font")
    private FontProperties font;

    public static final Parcelable.Creator<ButtonProperties> CREATOR =
        new ModelParcelCreator(22);
    public ButtonProperties() {
    }

    /**
     * Reads in the exact order writeToParcel writes, text then font, so the two must change
     * together or fields will be misread.
     */
    public ButtonProperties(Parcel parcel) {
        text = parcel.readString();
        font =parcel.readParcelable(FontProperties.class.getClassLoader());
    }

    public FontProperties getFont() {
        return font;
    }

    public String getText() {
        return text;
    }

    public void setFont(FontProperties font) {
        this.font = font;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        // writeParcelable stores the font's class name before it, which is why the reading side
        // passes FontProperties' class loader.
        dest.writeParcelable(font, flags);
    }
}
