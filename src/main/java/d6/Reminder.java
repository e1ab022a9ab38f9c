/*
 * Plain holder for one reminder row. isCompleted is an int flag, and DbManager inserts it as 0.
 */
package d6;

/** One row of tbl_reminder. */
public class Reminder {
    public int id;
    public String title;
    public String date;
    public String time;
    public int isCompleted;

    public Reminder(int id, String title, String date, String time, int isCompleted) {
        this.id = id;
        this.title = title;
        this.date = date;
        this.time = time;
        this.isCompleted = isCompleted;
    }
}
