/*
 * Plain holder for one notes row. Its mutable fields mirror the columns id, title, content and
 * date.
 */
package storage;

/** One row of the notes table. */
public class Note {
    public int id;
    public String title;
    public String content;
    public String date;

    public Note(int id, String title, String content, String date) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.date = date;
    }
}
