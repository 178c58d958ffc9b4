/*
 * Wraps the Items array of a Retrieve response as FullAddress records, the result of
 * PostcodeService.retrieveLocateDetails; the list has a getter but no setter.
 */
package com.valbelio.kantar.shared.webapi.postcode.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import app.parcel.creators.ModelParcelCreator;

public class LocateFullAddressList implements Parcelable {

    @JsonProperty("Items")
    private ArrayList<FullAddress> items;

    public LocateFullAddressList() {
        // Default Constructor
    }

    public LocateFullAddressList(Parcel in) {
        // Each element is rebuilt through FullAddress.CREATOR, so this depends on FullAddress
        // reading its strings in the order it writes them. A null list comes back as null.
        items = in.createTypedArrayList(FullAddress.CREATOR);
    }

    public ArrayList<FullAddress> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
    }

    public static final Creator<LocateFullAddressList> CREATOR = new ModelParcelCreator(22);
}
