/*
 * The top-level JSON of the voucher home page, filled by Jackson and passed between screens as a
 * Parcelable. writeToParcel writes carousel, mainTitle and category in that order, and the Parcel
 * constructor reads them back in the same order. The lists are read with each element type's
 * CREATOR, and the title with MainTitle's class loader.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.ModelParcelCreator;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The voucher home page as the web API describes it: banner carousel, main title and the voucher
 * categories.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VoucherResponse implements Parcelable {

    @JsonProperty("carousel")
    private List<CarouselItem> carousel;

    @JsonProperty("mainTitle")
    private MainTitle mainTitle;

    @JsonProperty("category")
    private List<Category> category;

    public static final Creator<VoucherResponse> CREATOR = new ModelParcelCreator(3);

    public VoucherResponse() {
    }

    public VoucherResponse(Parcel in) {
        // createTypedArrayList returns null when writeTypedList was given null, so a missing
        // carousel or category is still null after a round trip.
        carousel = in.createTypedArrayList(CarouselItem.CREATOR);
        mainTitle = in.readParcelable(MainTitle.class.getClassLoader());
        category = in.createTypedArrayList(Category.CREATOR);
    }

    public List<CarouselItem> getCarousel() {
        return carousel;
    }

    public MainTitle getMainTitle() {
        return mainTitle;
    }

    public List<Category> getCategory() {
        return category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(carousel);
        // A null mainTitle is written as a null marker, and readParcelable turns it back into
        // null.
        dest.writeParcelable(mainTitle, flags);
        dest.writeTypedList(category);
    }
}
