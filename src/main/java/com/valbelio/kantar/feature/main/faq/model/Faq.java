package com.valbelio.kantar.feature.main.faq.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One question of the FAQ and its answer. Both texts may hold line breaks and simple HTML; the
 * answer may hold "%s", which the FAQ screen replaces with the API base URL.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Faq implements Parcelable {

    public static final Creator<Faq> CREATOR = new Creator<Faq>() {
        @Override
        public Faq createFromParcel(Parcel in) {
            return new Faq(in);
        }

        @Override
        public Faq[] newArray(int size) {
            return new Faq[size];
        }
    };

    @JsonProperty("question")
    private String question;

    @JsonProperty("answer")
    private String answer;

    public Faq() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public Faq(Parcel in) {
        question = in.readString();
        answer = in.readString();
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeString(answer);
    }
}
