/*
 * Defines the income question for a screen built from data, with the same shape as the
 * household-type question: an id, a title and a hint with their font strings, an answer label
 * font, and a list of AnswersDynamicModel options. Jackson fills it from JSON. As a Parcelable it
 * is flattened as the id, five strings, then the answers list, and the Parcel constructor reads it
 * back in that sequence.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.ModelCreator;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class IncomeDynamicModel implements Parcelable
{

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
     * A null answers list round-trips through the Parcel as null via writeTypedList and
     * createTypedArrayList, so callers that iterate it must handle null as well as an empty list.
     */
    @JsonProperty("answers")
    private List<AnswersDynamicModel> answers;

    public IncomeDynamicModel()
    {
    }

    public IncomeDynamicModel(Parcel in)
    {

        this.id = in.readInt();
        this.questionTitle = in.readString();
        this.questionTitleFont = in.readString();
        this.questionHint = in.readString();
        this.questionHintFont = in.readString();
        this.answerLableFont = in.readString();
        // Each answer is rebuilt by AnswersDynamicModel.CREATOR because a typed list carries no
        // class names for its elements.
        this.answers = in.createTypedArrayList(AnswersDynamicModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {

        dest.writeInt(this.id);
        dest.writeString(this.questionTitle);
        dest.writeString(this.questionTitleFont);
        dest.writeString(this.questionHint);
        dest.writeString(this.questionHintFont);
        dest.writeString(this.answerLableFont);
        dest.writeTypedList(this.answers);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Only Jackson or the Parcel constructor set this field, since no setter exists for it.
     */
    public String getAnswerLableFont()
    {
        return answerLableFont;
    }

    public List<AnswersDynamicModel> getAnswers()
    {
        return answers;
    }

    public int getId()
    {
        return id;
    }

    public String getQuestionHint()
    {
        return questionHint;
    }

    public String getQuestionHintFont()
    {
        return questionHintFont;
    }

    public String getQuestionTitle()
    {
        return questionTitle;
    }

    public String getQuestionTitleFont()
    {
        return questionTitleFont;
    }

    public void setAnswers(List<AnswersDynamicModel> answers)
    {
        this.answers = answers;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setQuestionHint(String questionHint)
    {
        this.questionHint = questionHint;
    }

    public void setQuestionHintFont(String questionHintFont)
    {
        this.questionHintFont = questionHintFont;
    }

    public void setQuestionTitle(String questionTitle)
    {
        this.questionTitle = questionTitle;
    }

    public void setQuestionTitleFont(String questionTitleFont)
    {
        this.questionTitleFont = questionTitleFont;
    }

    public static final Creator<IncomeDynamicModel> CREATOR = new ModelCreator(26);
}
