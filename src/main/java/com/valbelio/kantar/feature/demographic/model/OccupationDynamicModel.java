/*
 * Holds one dynamic occupation question: an id, title and hint texts, font names for title, hint
 * and answers, and a list of AnswersDynamicModel answers. Jackson fills the private fields
 * directly through their @JsonProperty names. Parcelling writes the seven fields in a fixed order,
 * with the answers as a typed list that AnswersDynamicModel.CREATOR rebuilds element by element.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class OccupationDynamicModel implements Parcelable {


    /**
     * The annotations let Jackson set these private fields even where no setter exists, as with
     * answerLableFont.
     */
    @JsonProperty("id")
    private int id;
    @JsonProperty("questionTitle")
    private String questionTitle;
    @JsonProperty("questionTitleFont")
    private String questionTitleFont;
    @JsonProperty("questionHint")
    private String questionHint;
    @JsonProperty("questionHintFont")
    private String questionHintFont;
    @JsonProperty("answerLableFont")
    private String answerLableFont;
    /**
     * Stays null until JSON, setAnswers or a parcel supplies it. A null list is parcelled as a -1
     * length and read back as null.
     */
    @JsonProperty("answers")
    private List<AnswersDynamicModel> answers = null;

    /**
     * Reads the fields in the same order that writeToParcel writes them. The answers list comes
     * last and needs AnswersDynamicModel.CREATOR.
     */
    public OccupationDynamicModel(Parcel in) {
        id = in.readInt();
        questionTitle = in.readString();
        questionTitleFont = in.readString();
        questionHint = in.readString();
        questionHintFont = in.readString();
        answerLableFont = in.readString();
        answers = in.createTypedArrayList(AnswersDynamicModel.CREATOR);
    }

    public OccupationDynamicModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getQuestionTitleFont() {
        return questionTitleFont;
    }

    public void setQuestionTitleFont(String questionTitleFont) {
        this.questionTitleFont = questionTitleFont;
    }

    public String getQuestionHint() {
        return questionHint;
    }

    public void setQuestionHint(String questionHint) {
        this.questionHint = questionHint;
    }

    public String getQuestionHintFont() {
        return questionHintFont;
    }

    public void setQuestionHintFont(String questionHintFont) {
        this.questionHintFont = questionHintFont;
    }

    public String getAnswerLableFont() {
        return answerLableFont;
    }

    public List<AnswersDynamicModel> getAnswers() {
        return answers;
    }

    public void setAnswers(List<AnswersDynamicModel> answers) {
        this.answers = answers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(questionTitle);
        parcel.writeString(questionTitleFont);
        parcel.writeString(questionHint);
        parcel.writeString(questionHintFont);
        parcel.writeString(answerLableFont);
        // Writes each answer through its own writeToParcel, so AnswersDynamicModel must stay
        // Parcelable.
        parcel.writeTypedList(answers);
    }

    public static final Creator<OccupationDynamicModel> CREATOR = new Creator<OccupationDynamicModel>() {
        @Override
        public OccupationDynamicModel createFromParcel(Parcel in) {
            return new OccupationDynamicModel(in);
        }

        @Override
        public OccupationDynamicModel[] newArray(int size) {
            return new OccupationDynamicModel[size];
        }
    };
}
