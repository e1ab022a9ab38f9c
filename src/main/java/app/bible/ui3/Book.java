package app.bible.ui3;

/**
 * One row of revised.db's chapters table: a book with its chapter count and display details.
 */
public final class Book {
    public int id;
    public String name;
    public int chapterCount;
    /**
     * totalVerse is kept as text, unlike chapterCount. Parse it before using it as a number.
     */
    public String totalVerse;
    public String shortTitle;
    public String color;
    public String englishName;

    public Book(int id, String name, int chapterCount, String totalVerse, String shortTitle, String color, String englishName) {
        this.id = id;
        this.name = name;
        this.chapterCount = chapterCount;
        this.totalVerse = totalVerse;
        this.shortTitle = shortTitle;
        this.color = color;
        this.englishName = englishName;
    }
}
