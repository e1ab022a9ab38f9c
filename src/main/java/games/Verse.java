package games;

/** A fill-in-the-blank verse: the question holds "____" where the answer goes; options are the wrong choices. */
public class Verse {
    public final String question;
    public final String answer;
    public final String[] options;

    public Verse(String question, String answer, String[] options) {
        this.question = question;
        this.answer = answer;
        // The array is stored as passed, so later changes by the caller show through here.
        this.options = options;
    }
}
