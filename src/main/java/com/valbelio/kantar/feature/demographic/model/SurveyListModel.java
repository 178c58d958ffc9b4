/*
 * Bundles the state of a survey screen: the questions, the answers given so far, a questionVisible
 * counter that starts at 0, and the secSurveyCompleted flag. It has no JSON annotations and is
 * only carried through Android Parcels. The Parcel constructor reads the two typed lists, the int
 * and the flag byte in the same order writeToParcel writes them.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SurveyListModel implements Parcelable {

    private List<SurveyQuestionModel> questionModels;
    private List<SurveyAnswerModel> answerModels;
    /**
     * Set to 0 by the no-argument constructor; the Parcel constructor takes whatever value was
     * written instead.
     */
    private int questionVisible;
    private boolean secSurveyCompleted;

    public SurveyListModel() {
        questionVisible = 0;
    }

    public List<SurveyAnswerModel> getAnswerModels() {
        return answerModels;
    }

    public List<SurveyQuestionModel> getQuestionModels() {
        return questionModels;
    }

    public int getQuestionVisible() {
        return questionVisible;
    }

    public boolean isSecSurveyCompleted() {
        return secSurveyCompleted;
    }

    public void setAnswerModels(List<SurveyAnswerModel> answerModels) {
        this.answerModels = answerModels;
    }

    public void setQuestionModels(List<SurveyQuestionModel> questionModels) {
        this.questionModels = questionModels;
    }

    public void setQuestionVisible(int questionVisible) {
        this.questionVisible = questionVisible;
    }

    public void setSecSurveyCompleted(boolean secSurveyCompleted) {
        this.secSurveyCompleted = secSurveyCompleted;
    }

    public SurveyListModel(Parcel in) {
        // Each list is rebuilt with its element type's CREATOR. This only works if
        // SurveyQuestionModel and SurveyAnswerModel write and read their own fields consistently.
        questionModels = in.createTypedArrayList(SurveyQuestionModel.CREATOR);
        answerModels = in.createTypedArrayList(SurveyAnswerModel.CREATOR);
        questionVisible = in.readInt();
        secSurveyCompleted = in.readByte() != 0;
    }

    public static final Creator<SurveyListModel> CREATOR = new Creator<SurveyListModel>() {
        @Override
        public SurveyListModel createFromParcel(Parcel in) {
            return new SurveyListModel(in);
        }

        @Override
        public SurveyListModel[] newArray(int size) {
            return new SurveyListModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(questionModels);
        dest.writeTypedList(answerModels);
        dest.writeInt(questionVisible);
        dest.writeByte((byte) (secSurveyCompleted ? 1 : 0));
    }
}
