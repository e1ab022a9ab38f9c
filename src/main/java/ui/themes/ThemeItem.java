/*
 * Holds a theme's title and content. The title is upper-cased once at construction, so a null
 * title throws there.
 */
package ui.themes;

public final class ThemeItem {
    public String title;
    public String content;

    public ThemeItem(String title, String content) {
        this.title = title.toUpperCase();
        this.content = content;
    }
}
