/*
 * Holds one survey instance, read from the web API by Jackson property names, and passes it
 * between screens as a Parcelable. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order, or every later field is read wrongly. expiryDate travels as a
 * Serializable, and the points count goes through writeValue so a null survives the trip.
 * getPointsEarned and getTimeUntilExpiry turn missing values into 0 for display.
 */
package com.valbelio.kantar.feature.main.survey.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import app.parcel.creators.ModelParcelCreator;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;

public class Survey implements Parcelable {

    public static final String STATUS_AVAILABLE = "Available";
    public static final String STATUS_COMPLETED = "Completed";

    @JsonProperty("instanceId")
    public String instanceId;
    @JsonProperty("surveyId")
    private String surveyId;
    @JsonProperty("surveyInAppName")
    public String surveyInAppName;
    @JsonProperty("expiryDate")
    private DateTime expiryDate;
    @JsonProperty("surveyTime")
    public String surveyTime;
    @JsonProperty("receiptId")
    public String receiptId;
    @JsonProperty("status")
    public String status;
    @JsonProperty("pointsRange")
    private String pointsRange;
    @JsonProperty("pointsEarned")
    private Integer mPointsEarned;
    @JsonProperty("url")
    public String url;

    /**
     * Parcelable requires this CREATOR; reading a Survey back from a Parcel goes through it.
     */
    public static final Creator<Survey> CREATOR = new ModelParcelCreator(23);

    public Survey() {
    }

    public Survey(Parcel in) {
        instanceId = in.readString();
        surveyId = in.readString();
        surveyInAppName = in.readString();
        expiryDate = (DateTime) in.readSerializable();
        surveyTime = in.readString();
        receiptId = in.readString();
        status = in.readString();
        // readValue with the Integer class loader gives back either null or a boxed value,
        // matching writeValue in writeToParcel.
        mPointsEarned = (Integer) in.readValue(Integer.class.getClassLoader());
        url = in.readString();
    }

    public Integer getPointsEarned() {
        // A null count reads as 0, so callers can compare it with numbers without a null check.
        return mPointsEarned == null ? 0 : mPointsEarned;
    }

    public String getPointsRange() {
        return pointsRange;
    }

    public void setPointsEarned(Integer earned) {
        this.mPointsEarned = earned;
    }

    /**
     * Counts whole calendar days from today to expiry in the default time zone: expiry tomorrow
     * gives 1, today gives 0, and yesterday gives -1, which is clamped to 0. A missing date also
     * gives 0.
     */
    public int getTimeUntilExpiry() {
        if (expiryDate == null) {
            return 0;
        }

        // toLocalDate drops the time of day, so an expiry at 23:59 tomorrow still counts as 1 day.
        LocalDate now = new DateTime().toLocalDate();
        LocalDate then = expiryDate.toLocalDate();
        int daysUntilExpiry = Days.daysBetween(now, then).getDays();
        if (daysUntilExpiry < 0) {
            return 0;
        }
        return daysUntilExpiry;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(instanceId);
        dest.writeString(surveyId);
        dest.writeString(surveyInAppName);
        dest.writeSerializable(expiryDate);
        dest.writeString(surveyTime);
        dest.writeString(receiptId);
        dest.writeString(status);
        dest.writeValue(mPointsEarned);
        dest.writeString(url);
    }
}
