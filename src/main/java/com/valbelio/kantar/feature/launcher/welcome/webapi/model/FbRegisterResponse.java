package com.valbelio.kantar.feature.launcher.welcome.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import parcelables.ModelParcelCreator;

/**
 * Answer to a Facebook registration: the e-mail and Facebook id the account is to be registered
 * with. Either is null when the Facebook profile did not give it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FbRegisterResponse implements Parcelable {

    @JsonProperty("email")
    public String mEmail;

    @JsonProperty("facebookId")
    public String mFacebookId;

    public FbRegisterResponse() {
    }

    public FbRegisterResponse(Parcel in) {
        this.mEmail = in.readString();
        this.mFacebookId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mEmail);
        dest.writeString(this.mFacebookId);
    }

    public static final Parcelable.Creator<FbRegisterResponse> CREATOR = new ModelParcelCreator(3);
}
