/*
 * Carries a connect-account request both as JSON, where Jackson maps each public field to the key
 * in its @JsonProperty annotation, and as an Android Parcel. The Parcel constructor reads the four
 * strings back in the same order that writeToParcel writes them.
 */
package com.valbelio.kantar.feature.main.setting.account.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.demographic.model.ModelParcelCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ConnectAccountRequest implements Parcelable {
    public static final Parcelable.Creator<ConnectAccountRequest> CREATOR = new ModelParcelCreator(29);
    @JsonProperty("connectAccountType")
    public String connectAccountType;
    @JsonProperty("accessToken")
    public String accessTokens;
    @JsonProperty("email")
    public String shoppixEmail;
    @JsonProperty("password")
    public String shoppixPassword;

    public ConnectAccountRequest(String connectAccountType, String accessTokens, String shoppixEmail,
            String shoppixPassword) {
        this.connectAccountType = connectAccountType;
        this.accessTokens = accessTokens;
        this.shoppixEmail = shoppixEmail;
        this.shoppixPassword = shoppixPassword;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added to only one
     * side, or out of order, would shift every later value into the wrong field.
     */
    public ConnectAccountRequest(Parcel parcel) {
        connectAccountType = parcel.readString();
        accessTokens = parcel.readString();
        shoppixEmail = parcel.readString();
        shoppixPassword = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(connectAccountType);
        parcel.writeString(accessTokens);
        parcel.writeString(shoppixEmail);
        parcel.writeString(shoppixPassword);
    }
}
