/*
 * Holds one point-history entry: Jackson fills the private fields from the JSON keys named in the
 * annotations, getters expose them, and the date is rendered with a pattern from string resources.
 * As a Parcelable, writeToParcel and the Parcel constructor must agree on field order.
 */
package com.valbelio.kantar.feature.main.reward.point.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.demographic.model.ModelParcelCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.kantarworldpanel.shoppix.R;

import org.joda.time.DateTime;

import app.di3.KantarAppBase;

/**
 * This class represents the response body when fetching point history.
 */
public class PointTransaction implements Parcelable
{
	private static final String DATE_FORMAT = "dd/MM/yyyy";

	@JsonProperty("transactionDate")
	private DateTime mTransactionDate;

	/**
	 * The key transactionReason fills the title, so the JSON name, not the field name, must match
	 * the server.
	 */
	@JsonProperty("transactionReason")
	private String mTitle;

	@JsonProperty("transactionDescription")
	private String mDescription;

	@JsonProperty("newBalance")
	private int mNewBalance;

	@JsonProperty("transactionValue")
	private int mTransactionValue;

	public PointTransaction(Parcel in, int i)
	{
		this(in);
	}

	public PointTransaction()
	{
	}

	/**
	 * Reads date, title, description, balance and value in the order writeToParcel writes them;
	 * changing one side alone shifts every later value.
	 */
	private PointTransaction(Parcel in)
	{
		mTransactionDate = (DateTime) in.readSerializable();
		mTitle = in.readString();
		mDescription = in.readString();
		mNewBalance = in.readInt();
		mTransactionValue = in.readInt();
	}

	public static final Creator<PointTransaction> CREATOR = new ModelParcelCreator(28);

	@Override
	public int describeContents()
	{
		return 0;
	}

	public String getDescription()
	{
		return mDescription;
	}

	public int getNewBalance()
	{
		return mNewBalance;
	}

	public String getTitle()
	{
		return mTitle;
	}

	/**
	 * A missing date yields null; otherwise the pattern is read from the common_date_format
	 * resource through the application instance on every call.
	 */
	public String getTransactionDateFormatted()
	{
		if (mTransactionDate == null)
		{
			return null;
		}
		// show formatted date
		String dateFormat = KantarAppBase.getInstance().getApplicationContext()
				.getResources()
				.getString(R.string.common_date_format);
		return mTransactionDate.toString(dateFormat);
	}

	public int getTransactionValue()
	{
		return mTransactionValue;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeSerializable(mTransactionDate);
		dest.writeString(mTitle);
		dest.writeString(mDescription);
		dest.writeInt(mNewBalance);
		dest.writeInt(mTransactionValue);
	}

}
