/*
 * Holds one book's progress row; MusicPlayerRefreshTask sets a rounded percent, sets completed
 * when all chapters are done and sets inProgress when only some are.
 */
package app.bible.progress;

/**
 * Reading progress of one book for the progress list.
 */
public final class BookProgressItem {
    public String bookName;
    public int percentCompleted;
    public boolean completed;
    public boolean inProgress;

    public BookProgressItem(String bookName, int percentCompleted, boolean completed, boolean inProgress) {
        this.bookName = bookName;
        this.percentCompleted = percentCompleted;
        this.completed = completed;
        this.inProgress = inProgress;
    }
}
