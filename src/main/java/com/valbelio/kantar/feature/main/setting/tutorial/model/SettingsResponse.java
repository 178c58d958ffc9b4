/*
 * Holds the settings screen content: a font for titles, a font for subtitles and the list of
 * SettingsMenuItem entries, filled by Jackson through the @JsonProperty keys or moved through an
 * Android Parcel. The Parcel constructor and readFromParcel contain the same reads, the first
 * building a new object and the second refilling an existing one; both must follow writeToParcel's
 * order of titleFont, subTitleFont, then settings.
 */
package com.valbelio.kantar.feature.main.setting.tutorial.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import parcelables.ModelParcelCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings data with the title and subtitle fonts and the menu items
 */
public class SettingsResponse implements Parcelable {

    public static final Parcelable.Creator<SettingsResponse> CREATOR = new ModelParcelCreator(12);

    @JsonProperty("titleFont")
    private FontDetails titleFont;

    @JsonProperty("subTitleFont")
    private FontDetails subTitleFont;

    @JsonProperty("settings")
    private List<SettingsMenuItem> settings;

    public SettingsResponse() {

    }

    public SettingsResponse(Parcel in) {
        titleFont = in.readParcelable(FontDetails.class.getClassLoader());
        subTitleFont = in.readParcelable(FontDetails.class.getClassLoader());
        // readList appends into the list it is given, so a fresh ArrayList is made first and the
        // result is always a new list.
        settings = new ArrayList<>();
        in.readList(settings, SettingsMenuItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the list of settings menu items data
     *
     * @return list items
     */
    public List<SettingsMenuItem> getSettings() {
        return settings;
    }

    /**
     * Returns the subtitle font details object
     *
     * @return FontDetails
     */
    public FontDetails getSubTitleFont() {
        return subTitleFont;
    }

    /**
     * Returns the title font details object
     *
     * @return FontDetails
     */
    public FontDetails getTitleFont() {
        return titleFont;
    }

    public void readFromParcel(Parcel in) {
        titleFont = in.readParcelable(FontDetails.class.getClassLoader());
        subTitleFont = in.readParcelable(FontDetails.class.getClassLoader());
        settings = new ArrayList<>();
        in.readList(settings, SettingsMenuItem.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(titleFont, flags);
        dest.writeParcelable(subTitleFont, flags);
        // writeList writes each element as a generic value, which is why the readers supply
        // SettingsMenuItem's class loader.
        dest.writeList(settings);
    }
}
