/*
 * Describes a user trigger from JSON, a type string plus whether its popup is shown and can be
 * dismissed, handed out by HomescreenResponse.getmUserTriggers and parcelled for passing between
 * components.
 */
package com.valbelio.kantar.feature.main.home.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserTriggers implements Parcelable {

    /**
     * Null when the key is missing; writeString and readString carry that null through a Parcel.
     */
    @JsonProperty("triggerType")
    private String triggerType;

    @JsonProperty("isDismissable")
    private boolean isDismissable;

    @JsonProperty("showTriggerPopup")
    private boolean showTriggerPopup;


    public UserTriggers() {

    }

    public String getTriggerType() {
        return triggerType;
    }

    public boolean isDismissable() {
        return isDismissable;
    }

    public boolean isShowTriggerPopup() {
        return showTriggerPopup;
    }

    /**
     * Reads the string and then two boolean bytes, the order writeToParcel uses; any non-zero byte
     * reads as true.
     */
    public UserTriggers(Parcel in) {
        this.triggerType = in.readString();
        this.isDismissable = in.readByte() != 0;
        this.showTriggerPopup = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.triggerType);
        dest.writeByte(this.isDismissable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showTriggerPopup ? (byte) 1 : (byte) 0);
    }

    public static final Creator<UserTriggers> CREATOR = new Creator<UserTriggers>() {
        @Override
        public UserTriggers createFromParcel(Parcel source) {
            return new UserTriggers(source);
        }

        @Override
        public UserTriggers[] newArray(int size) {
            return new UserTriggers[size];
        }
    };
}
