package app.reading.ui;

/** One row of the reflections table. date and timestamp both hold created_at. */
public final class Reflection {
    public int id;
    public String text;
    public String color;
    public String date;
    public String timestamp;

    public Reflection(int id, String text, String color, String createdAt) {
        this.id = id;
        this.text = text;
        this.color = color;
        // Both fields start with the same created_at text and differ only if one is changed later.
        this.date = createdAt;
        this.timestamp = createdAt;
    }
}
