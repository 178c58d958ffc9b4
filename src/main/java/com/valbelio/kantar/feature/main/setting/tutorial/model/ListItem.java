/*
 * Carries one entry of a tutorial list (a numeric id, a display name as TextDetails, image and
 * video URLs, a navigation id and an enabled flag) and flattens it to and from an Android Parcel.
 * The Parcel constructor and writeToParcel must keep the same field order: id, name, imageUrl,
 * videoUrl, navigationId, isEnabled.
 */
package com.valbelio.kantar.feature.main.setting.tutorial.model;

import android.os.Parcel;
import android.os.Parcelable;

import parcelables.ModelParcelCreator;

/**
 * Class containing details to display listItem
 */

public class ListItem implements Parcelable {
    public static final Creator<ListItem> CREATOR = new ModelParcelCreator(10);

    private int id;
    private TextDetails name;
    private String imageUrl;
    private String videoUrl;
    private String navigationId;
    private boolean isEnabled;


    public ListItem(Parcel in) {
        id = in.readInt();
        // name is a nested Parcelable written with writeParcelable, so it is read back here at the
        // same second position; the class loader argument is used to resolve the nested object's
        // class.
        name = in.readParcelable(TutorialMainItem.class.getClassLoader());
        imageUrl = in.readString();
        videoUrl = in.readString();
        navigationId = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true; the matching byte write must stay last in writeToParcel.
        isEnabled = in.readByte() != 0;
    }

    public ListItem() {
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the image url
     * @return image url
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the name to display for the item
     * @return TextDetails
     */
    public TextDetails getName() {
        return name;
    }

    /**
     * Returns the navigation id
     * @return navigation id
     */
    public String getNavigationId() {
        return navigationId;
    }

    /**
     * Returns the video url
     * @return video url
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Returns if the item is enabled
     * @return boolean
     */
    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(TextDetails name) {
        this.name = name;
    }

    public void setNavigationId(String navigationId) {
        this.navigationId = navigationId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeParcelable(name, flags);
        dest.writeString(imageUrl);
        dest.writeString(videoUrl);
        dest.writeString(navigationId);
        dest.writeByte((byte) (isEnabled ? 1 : 0));
    }

}
