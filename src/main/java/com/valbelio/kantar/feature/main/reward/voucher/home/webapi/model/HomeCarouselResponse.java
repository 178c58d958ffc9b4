/*
 * Holds the list of CarouselItem objects from a home carousel JSON response and parcels it as an
 * untyped list.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import parcelables.ModelParcelCreator;

import java.util.ArrayList;
import java.util.List;

public class HomeCarouselResponse implements Parcelable {
    @JsonProperty("carousel")
    private List<CarouselItem> carousel;

    public static final Parcelable.Creator<HomeCarouselResponse> CREATOR =
        new ModelParcelCreator(27);

    public HomeCarouselResponse(Parcel parcel) {
        readFromParcel(parcel);
    }

    public HomeCarouselResponse() {
    }

    public List<CarouselItem> getCarousel() {
        return carousel;
    }

    /**
     * A fresh ArrayList is made on every read, so the list is never null after unparcelling even
     * if null was written. readList appends into it and rebuilds each item with the CarouselItem
     * class loader.
     */
    public void readFromParcel(Parcel dest) {
        carousel = new ArrayList<>();
        dest.readList(carousel, CarouselItem.class.getClassLoader());
    }

    public void setCarousel(List<CarouselItem> carousel) {
        this.carousel = carousel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(carousel);
    }
}
