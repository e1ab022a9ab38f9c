/*
 * Holds one saved bookmark of the Good News reader; the constructor fills every field at once and
 * the getters return them unchanged.
 */
package app.bible.ui;

/**
 * One saved row of bookmarks_gnb.db. The reader takes versePosition as the chapter and position
 * as the verse number.
 */
public final class Bookmark {
    public String bookName;
    public int chapterId;
    public int verseNumber;
    public String verseText;
    public int chapterNumber;
    public String timeStamp;
    public int totalChapters;
    public int versePosition;
    public int position;

    public Bookmark(String bookName, int chapterId, int verseNumber, String verseText, int chapterNumber, String timeStamp, int totalChapters) {
        this.bookName = bookName;
        this.chapterId = chapterId;
        this.verseNumber = verseNumber;
        this.verseText = verseText;
        this.chapterNumber = chapterNumber;
        this.timeStamp = timeStamp;
        this.totalChapters = totalChapters;
        // The reader's fields are copies taken here, so later changes to chapterNumber or
        // verseNumber do not reach versePosition or position.
        this.versePosition = chapterNumber;
        this.position = verseNumber;
    }

    public String getBookName() {
        return bookName;
    }

    /**
     * Returns chapterNumber, not chapterId.
     */
    public int getChapter() {
        return chapterNumber;
    }

    public int getVerseNumber() {
        return verseNumber;
    }

    public String getVerseText() {
        return verseText;
    }

    /**
     * The date is timeStamp as stored, unparsed.
     */
    public String getDateBookmarked() {
        return timeStamp;
    }
}
