/*
 * Holds the redemption details of one voucher, which Jackson fills from JSON and components pass
 * around as a Parcelable. Besides plain getters, getDetailsText and getIconResourceId turn the
 * vendor string into a string resource id and a drawable id. They do this by testing it against
 * retailer names read from resources, in a fixed order with a fallback. writeToParcel and the
 * Parcel constructor must share one field order, which differs from the declaration order.
 */
package com.valbelio.kantar.feature.main.reward.voucher.myvouchers.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.di3.KantarAppBase;
import app.parcel.creators.ModelParcelCreator;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.kantarworldpanel.shoppix.R;

public class VoucherDetails implements Parcelable
{

  @JsonProperty("email")
  private String email;

  @JsonProperty("giftcardNumber")
  private String  giftCardNumber;

  @JsonProperty("giftcardUrl")
  private String  giftCardUrl;

  /**
   * Input for both resource lookups below, which use contains, a case-sensitive substring test. A
   * null value makes those lookups throw NullPointerException when the application context is
   * present.
   */
  @JsonProperty("redemptionVendor")
  private String redeemVendor;

  @JsonProperty("giftcardId")
  private String giftCardId;

  @JsonProperty("redemptionDate")
  private String redemptionDate;

  @JsonProperty("redemptionCurrency")
  private String redemptionCurrency;

  @JsonProperty("voucherReferenceNumber")
  private String voucherReferenceNumber;

  /**
   * Jackson needs this no-argument constructor to create an instance before it sets the annotated
   * fields.
   */
  public VoucherDetails() {

  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags)
  {
    // The write order is email, number, id, url, currency, date, vendor, reference; the Parcel
    // constructor reads in exactly this order.
    out.writeString(email);
    out.writeString(giftCardNumber);
    out.writeString(giftCardId);
    out.writeString(giftCardUrl);
    out.writeString(redemptionCurrency);
    out.writeString(redemptionDate);
    out.writeString(redeemVendor);
    out.writeString(voucherReferenceNumber);
  }

  /**
   * Returns a string resource id, not text. Branches test redeemVendor against retailer names in
   * order and the first match wins, so a vendor string that contains two names gets the earlier
   * one. The second and third names share one text.
   */
  public int getDetailsText()
  {

    if(KantarAppBase.getInstance().getApplicationContext() != null) {

      if (redeemVendor.contains(KantarAppBase.getInstance().getApplicationContext().getResources().getString(R.string.retailer_name_amazon))) {
        return R.string.voucher_amazon_details_text;
      } else if (redeemVendor.contains(KantarAppBase.getInstance().getApplicationContext().getResources().getString(R.string.retailer_name_itunes))) {
        return R.string.voucher_apple_details_text;
      } else if (redeemVendor.contains(KantarAppBase.getInstance().getApplicationContext().getResources().getString(R.string.retailer_name_apple))) {
        return R.string.voucher_apple_details_text;
      } else if (redeemVendor.contains(KantarAppBase.getInstance().getApplicationContext().getResources().getString(R.string.retailer_name_paypal))) {
        return R.string.voucher_paypal_details_text;
      } else if (redeemVendor.contains(KantarAppBase.getInstance().getApplicationContext().getResources().getString(R.string.retailer_name_love2shop))) {
        ;
      }
    }
    // Reached when the application context is null or no earlier branch returned; it gives the
    // same id as the first branch.
    return R.string.voucher_amazon_details_text;
  }

  public String getEmail() {
    return email;
  }

  public String getGiftCardId()
  {
    return giftCardId;
  }

  public String getGiftCardNumber() {
    return giftCardNumber;
  }

  public String getGiftCardUrl() {
    return giftCardUrl;
  }

  /**
   * Uses the same order and substring matching as getDetailsText, but each of the five names
   * returns a drawable, and the second and third share one logo. A null context or no match gives
   * the no_image placeholder.
   */
  public int getIconResourceId()
  {
    if(KantarAppBase.getInstance().getApplicationContext() != null) {

      if (redeemVendor.contains(KantarAppBase.getInstance().getApplicationContext().getResources().getString(R.string.retailer_name_amazon))) {
        return R.drawable.ic_amazon_logo;
      } else if (redeemVendor.contains(KantarAppBase.getInstance().getApplicationContext().getResources().getString(R.string.retailer_name_itunes))) {
        return R.drawable.ic_apple_logo;
      } else if (redeemVendor.contains(KantarAppBase.getInstance().getApplicationContext().getResources().getString(R.string.retailer_name_apple))) {
        return R.drawable.ic_apple_logo;
      } else if (redeemVendor.contains(KantarAppBase.getInstance().getApplicationContext().getResources().getString(R.string.retailer_name_paypal))) {
        return R.drawable.ic_paypal_logo;
      } else if (redeemVendor.contains(KantarAppBase.getInstance().getApplicationContext().getResources().getString(R.string.retailer_name_love2shop))) {
        return R.drawable.ic_love2shop_logo;
      }
    }
    return R.drawable.no_image;
  }

  public String getRedeemVendor() {
    return redeemVendor;
  }

  public String getRedemptionCurrency() {
    return redemptionCurrency;
  }

  public String getRedemptionDate() {
    return redemptionDate;
  }

  public String getVoucherReferenceNumber() {
    return voucherReferenceNumber;
  }

  /**
   * Public, unlike MyVoucher's Parcel constructor, and must mirror the order in writeToParcel.
   */
  public VoucherDetails(Parcel in)
  {
    email = in.readString();
    giftCardNumber = in.readString();
    giftCardId = in.readString();
    giftCardUrl = in.readString();
    redemptionCurrency = in.readString();
    redemptionDate = in.readString();
    redeemVendor = in.readString();
    voucherReferenceNumber = in.readString();
  }

  public static final Creator<VoucherDetails> CREATOR = new ModelParcelCreator(15);
}
