/*
 * Collects choice answers for one question, together with a question id, header text ids and an
 * error message id. The answers list is created only when the first answer is added. The object is
 * parcelled field by field in a fixed order, with the answers last.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ChoiceListModel implements Parcelable {

    public ArrayList<ChoiceAnswerModel> answers;

    /**
     * Has no setter here. It is parcelled alongside the ids and stays 0 unless assigned directly.
     */
    public int errorMessage;

    public int questionId;

    public int headerTextAppUserId;

    public int headerTextIndividualId;

    public ChoiceListModel() {
        // no-op
    }

    public ChoiceListModel(int questionId, int headerTextAppUserId) {
        this.questionId = questionId;
        this.headerTextAppUserId = headerTextAppUserId;
    }

    public ChoiceListModel(int questionId, int headerTextAppUserId, int headerTextIndividualId) {
        this.questionId = questionId;
        this.headerTextAppUserId = headerTextAppUserId;
        this.headerTextIndividualId = headerTextIndividualId;
    }

    /**
     * Each call appends a new single-id answer. For example, `addChoiceAnswer(3)` then
     * `addChoiceAnswer(5)` gives two entries holding [3] and [5].
     */
    public void addChoiceAnswer(int type) {
        if (answers == null) {
            answers = new ArrayList<ChoiceAnswerModel>();
        }
        answers.add(new ChoiceAnswerModel(type));
    }

    /**
     * False both before any answer is added (null list) and for an empty list.
     */
    public boolean hasAnswers() {
        return (answers != null && answers.size() > 0);
    }

    /**
     * The read order must match `writeToParcel`: the four ints, then the typed list.
     */
    public ChoiceListModel(Parcel in) {
        questionId = in.readInt();
        headerTextAppUserId = in.readInt();
        headerTextIndividualId = in.readInt();
        errorMessage = in.readInt();
        // A list written as null by `writeTypedList` comes back null here, so `hasAnswers` still
        // returns false after a round trip.
        answers = in.createTypedArrayList(ChoiceAnswerModel.CREATOR);
    }

    public static final Creator<ChoiceListModel> CREATOR = new Creator<ChoiceListModel>() {
        @Override
        public ChoiceListModel createFromParcel(Parcel parcel) {
            return new ChoiceListModel(parcel);
        }

        @Override
        public ChoiceListModel[] newArray(int i) {
            return new ChoiceListModel[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(questionId);
        parcel.writeInt(headerTextAppUserId);
        parcel.writeInt(headerTextIndividualId);
        parcel.writeInt(errorMessage);
        parcel.writeTypedList(answers);
    }
}
