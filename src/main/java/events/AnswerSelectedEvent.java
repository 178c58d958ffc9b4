package events;

import java.util.ArrayList;

/**
 * Posted by a multiple choice question with the ids of the checked answers.
 */
public final class AnswerSelectedEvent {
    public int questionId;
    public ArrayList<Integer> answerIds;
}
