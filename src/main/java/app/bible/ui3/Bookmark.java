package app.bible.ui3;

/**
 * One saved row of bookmarks_rsv.db. The reader takes versePosition as the chapter and position
 * as the verse number.
 */
public final class Bookmark {
    public String bookName;
    public int chapterId;
    public int verseNumber;
    public String verseText;
    public int chapterNumber;
    public String timestamp;
    public int totalChapters;
    public int versePosition;
    public int position;

    public Bookmark(String bookName, int chapterId, int verseNumber, String verseText, int chapterNumber, String timestamp, int totalChapters) {
        this.bookName = bookName;
        this.chapterId = chapterId;
        this.verseNumber = verseNumber;
        this.verseText = verseText;
        this.chapterNumber = chapterNumber;
        this.timestamp = timestamp;
        this.totalChapters = totalChapters;
        // versePosition and position start as copies of chapterNumber and verseNumber. They are
        // separate fields, so changing one pair later does not change the other.
        this.versePosition = chapterNumber;
        this.position = verseNumber;
    }
}
