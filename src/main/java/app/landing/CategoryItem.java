package app.landing;

/**
 * One feature card of the landing catalogue: the screen it opens and whether it is a favourite.
 */
public final class CategoryItem {
    public int id;
    public String title;
    public String subtitle;
    public int iconResId;
    /**
     * favorite is not a constructor argument, so every new item starts as false.
     */
    public boolean favorite;
    /**
     * This holds the class of the screen to start, not an instance.
     */
    public Class<?> activityClass;

    public CategoryItem(int id, String title, String subtitle, int iconResId, Class<?> activityClass) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.iconResId = iconResId;
        this.activityClass = activityClass;
    }
}
