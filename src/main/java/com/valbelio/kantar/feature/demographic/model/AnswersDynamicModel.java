/*
 * Holds one answer entry read by Jackson from JSON, under the keys `id`, `questionTitleNext`,
 * `flowScreen`, `hint` and `text`. Plain getters and setters expose every field. The class is also
 * `Parcelable`: the four strings and then the id are written and read in one fixed order, so the
 * two methods must change together.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

public class AnswersDynamicModel implements Parcelable{

    @JsonProperty("id")
    private int id;

    /**
     * `NON_DEFAULT` makes Jackson leave this property out on serialization when it holds its
     * default value, which is null for a `String`.
     */
    @JsonInclude(JsonInclude.Include.NON_DEFAULT)
    @JsonProperty("questionTitleNext")
    private String questionTitleNext;

    @JsonProperty("flowScreen")
    private String flowScreen;

    @JsonProperty("hint")
    private String hint;

    @JsonProperty("text")
    private String text;


    /**
     * The no-argument constructor gives Jackson an instance to fill through the annotated fields.
     */
    public AnswersDynamicModel() {
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestionTitleNext() {
        return questionTitleNext;
    }

    public void setQuestionTitleNext(String questionTitleNext) {
        this.questionTitleNext = questionTitleNext;
    }

    public String getFlowScreen() {
        return flowScreen;
    }

    public void setFlowScreen(String flowScreen) {
        this.flowScreen = flowScreen;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }



    public static final Creator<AnswersDynamicModel> CREATOR = new Creator() {
        @Override
        public AnswersDynamicModel createFromParcel(Parcel in) {
            return new AnswersDynamicModel(in);
        }

        @Override
        public AnswersDynamicModel[] newArray(int size) {
            return new AnswersDynamicModel[size];
        }
    };

    /**
     * The read order must mirror `writeToParcel` exactly: four strings, then the id last, even
     * though the id is declared first.
     */
    public AnswersDynamicModel(Parcel in) {
        questionTitleNext = in.readString();
        flowScreen = in.readString();
        hint = in.readString();
        text = in.readString();
        id = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(questionTitleNext);
        parcel.writeString(flowScreen);
        parcel.writeString(hint);
        parcel.writeString(text);
        parcel.writeInt(id);
    }
}
