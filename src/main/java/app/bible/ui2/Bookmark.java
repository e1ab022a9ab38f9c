package app.bible.ui2;

/**
 * One saved row of bookmarks_njb.db. The reader takes versePosition as the chapter and position
 * as the verse number.
 */
public final class Bookmark {
    public String bookName;
    public int chapterId;
    public int verseNumber;
    public String verseText;
    public int chapterNumber;
    public String date;
    public int totalChapters;
    public int versePosition;
    public int position;

    public Bookmark(String bookName, int chapterId, int verseNumber, String verseText, int chapterNumber, String date, int totalChapters) {
        this.bookName = bookName;
        this.chapterId = chapterId;
        this.verseNumber = verseNumber;
        this.verseText = verseText;
        this.chapterNumber = chapterNumber;
        this.date = date;
        this.totalChapters = totalChapters;
        // versePosition and position are copied once from chapterNumber and verseNumber. Changing
        // those later leaves these two stale.
        this.versePosition = chapterNumber;
        this.position = verseNumber;
    }
}
