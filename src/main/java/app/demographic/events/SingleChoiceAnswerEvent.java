package app.demographic.events;

/**
 * Posted when an answer of a single choice question is tapped: the question's id and the answer
 * (the answer's string resource id).
 */
public final class SingleChoiceAnswerEvent {
    public int questionId;
    public int answer;
}
