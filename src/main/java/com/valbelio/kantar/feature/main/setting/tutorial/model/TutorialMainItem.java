/*
 * Holds the tutorials screen content: a header font, a list font and the list of Tutorial entries,
 * filled by Jackson through the @JsonProperty keys or moved through an Android Parcel. Parceling
 * is symmetric: writeToParcel writes headerFont, listFont, then the tutorials list, and both the
 * Parcel constructor and readFromParcel read them back in that order, the latter overwriting every
 * field of an existing instance.
 */
package com.valbelio.kantar.feature.main.setting.tutorial.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import parcelables.ModelParcelCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines the parent for the tutorials in the settings menu
 */
public class TutorialMainItem implements Parcelable {
    public static final Parcelable.Creator<TutorialMainItem> CREATOR = new ModelParcelCreator(15);

    @JsonProperty("headerFont")
    private FontDetails headerFont;
    @JsonProperty("listFont")
    private FontDetails listFont;
    @JsonProperty("tutorials")
    private List<Tutorial> tutorials;

    public TutorialMainItem(Parcel in) {
        headerFont = in.readParcelable(FontDetails.class.getClassLoader());
        listFont = in.readParcelable(FontDetails.class.getClassLoader());
        tutorials = new ArrayList<>();
        // readList adds to the given list rather than returning one, hence the new ArrayList just
        // before; Tutorial's class loader lets it resolve each element's class.
        in.readList(tutorials, Tutorial.class.getClassLoader());
    }

    public TutorialMainItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the header font details object
     * @return FontDetails
     */
    public FontDetails getHeaderFont() {
        return headerFont;
    }

    /**
     * Returns the list font details
     * @return FontDetails
     */
    public FontDetails getListFont() {
        return listFont;
    }

    /**
     * Returns the list of tutorials to display
     * @return List of Tutorial
     */
    public List<Tutorial> getTutorials() {
        return tutorials;
    }

    public void readFromParcel(Parcel in) {
        headerFont = in.readParcelable(FontDetails.class.getClassLoader());
        listFont = in.readParcelable(FontDetails.class.getClassLoader());
        tutorials = new ArrayList<>();
        in.readList(tutorials, Tutorial.class.getClassLoader());
    }

    public void setHeaderFont(FontDetails headerFont) {
        this.headerFont = headerFont;
    }

    public void setListFont(FontDetails listFont) {
        this.listFont = listFont;
    }

    /**
     * Stores the caller's list as given, so later changes to that list show up in this object.
     */
    public void setTutorials(List<Tutorial> tutorials) {
        this.tutorials = tutorials;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(headerFont, flags);
        dest.writeParcelable(listFont, flags);
        dest.writeList(tutorials);
    }
}
