/*
 * Holds one voucher's data. Jackson creates it with the no-argument constructor and fills the
 * private fields by their JSON names, and the Parcel constructor and writeToParcel move the nine
 * values in one fixed order. getIconResourceId is the only logic: it maps the retailer name to a
 * logo drawable using the application's localized strings.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.di3.KantarAppBase;
import app.parcel.creators.ModelParcelCreator;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.kantarworldpanel.shoppix.R;

/**
 * A voucher the panellist can redeem for tokens, as listed by the web API. Details and terms come
 * Base64 encoded. Parcelled as its fields in declaration order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Voucher implements Parcelable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("retailerName")
    private String retailerName;

    @JsonProperty("voucherCategory")
    private String voucherCategory;

    /**
     * Stays 0 when the JSON lacks this key, since an int can't hold null.
     */
    @JsonProperty("tokensValue")
    private int tokensValue;

    @JsonProperty("currencyValue")
    private String currencyValue;

    @JsonProperty("voucherImageUrl")
    private String voucherImageUrl;

    @JsonProperty("voucherDescription")
    private String voucherDescription;

    @JsonProperty("details")
    private String details;

    @JsonProperty("terms")
    private String terms;

    public static final Creator<Voucher> CREATOR = new ModelParcelCreator(2);

    /**
     * Jackson uses this to create the empty object before setting the annotated fields.
     */
    public Voucher() {
    }

    /**
     * Must match writeToParcel read for write. tokensValue is the only int, in fourth place, and
     * changing the order in one method without the other shifts every later field.
     */
    public Voucher(Parcel in) {
        id = in.readString();
        retailerName = in.readString();
        voucherCategory = in.readString();
        tokensValue = in.readInt();
        currencyValue = in.readString();
        voucherImageUrl = in.readString();
        voucherDescription = in.readString();
        details = in.readString();
        terms = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public String getVoucherCategory() {
        return voucherCategory;
    }

    public int getTokensValue() {
        return tokensValue;
    }

    public String getCurrencyValue() {
        return currencyValue;
    }

    public String getVoucherImageUrl() {
        return voucherImageUrl;
    }

    public String getVoucherDescription() {
        return voucherDescription;
    }

    /** Base64 encoded HTML, or null. */
    public String getDetails() {
        return details;
    }

    /** Base64 encoded HTML, or null. */
    public String getTerms() {
        return terms;
    }

    /**
     * The retailer's logo, matched by a substring of the retailer name against the localized
     * retailer names as VoucherDetails does. no_image when nothing matches or there is no context.
     */
    public int getIconResourceId() {
        // When there is no application instance or context, the method returns no_image instead of
        // throwing.
        if (retailerName != null && KantarAppBase.getInstance() != null
            && KantarAppBase.getInstance().getApplicationContext() != null) {
            android.content.res.Resources resources =
                KantarAppBase.getInstance().getApplicationContext().getResources();
            // The first match wins, in this order. contains is case-sensitive, so a retailer name
            // that differs from the localized string only in case matches nothing.
            if (retailerName.contains(resources.getString(R.string.retailer_name_amazon))) {
                return R.drawable.ic_amazon_logo;
            } else if (retailerName.contains(resources.getString(R.string.retailer_name_itunes))) {
                return R.drawable.ic_apple_logo;
            } else if (retailerName.contains(resources.getString(R.string.retailer_name_apple))) {
                return R.drawable.ic_apple_logo;
            } else if (retailerName.contains(resources.getString(R.string.retailer_name_paypal))) {
                return R.drawable.ic_paypal_logo;
            } else if (retailerName.contains(resources.getString(R.string.retailer_name_love2shop))) {
                return R.drawable.ic_love2shop_logo;
            }
        }
        return R.drawable.no_image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a field that is null here is null again after readString.
        dest.writeString(id);
        dest.writeString(retailerName);
        dest.writeString(voucherCategory);
        dest.writeInt(tokensValue);
        dest.writeString(currencyValue);
        dest.writeString(voucherImageUrl);
        dest.writeString(voucherDescription);
        dest.writeString(details);
        dest.writeString(terms);
    }
}
