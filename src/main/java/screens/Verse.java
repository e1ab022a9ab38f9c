package screens;

/** One entry of the daily verse or daily prayer list. */
public final class Verse {
    /**
     * Plain mutable strings, not checked for null.
     */
    public String day;
    public String verse;
    public String reference;

    public Verse(String day, String verse, String reference) {
        this.day = day;
        this.verse = verse;
        this.reference = reference;
    }
}
