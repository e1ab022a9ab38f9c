/*
 * Holds a titled group of category items, keeping the given list as passed rather than a copy.
 */
package app.landing;

import java.util.List;

public final class LandingSection {
    public String title;
    public List<CategoryItem> items;
    public LandingSection(String title,
                          List<CategoryItem> items) {
        this.title = title;
        this.items = items;
    }
}
