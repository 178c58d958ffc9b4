/*
 * Describes one survey question received as JSON: an id, the description text, a type string and
 * the list of answer options, bound by Jackson to the annotated keys. selectedAnswer holds the
 * user's choice on the device only. Jackson ignores it, and the Parcel methods write and read just
 * the four JSON fields, in the order id, description, type, answers.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SurveyQuestionModel implements Parcelable {

    @JsonProperty("questionId")
    private int questionId;
    @JsonProperty("questionDescription")
    private String questionDescription;
    @JsonProperty("questionType")
    private String questionType;
    @JsonProperty("answers")
    private List<String> answers;
    /**
     * Not part of the Parcel, so an instance rebuilt from a Parcel always has a null
     * selectedAnswer, whatever was set before it was written.
     */
    @JsonIgnore
    private List<String> selectedAnswer;

    public SurveyQuestionModel() {
    }

    public List<String> getAnswers() {
        return answers;
    }

    public String getQuestionDescription() {
        return questionDescription;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public List<String> getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    public void setQuestionDescription(String questionDescription) {
        this.questionDescription = questionDescription;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setSelectedAnswer(List<String> selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }

    /**
     * Reading order must match writeToParcel. createStringArrayList returns null when a null
     * answers list was written.
     */
    public SurveyQuestionModel(Parcel in) {
        questionId = in.readInt();
        questionDescription = in.readString();
        questionType = in.readString();
        answers = in.createStringArrayList();
    }

    public static final Creator<SurveyQuestionModel> CREATOR = new Creator<SurveyQuestionModel>() {
        @Override
        public SurveyQuestionModel createFromParcel(Parcel in) {
            return new SurveyQuestionModel(in);
        }

        @Override
        public SurveyQuestionModel[] newArray(int size) {
            return new SurveyQuestionModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questionId);
        dest.writeString(questionDescription);
        dest.writeString(questionType);
        // writeStringList writes the options in list order, so their order is preserved across the
        // Parcel.
        dest.writeStringList(answers);
    }
}
