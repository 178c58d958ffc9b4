/*
 * Wraps a list of integer answer ids. The list can be given directly or start with one id, and it
 * is parcelled as a plain list.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ChoiceAnswerModel implements Parcelable {

    /**
     * Null after the no-argument constructor. Callers must set it before `getSingleAnswer` or
     * parcelling.
     */
    public ArrayList<Integer> answers;

    public ChoiceAnswerModel() {
        // no-op
    }

    public ChoiceAnswerModel(ArrayList<Integer> answers) {
        this.answers = answers;
    }

    public ChoiceAnswerModel(int answerId) {
        this.answers = new ArrayList<>();
        this.answers.add(answerId);
    }

    /**
     * Returns the first id only. It throws if the list is empty, or if it is null.
     */
    public int getSingleAnswer() {
        return answers.get(0);
    }

    public ChoiceAnswerModel(Parcel in) {
        answers = new ArrayList<Integer>();
        // `readList` fills the freshly created list, so the restored object always has a non-null
        // list.
        in.readList(answers, Integer.class.getClassLoader());
    }

    public static final Creator<ChoiceAnswerModel> CREATOR = new Creator<ChoiceAnswerModel>() {
        @Override
        public ChoiceAnswerModel createFromParcel(Parcel parcel) {
            return new ChoiceAnswerModel(parcel);
        }

        @Override
        public ChoiceAnswerModel[] newArray(int i) {
            return new ChoiceAnswerModel[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(answers);
    }
}
