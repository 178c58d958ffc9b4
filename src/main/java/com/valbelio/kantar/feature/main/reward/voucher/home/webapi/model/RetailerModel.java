package com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.ModelParcelCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * The vouchers of one retailer in one voucher category; name is that category. Ordered by the
 * retailer name of its first voucher, then by name, both ignoring case.
 */
public class RetailerModel implements Parcelable, Comparable<RetailerModel> {

    private String name;
    private ArrayList<Voucher> vouchers = new ArrayList<>();

    public static final Creator<RetailerModel> CREATOR = new ModelParcelCreator(1);

    /**
     * A model holding just this voucher, named by its category.
     */
    public RetailerModel(Voucher voucher) {
        this.name = voucher.getVoucherCategory();
        this.vouchers.add(voucher);
    }

    public RetailerModel(Parcel in) {
        name = in.readString();
        in.readTypedList(vouchers, Voucher.CREATOR);
    }

    public String getName() {
        return name;
    }

    public List<Voucher> getVouchers() {
        return vouchers;
    }

    public String getRetailerName() {
        return vouchers.isEmpty() ? null : vouchers.get(0).getRetailerName();
    }

    @Override
    public int compareTo(RetailerModel other) {
        String retailer = getRetailerName() == null ? "" : getRetailerName();
        String otherRetailer = other.getRetailerName() == null ? "" : other.getRetailerName();
        int result = retailer.compareToIgnoreCase(otherRetailer);
        if (result != 0) {
            return result;
        }
        String category = name == null ? "" : name;
        String otherCategory = other.name == null ? "" : other.name;
        return category.compareToIgnoreCase(otherCategory);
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
