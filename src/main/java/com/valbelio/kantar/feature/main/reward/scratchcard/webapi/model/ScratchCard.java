/*
 * Scratch card as delivered by the API, bound from JSON through Jackson property names and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must move
 * the five fields in the same order: cardId, issueDateTime, prizeDescription, revealedDateTime,
 * then winner as a single byte.
 */
package com.valbelio.kantar.feature.main.reward.scratchcard.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import parcelables.ModelParcelCreator;

public class ScratchCard implements Parcelable {

    @JsonProperty("issueDateTime")
    private String issueDateTime;

    @JsonProperty("cardId")
    private String cardId;

    @JsonProperty("prizeDescription")
    private String prizeDescription;

    @JsonProperty("revealedDateTime")
    private String revealedDateTime;

    @JsonProperty("winner")
    private boolean winner;

    @SuppressWarnings({"NullableProblems", "unused"})
    public static final Creator<ScratchCard> CREATOR = new ModelParcelCreator(8);

    /**
     * No-argument constructor for Jackson, which then fills the annotated private fields directly.
     */
    public ScratchCard() {
    }

    public ScratchCard(Parcel in) {
        cardId = in.readString();
        issueDateTime = in.readString();
        prizeDescription = in.readString();
        revealedDateTime = in.readString();
        // Any non-zero byte reads back as true; writeToParcel only ever writes 1 or 0.
        winner = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return cardId;
    }

    public String getPrizeDescription() {
        return prizeDescription;
    }

    public boolean hasBeenRevealed() {
        // A card counts as revealed once the server supplies any revealedDateTime; null means it
        // has not been scratched yet.
        return revealedDateTime != null;
    }

    public boolean isWinner() {
        return winner;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardId);
        dest.writeString(issueDateTime);
        dest.writeString(prizeDescription);
        dest.writeString(revealedDateTime);
        // A new field has to be added at the same position in the Parcel constructor, or every
        // later field reads back a shifted value.
        dest.writeByte((byte) (winner ? 1 : 0));
    }
}
