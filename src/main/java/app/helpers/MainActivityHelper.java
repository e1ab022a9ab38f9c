package app.helpers;

import androidx.core.view.GravityCompat;

/**
 * Opens the navigation drawer of the two main screens from their menu button.
 */
public final class MainActivityHelper {
    private MainActivityHelper() {
    }

    /**
     * GravityCompat.START is the left edge in left-to-right layouts and the right edge in
     * right-to-left layouts.
     */
    public static void open(MainScreenActivity activity) {
        activity.drawerLayout.openDrawer(GravityCompat.START);
    }
}
