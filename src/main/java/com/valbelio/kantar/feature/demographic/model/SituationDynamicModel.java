/*
 * Describes one dynamically defined question as delivered in JSON: its id, title and hint texts
 * with a font name for each, a font name for the answer labels, and the list of
 * AnswersDynamicModel choices. Jackson fills the private fields through the annotated keys, and
 * the getters and setters expose them. The Parcel constructor and writeToParcel copy every field
 * in one fixed order, so the question survives being passed in a Bundle or Intent.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SituationDynamicModel implements Parcelable{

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

    /**
     * Each answer is itself Parcelable, so the list is written and rebuilt through
     * AnswersDynamicModel.CREATOR.
     */
    @JsonProperty("answers")
    private List<AnswersDynamicModel> answers;

    @JsonProperty("answerLableFont")
    private String answerLableFont;

    public SituationDynamicModel() {
    }

    public int getId() {
        return id;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public String getQuestionTitleFont() {
        return questionTitleFont;
    }

    public String getQuestionHint() {
        return questionHint;
    }

    public String getQuestionHintFont() {
        return questionHintFont;
    }

    public List<AnswersDynamicModel> getAnswers() {
        return answers;
    }

    public String getAnswerLableFont() {
        return answerLableFont;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public void setQuestionTitleFont(String questionTitleFont) {
        this.questionTitleFont = questionTitleFont;
    }

    public void setQuestionHint(String questionHint) {
        this.questionHint = questionHint;
    }

    public void setQuestionHintFont(String questionHintFont) {
        this.questionHintFont = questionHintFont;
    }

    public void setAnswers(List<AnswersDynamicModel> answers) {
        this.answers = answers;
    }

    /*
        * For Parcelable
     */

    public SituationDynamicModel(Parcel in) {
        // Reads fields in the same order writeToParcel writes them: id, the four title and hint
        // strings, the answer label font, then the answer list. Reordering either side shifts
        // every later value.
        id = in.readInt();
        questionTitle = in.readString();
        questionTitleFont = in.readString();
        questionHint = in.readString();
        questionHintFont = in.readString();
        answerLableFont = in.readString();
        // A list written as null comes back as null here, so callers of getAnswers must still
        // handle a missing list.
        answers = in.createTypedArrayList(AnswersDynamicModel.CREATOR);
    }

    public static final Creator<SituationDynamicModel> CREATOR = new Creator<SituationDynamicModel>() {
        @Override
        public SituationDynamicModel createFromParcel(Parcel in) {
            return new SituationDynamicModel(in);
        }

        @Override
        public SituationDynamicModel[] newArray(int size) {
            return new SituationDynamicModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(questionTitle);
        dest.writeString(questionTitleFont);
        dest.writeString(questionHint);
        dest.writeString(questionHintFont);
        // Written before the answers list although declared after it; the Parcel constructor reads
        // it at the same point.
        dest.writeString(answerLableFont);
        dest.writeTypedList(answers);
    }
}
