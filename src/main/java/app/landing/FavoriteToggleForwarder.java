/*
 * Relays a favorite toggle to the listener that the held CategoryAdapter has at call time, so a
 * listener set on the adapter after this object was built still receives it.
 */
package app.landing;

import com.smart.wise.landing.CategoryAdapter;
import com.smart.wise.landing.FeatureAdapter;
import com.smart.wise.reminder.ReminderAdapter;

// Forwards favorite toggles to the feature listener of the wrapped CategoryAdapter.
public final class FavoriteToggleForwarder
        implements FeatureAdapter.FeatureToggleListener,
        ReminderAdapter.ReminderClickListener  {
    /**
     * Must be a CategoryAdapter, or each toggle fails with a ClassCastException.
     */
    public final Object host;

    public FavoriteToggleForwarder(Object host) {
        this.host = host;
    }

    @Override
    public final void onFavoriteToggled(CategoryItem item, boolean fav) {
        FeatureAdapter.FeatureToggleListener l
                = ((CategoryAdapter) host).listener;
        // With no listener set, the toggle is dropped silently.
        if (l != null) l.onFavoriteToggled(item, fav);
    }
}
