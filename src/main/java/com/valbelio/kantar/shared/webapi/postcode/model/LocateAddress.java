/*
 * Holds one item of a search response (its id, type, text, highlight and description) read from
 * the capitalised JSON keys that match the field names. It is the element type of
 * LocateAddressList. Every field has a getter and setter, and the Parcel constructor must read the
 * five strings in the order writeToParcel writes them.
 */
package com.valbelio.kantar.shared.webapi.postcode.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import app.parcel.creators.ModelParcelCreator;

public class LocateAddress implements Parcelable {

    @JsonProperty("Id")
    private String mId;
    @JsonProperty("Type")
    private String type;
    @JsonProperty("Text")
    private String text;
    @JsonProperty("Highlight")
    private String highlight;
    @JsonProperty("Description")
    private String description;

    public LocateAddress() {
        // Default Constructor
    }

    /**
     * Reads in writeToParcel's order: id, type, text, highlight, description.
     */
    public LocateAddress(Parcel in) {
        mId = in.readString();
        type = in.readString();
        text = in.readString();
        highlight = in.readString();
        description = in.readString();
    }

    public String getId() {
        return mId;
    }

    /**
     * Despite its name, setmId writes mId, the field that getId reads.
     */
    public void setmId(String id) {
        this.mId = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getHighlight() {
        return highlight;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(type);
        dest.writeString(text);
        dest.writeString(highlight);
        dest.writeString(description);
    }

    public static final Creator<LocateAddress> CREATOR = new ModelParcelCreator(20);
}
