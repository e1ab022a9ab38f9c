/*
 * Holds a prayer's title and text as public, mutable fields.
 */
package app.prayer;

public final class PrayerItem {
    public String title;
    public String text;

    public PrayerItem(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
