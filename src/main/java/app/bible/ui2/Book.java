package app.bible.ui2;

/**
 * One row of jerusalem.db's chapters table: a book with its chapter count and display details.
 */
public final class Book {
    public int id;
    public String name;
    public int chapterCount;
    public String totalVerse;
    public String shortTitle;
    public String color;

    /**
     * name and chapterCount are stored as given. totalVerse is kept as text.
     */
    public Book(int id, String name, int chapterCount, String totalVerse, String shortTitle, String color) {
        this.id = id;
        this.name = name;
        this.chapterCount = chapterCount;
        this.totalVerse = totalVerse;
        this.shortTitle = shortTitle;
        this.color = color;
    }
}
