/*
 * Holds a title's text and its FontDetails, mapped from JSON through the Jackson annotations and
 * parcelled as a string followed by the nested font object.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.main.setting.tutorial.model.FontDetails;
import com.fasterxml.jackson.annotation.JsonProperty;

import parcelables.ModelParcelCreator;

public class MainTitle implements Parcelable {

    @JsonProperty("text")
    private String text;

    @JsonProperty("font")
    private FontDetails font;

    public static final Creator<MainTitle> CREATOR = new ModelParcelCreator(29);
    public MainTitle(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * No-argument constructor that Jackson uses before setting the annotated fields.
     */
    public MainTitle() {
    }

    public FontDetails getFont() {
        return font;
    }

    public String getText() {
        return text;
    }

    /**
     * Reads text then the font, the order writeToParcel uses. The font is rebuilt with
     * FontDetails' class loader and may come back null.
     */
    public void readFromParcel(Parcel dest) {
        text = dest.readString();
        font = dest.readParcelable(FontDetails.class.getClassLoader());
    }

    public void setFont(FontDetails font) {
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
        dest.writeParcelable(font, flags);
    }
}
