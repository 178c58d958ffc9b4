/*
 * Carries one string, the reason, both as JSON through the Jackson-annotated public field and
 * across an Android Parcel, where the Parcel constructor reads back the single string that
 * writeToParcel writes.
 */
package com.valbelio.kantar.feature.main.receipt.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import app.parcel2.ModelCreator;

/**
 * Body of a receipt challenge: the reason the panellist chose, sent under "reason".
 */
public class ChallengePayload implements Parcelable {

    @JsonProperty("reason")
    public String reason;

    public ChallengePayload(String reason) {
        this.reason = reason;
    }

    /**
     * The Parcel constructor reads exactly what writeToParcel writes, so a new field has to go at
     * the same position in both methods.
     */
    public ChallengePayload(Parcel in) {
        reason = in.readString();
    }

    public String getReason() {
        return reason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reason);
    }

    public static final Creator<ChallengePayload> CREATOR = new ModelCreator(2);
}
