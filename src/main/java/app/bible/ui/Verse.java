package app.bible.ui;

/**
 * One verse of good_news.db's texts table; {@code number} is the verse number shown, the same as
 * {@code position}.
 */
public final class Verse {
    public String text;
    public int position;
    public int number;
    public int chapterNumber;

    /**
     * number always equals position, since both come from the same argument.
     */
    public Verse(String text, int position, int chapterNumber) {
        this.text = text;
        this.position = position;
        this.number = position;
        this.chapterNumber = chapterNumber;
    }
}
