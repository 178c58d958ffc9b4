/*
 * Holds one carousel entry: an image URL, a link and a navigation id. Jackson reads it from JSON
 * via the annotations, and it is carried across Android components as a Parcelable whose three
 * strings are written and read in the same order.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import parcelables.ModelParcelCreator;

public class CarouselItem implements Parcelable {

    @JsonProperty("imageUrl")
    private String imageUrl;

    @JsonProperty("link")
    private String link;

    @JsonProperty("navigationId")
    private String navigationId;

    public static final Creator<CarouselItem> CREATOR =
        new ModelParcelCreator(23);
    /**
     * Delegates to readFromParcel, which may also be called on an existing instance to overwrite
     * all three fields from a parcel.
     */
    public CarouselItem(Parcel parcel) {
        readFromParcel(parcel);
    }

    public CarouselItem() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getNavigationId() {
        return navigationId;
    }

    /**
     * The order must match writeToParcel: imageUrl, link, navigationId. Changing either side alone
     * scrambles the fields.
     */
    public void readFromParcel(Parcel dest) {
        imageUrl = dest.readString();
        link = dest.readString();
        navigationId = dest.readString();
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNavigationId(String navigationId) {
        this.navigationId = navigationId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(link);
        dest.writeString(navigationId);
    }
}
