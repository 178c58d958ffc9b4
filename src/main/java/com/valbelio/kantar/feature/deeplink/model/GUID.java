package com.valbelio.kantar.feature.deeplink.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import parcelables.ModelParcelCreator;

/**
 * Waitlist entry of an invite link (DeepLinkApiClient.getGUIDEmail): the email address it was
 * sent to, empty when the invite is unknown.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GUID implements Parcelable {

    @JsonProperty("emailAddress")
    public String emailAddress;

    public GUID() {
    }

    public GUID(Parcel in) {
        this.emailAddress = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.emailAddress);
    }

    public static final Creator<GUID> CREATOR = new ModelParcelCreator(18);
}
