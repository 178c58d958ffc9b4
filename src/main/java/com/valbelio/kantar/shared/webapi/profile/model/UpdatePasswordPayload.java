package com.valbelio.kantar.shared.webapi.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.demographic.model.ModelParcelCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of the change-password call: the current password and the new one. Both fields are final
 * and set only by the constructor.
 */
public class UpdatePasswordPayload implements Parcelable {

    @JsonProperty("oldPassword")
    private final String oldPassword;

    @JsonProperty("newPassword")
    private final String newPassword;

    public UpdatePasswordPayload(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public static final Parcelable.Creator<UpdatePasswordPayload> CREATOR = new ModelParcelCreator(27);

    /**
     * Reads the old password, then the new one, in writeToParcel order.
     */
    public UpdatePasswordPayload(Parcel in) {
        this.oldPassword = in.readString();
        this.newPassword = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(oldPassword);
        dest.writeString(newPassword);
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }
}
