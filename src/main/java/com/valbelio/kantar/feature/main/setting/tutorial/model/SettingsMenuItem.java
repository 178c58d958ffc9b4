package com.valbelio.kantar.feature.main.setting.tutorial.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import parcelables.ModelParcelCreator;

/**
 * Settings menu entry filled from JSON through the annotated fields. It has no setters, so its
 * values come only from Jackson or a Parcel.
 */
public class SettingsMenuItem implements Parcelable {


    public static final Parcelable.Creator<SettingsMenuItem> CREATOR = new ModelParcelCreator(11);

    @JsonProperty("id")
    private Integer id;

    @JsonProperty("title")
    private TextDetails title;

    @JsonProperty("subTitle")
    private TextDetails subTitle;

    @JsonProperty("imageUrl")
    private String imageUrl;

    @JsonProperty("navigationId")
    private String navigationId;

    @JsonProperty("navigationType")
    private String navigationType;

    @JsonProperty("externalLink")
    private String externalLink;

    @JsonProperty("isEnabled")
    private Boolean isEnabled;

    public SettingsMenuItem(Parcel in) {
        // readValue is used for the boxed id and flag so a missing value stays null instead of
        // becoming 0 or false. writeToParcel must use writeValue for both.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readParcelable(TextDetails.class.getClassLoader());
        subTitle = in.readParcelable(TextDetails.class.getClassLoader());
        imageUrl = in.readString();
        navigationId = in.readString();
        navigationType = in.readString();
        externalLink= in.readString();
        isEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Constructor method for json deserialization
     */
    public SettingsMenuItem() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns if the menu item is enabled
     *
     * @return Boolean
     */
    public Boolean getEnabled() {
        return isEnabled;
    }

    /**
     * Returns the external link url
     *
     * @return String link
     */
    public String getExternalLink() {
        return externalLink;
    }

    /**
     * Returns the id of the menu item
     *
     * @return id number
     */
    public Integer getId() {
        return id;
    }

    /**
     * Returns the url of the image to display
     *
     * @return imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the navigationId to the next screen
     *
     * @return navigationId
     */
    public String getNavigationId() {
        return navigationId;
    }

    /**
     * Returns the type of navigation pattern
     *
     * @return String navigation type
     */
    public String getNavigationType() {
        return navigationType;
    }

    /**
     * Returns the subtitle details
     *
     * @return TextDetails
     */
    public TextDetails getSubTitle() {
        return subTitle;
    }

    /**
     * Returns the title details
     *
     * @return TextDetails
     */
    public TextDetails getTitle() {
        return title;
    }

    /**
     * Repeats the constructor's reads and must change together with it and writeToParcel, or a
     * reused instance ends up with shifted fields.
     */
    public void readFromParcel(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readParcelable(TextDetails.class.getClassLoader());
        subTitle = in.readParcelable(TextDetails.class.getClassLoader());
        imageUrl = in.readString();
        navigationId = in.readString();
        navigationType = in.readString();
        externalLink = in.readString();
        isEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is id, title, subTitle, imageUrl, navigationId, navigationType, externalLink,
        // isEnabled, the same as both read paths.
        dest.writeValue(id);
        dest.writeParcelable(title, flags);
        dest.writeParcelable(subTitle, flags);
        dest.writeString(imageUrl);
        dest.writeString(navigationId);
        dest.writeString(navigationType);
        dest.writeString(externalLink);
        dest.writeValue(isEnabled);
    }

}
