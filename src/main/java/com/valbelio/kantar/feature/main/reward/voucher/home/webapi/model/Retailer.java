/*
 * Holds a retailer name and its own list of vouchers and moves both through a Parcel.
 * writeToParcel writes the name and then the typed list, and the Parcel constructor reads them
 * back in that order.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.ModelParcelCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * A retailer with the vouchers it offers; handed to a retailer's voucher page as a Parcelable.
 */
public class Retailer implements Parcelable {

    private String name;
    /**
     * Created at declaration because both constructors add into this list: readTypedList needs an
     * existing list to fill.
     */
    private ArrayList<Voucher> vouchers = new ArrayList<>();

    public static final Creator<Retailer> CREATOR = new ModelParcelCreator(0);

    public Retailer(String name, List<Voucher> vouchers) {
        this.name = name;
        // Copies the elements instead of keeping the caller's list, so later changes to that list
        // don't reach this retailer; a null list throws.
        this.vouchers.addAll(vouchers);
    }

    public Retailer(Parcel in) {
        name = in.readString();
        in.readTypedList(vouchers, Voucher.CREATOR);
    }

    public String getName() {
        return name;
    }

    public List<Voucher> getVouchers() {
        // Returns the internal list itself, so a caller that changes it changes this retailer.
        return vouchers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(vouchers);
    }
}
