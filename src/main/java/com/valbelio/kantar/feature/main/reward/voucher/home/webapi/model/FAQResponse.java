/*
 * Wraps the list of Faq entries from a JSON response so it can be parcelled. The list is written
 * as a typed list and rebuilt with Faq.CREATOR.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.main.faq.model.Faq;
import com.fasterxml.jackson.annotation.JsonProperty;

import parcelables.ModelParcelCreator;

import java.util.List;

public class FAQResponse implements Parcelable{
    @JsonProperty("faq")
    private List<Faq> faq;

    public static final Creator<FAQResponse> CREATOR = new ModelParcelCreator(25);
    public FAQResponse(Parcel parcel) {
        // createTypedArrayList returns null when a null list was written, so getFaq can return
        // null after a round trip as well as before.
        faq = parcel.createTypedArrayList(Faq.CREATOR);
    }

    public FAQResponse() {
    }

    public List<Faq> getFaq() {
        return faq;
    }

    public void setFaq(List<Faq> faq) {
        this.faq = faq;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(faq);
    }
}
