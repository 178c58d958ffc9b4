/*
 * Holds one voucher transaction that Jackson parses from JSON and that Android components pass
 * around as a Parcelable. The JSON keys transactionReason and transactionDescription fill the
 * title and retailer-name fields, so those getters return values stored under other names.
 * writeToParcel and the private Parcel constructor work as a pair and must write and read the same
 * fields in the same order. The platform rebuilds instances through CREATOR.
 */
package com.valbelio.kantar.feature.main.reward.voucher.myvouchers.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.di3.KantarAppBase;
import app.parcel.creators.ModelParcelCreator;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.kantarworldpanel.shoppix.R;

import org.joda.time.DateTime;

public class MyVoucher implements Parcelable
{

  @JsonProperty("transactionId")
  private String transactionId;

  @JsonProperty("transactionDate")
  private DateTime mTransactionDate;

  @JsonProperty("transactionReason")
  private String mTitle;

  @JsonProperty("transactionDescription")
  private String mRetailerName;

  @JsonProperty ("redemptionCurrencyValue")
  private String mRedemptionCurrencyValue;

  @JsonProperty("transactionValue")
  private int mTransactionValue;

  private static final String DATE_FORMAT = "dd/MM/yyyy";

  public MyVoucher(Parcel in, int flags)
  {
    this(in);
  }

  public MyVoucher()
  {
  }

  public String getTransactionId()
  {
    return transactionId;
  }

  public String getRedemptionCurrencyValue()
  {
    return mRedemptionCurrencyValue;
  }

  public String getRetailerName()
  {
    return mRetailerName;
  }

  public String getTitle()
  {
    return mTitle;
  }

  public String getTransactionDateFormatted()
  {
   // Returns null when no date was parsed. Otherwise the pattern comes from the common_date_format
   // string resource, so it can change with the resource configuration.
   return mTransactionDate == null ? null : mTransactionDate.toString(KantarAppBase.getInstance().getApplicationContext().getResources().getString(R.string.common_date_format));
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags)
  {
    // This order is the contract with the Parcel constructor below; swapping two writes shifts
    // every later read.
    out.writeString(transactionId);
    out.writeSerializable(mTransactionDate);
    out.writeString(mTitle);
    out.writeString(mRetailerName);
    out.writeString(mRedemptionCurrencyValue);
    out.writeInt(mTransactionValue);
  }

  private MyVoucher(Parcel in)
  {
    transactionId = in.readString();
    mTransactionDate = (DateTime) in.readSerializable();
    mTitle = in.readString();
    mRetailerName = in.readString();
    mRedemptionCurrencyValue = in.readString();
    mTransactionValue = in.readInt();
  }

  public static final Parcelable.Creator<MyVoucher> CREATOR = new ModelParcelCreator(14);
}
