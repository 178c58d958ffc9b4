/*
 * Parcelable wrapper for the e-mail list response. Jackson fills the list from the emailList key,
 * and getEmailList returns the stored list itself.
 */
package com.valbelio.kantar.feature.main.setting.account.ralratia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import app.parcel2.ModelCreator;

public class RalraTiaResponse implements Parcelable {

    @JsonProperty("emailList")
    private List<RalraTia> emailList;

    public static final Creator<RalraTiaResponse> CREATOR = new ModelCreator(7);

    public RalraTiaResponse() {
    }

    public RalraTiaResponse(Parcel parcel) {
        // The list is rebuilt with RalraTia.CREATOR to match writeTypedList; a null list written
        // there comes back null.
        emailList = parcel.createTypedArrayList(RalraTia.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<RalraTia> getEmailList(){
        return emailList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(emailList);
    }
}
