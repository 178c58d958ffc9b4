/*
 * Holds two string arrays that Jackson fills from the JSON keys "email" and "emails", and lets
 * Android pass them between components inside a Parcel. The Parcel constructor reads the arrays in
 * the same order writeToParcel writes them. Only the "email" array has a setter; "emails" is set
 * only by Jackson or by the Parcel constructor.
 */
package com.valbelio.kantar.feature.main.setting.ereceipt.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.demographic.model.ModelParcelCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ActiveEReceiptResponse implements Parcelable{

    @JsonProperty("email")
    private String[] email;
    @JsonProperty("emails")
    private String[] emails;

    // Public entry point for the parcel creator; the int argument is ignored.
    public ActiveEReceiptResponse(Parcel in, int flags) {
        this(in);
    }

    public ActiveEReceiptResponse() {
    }

    public static final Creator<ActiveEReceiptResponse> CREATOR = new ModelParcelCreator(13);

    /**
     * The read order must match writeToParcel: first email, then emails. Swapping either side
     * would put each array into the other's field.
     */
    private ActiveEReceiptResponse(Parcel in) {
        email = in.createStringArray();
        emails = in.createStringArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(email);
        dest.writeStringArray(emails);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String[] getEmail() {
        return email;
    }

    public String[] getEmails() {
        return emails;
    }

    public void setEmail(String[] email) {
        this.email = email;
    }
}
