package app.landing;

/**
 * One card of the home grid and the screen it opens.
 */
public final class ItemInfo {
    public String title;
    public String subtitle;
    public int iconRes;
    /**
     * This holds the class of the screen this card starts, not an instance.
     */
    public Class<?> activity;

    public ItemInfo(String title, String subtitle, int iconRes, Class<?> activity) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.activity = activity;
    }
}
