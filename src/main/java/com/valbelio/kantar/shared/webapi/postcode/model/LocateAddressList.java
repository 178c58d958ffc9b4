/*
 * Wraps the Items array of a search response as a list of LocateAddress. This is the type
 * PostcodeService returns from both search methods, and it passes through a Parcel as a typed
 * list.
 */
package com.valbelio.kantar.shared.webapi.postcode.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import app.parcel.creators.ModelParcelCreator;

public class LocateAddressList implements Parcelable {

    @JsonProperty("Items")
    private ArrayList<LocateAddress> items;

    public LocateAddressList() {
        // Default Constructor
    }

    public LocateAddressList(Parcel in) {
        items = in.createTypedArrayList(LocateAddress.CREATOR);
    }


    public ArrayList<LocateAddress> getItems() {
        return items;
    }

    public void setItems(ArrayList<LocateAddress> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null items list is written as a length of -1, and createTypedArrayList reads that back
        // as null, so null survives the round trip.
        dest.writeTypedList(items);
    }

    public static final Creator<LocateAddressList> CREATOR = new ModelParcelCreator(21);
}
