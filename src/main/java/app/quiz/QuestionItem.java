package app.quiz;

/**
 * One question of the typed quiz: the verse is shown, and the player types its reference. Built as
 * (reference, verse, hint).
 */
public class QuestionItem {
    public final String answer;
    public final String text;
    public final String hintText;

    /**
     * answer receives the reference the player must type; text is the verse shown.
     */
    public QuestionItem(String answer, String text, String hintText) {
        this.answer = answer;
        this.text = text;
        this.hintText = hintText;
    }
}
