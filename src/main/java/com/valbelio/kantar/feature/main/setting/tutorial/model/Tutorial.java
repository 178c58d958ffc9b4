package com.valbelio.kantar.feature.main.setting.tutorial.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import parcelables.ModelParcelCreator;

import java.util.List;

/**
 * Defines the data model for tutorials in the settings menu
 */
public class Tutorial implements Parcelable {
    public static final Creator<Tutorial> CREATOR = new ModelParcelCreator(14);

    @JsonProperty("name")
    private TextDetails name;
    @JsonProperty("type")
    private String type;
    @JsonProperty("list")
    private List<ListItem> list;


    public Tutorial() {
    }

    /**
     * Reads name, type, then list, the order writeToParcel writes them.
     */
    public Tutorial(Parcel in) {
        name = in.readParcelable(TextDetails.class.getClassLoader());
        type = in.readString();
        // Pairs with writeTypedList: items are stored without class names and rebuilt with
        // ListItem.CREATOR, so they always come back as plain ListItem. A null list reads back as
        // null.
        list = in.createTypedArrayList(ListItem.CREATOR);
    }

    /**
     * Returns the list of items for the tutorial to display
     * @return List of ListItem
     */
    public List<ListItem> getList() {
        return list;
    }

    /**
     * Returns the name details for the tutorial title
     * @return TextDetails
     */
    public TextDetails getName() {
        return name;
    }

    /**
     * Returns the type of tutorial
     * @return Type string
     */
    public String getType() {
        return type;
    }

    public void setList(List<ListItem> list) {
        this.list = list;
    }

    public void setName(TextDetails name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(name, flags);
        dest.writeString(type);
        dest.writeTypedList(list);
    }
}
