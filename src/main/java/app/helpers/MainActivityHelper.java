package app.helpers;

import androidx.core.view.GravityCompat;

import com.smart.wise.HomeActivity;
import com.smart.wise.LandingBibleMainActivity;

/**
 * Opens the navigation drawer of the two main screens from their menu button.
 */
public final class MainActivityHelper {
    private MainActivityHelper() {
    }

    public static void open(HomeActivity activity) {
        activity.drawerLayout.openDrawer(GravityCompat.START);
    }

    public static void open(LandingBibleMainActivity activity) {
        activity.drawerLayout.openDrawer(GravityCompat.START);
    }
}
