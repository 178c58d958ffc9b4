/*
 * Carries one string, the account state, both as a JSON body and as a Parcelable. Jackson maps the
 * field to the key "accountState" and ignores unknown keys when reading. The Parcel constructor
 * and writeToParcel must handle the same single field, or parcels written by one side would not
 * read back on the other.
 */
package com.valbelio.kantar.feature.launcher.registration.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.parcel.creators.ModelParcelCreator;

/**
 * Body of an account state change (api/profiles/me/account_state): "Live" reactivates a
 * suspended account, "AccountDisabledByUser" deactivates it and "Deleted" deletes it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountPayload implements Parcelable {

    @JsonProperty("accountState")
    public String accountState;

    public AccountPayload() {
    }

    /**
     * The state string is stored as given; a null value is kept and written to a Parcel as null.
     */
    public AccountPayload(String accountState) {
        this.accountState = accountState;
    }

    public AccountPayload(Parcel in) {
        this.accountState = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountState);
    }

    public static final Parcelable.Creator<AccountPayload> CREATOR = new ModelParcelCreator(25);
}
