package com.valbelio.kantar.feature.taldanex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import parcelables.ModelParcelCreator;

/**
 * Answer of the cap limit check (api/profiles/allowuser): whether a new member may sign up now or
 * has to join the waiting list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TaldanexResponse implements Parcelable {

    @JsonProperty("allowUser")
    public Boolean mAllowUser;

    public TaldanexResponse() {
    }

    public TaldanexResponse(Parcel in) {
        byte value = in.readByte();
        this.mAllowUser = value == -1 ? null : Boolean.valueOf(value == 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(mAllowUser == null ? (byte) -1 : (byte) (mAllowUser ? 1 : 0));
    }

    public static final Parcelable.Creator<TaldanexResponse> CREATOR = new ModelParcelCreator(17);
}
