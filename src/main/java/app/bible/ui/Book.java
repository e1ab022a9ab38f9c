package app.bible.ui;

/**
 * One row of good_news.db's chapters table: a book with its chapter count and display details.
 * The filter reads {@code name} and the grid shows {@code title}; both hold the title column.
 */
public final class Book {
    public int id;
    public String name;
    public String title;
    public int totalVerses;
    public String totalVerse;
    public String shortTitle;
    public String color;

    /**
     * title is copied into both name and title, so filtering by name matches the text shown. num
     * is stored in totalVerses.
     */
    public Book(int id, String title, int num, String totalVerse, String shortTitle, String color) {
        this.id = id;
        this.name = title;
        this.title = title;
        this.totalVerses = num;
        this.totalVerse = totalVerse;
        this.shortTitle = shortTitle;
        this.color = color;
    }
}
