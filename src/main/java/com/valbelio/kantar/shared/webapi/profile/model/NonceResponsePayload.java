/*
 * Response body of the nonce call, holding the nonce string the server returns. Jackson builds it
 * through the no-arg constructor, and it can be passed between components in a Parcel.
 */
package com.valbelio.kantar.shared.webapi.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.demographic.model.ModelParcelCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NonceResponsePayload implements Parcelable {
    @JsonProperty("nonce")
    private String nonce;

    /**
     * Jackson needs this no-arg constructor to create the object before it binds the nonce field.
     */
    public NonceResponsePayload(){
        // empty constructor
    }

    public NonceResponsePayload(String nonce) {
        this.nonce = nonce;
    }

    /**
     * Reads the single string that writeToParcel writes, so the nonce survives the trip unchanged,
     * including null.
     */
    public NonceResponsePayload(Parcel in) {
        nonce = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nonce);
    }

    public static final Creator<NonceResponsePayload> CREATOR = new ModelParcelCreator(
        21
    );

    public String getNonce(){
        return nonce;
    }

    public void setNonce(String nonce){
        this.nonce = nonce;
    }
}
