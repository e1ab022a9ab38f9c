package app.quiz;

import java.util.ArrayList;

/** One level of the typed quiz: its questions in order. */
public class LevelData {
    /**
     * Starts empty and is never null; list order is the order the questions are asked.
     */
    public ArrayList<QuestionItem> questions = new ArrayList<>();
}
