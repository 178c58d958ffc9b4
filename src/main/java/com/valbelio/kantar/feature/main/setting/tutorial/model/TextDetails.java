/*
 * Pairs a piece of display text with a font reference string, filled by Jackson through the text
 * and font keys or copied through an Android Parcel.
 */
package com.valbelio.kantar.feature.main.setting.tutorial.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import parcelables.ModelParcelCreator;

/**
 * Defines generic text details
 */
public class TextDetails implements Parcelable {

    public static final Creator<TextDetails> CREATOR = new ModelParcelCreator(13);

    @JsonProperty("text")
    private String text;
    @JsonProperty("font")
    private String font;

    /**
     * Reads text then font, the same order writeToParcel writes them; both are plain strings, so a
     * null written on one side reads back as null.
     */
    public TextDetails(Parcel in) {
        text = in.readString();
        font = in.readString();
    }

    public TextDetails() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the typeface font ref
     * @return font string
     */
    public String getFont() {
        return font;
    }

    /**
     * Returns the text to display
     * @return text string
     */
    public String getText() {
        return text;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(font);
    }
}
