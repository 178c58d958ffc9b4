/*
 * Holds a user's answer to one survey question: the question id and the chosen answer strings.
 * Jackson maps these from the JSON keys questionId and answer, which is singular although the
 * field is a list. The same two values are copied through an Android Parcel, int first and then
 * the string list, with the constructor and writeToParcel in matching order.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SurveyAnswerModel implements Parcelable {

    @JsonProperty("questionId")
    private int questionId;
    @JsonProperty("answer")
    private List<String> answers;

    /**
     * Leaves answers null until setAnswers is called.
     */
    public SurveyAnswerModel(int questionId) {
        this.questionId = questionId;
    }

    public SurveyAnswerModel(int questionId, List<String> answers) {
        this.questionId = questionId;
        this.answers = answers;
    }

    public SurveyAnswerModel() {
    }

    public List<String> getAnswers() {
        return answers;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public SurveyAnswerModel(Parcel in) {
        questionId = in.readInt();
        // Returns null when a null list was written, so a model built with only a question id
        // keeps a null answer list after a Parcel round trip.
        answers = in.createStringArrayList();
    }

    public static final Creator<SurveyAnswerModel> CREATOR = new Creator<SurveyAnswerModel>() {
        @Override
        public SurveyAnswerModel createFromParcel(Parcel in) {
            return new SurveyAnswerModel(in);
        }

        @Override
        public SurveyAnswerModel[] newArray(int size) {
            return new SurveyAnswerModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questionId);
        dest.writeStringList(answers);
    }

}
