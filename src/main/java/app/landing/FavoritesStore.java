/*
 * Persists which category items are favorites as a comma-separated id list in private shared
 * preferences. The constructor indexes the given items by id and sets favorite on those whose ids
 * are saved. save then updates the list for one item from its current flag, so callers set the
 * flag before calling save.
 */
package app.landing;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class FavoritesStore {
    private static final String PREFS = "feature_favorites";
    private static final String KEY_FAVORITES = "favorite_ids";

    public Context ctx;
    /**
     * Keyed by item id; with duplicate ids, the later item in the base list wins.
     */
    public HashMap<Integer,CategoryItem> index;

    public FavoritesStore(Context context, List<CategoryItem> baseList) {
        this.ctx = context.getApplicationContext();
        this.index = new HashMap<>();
        for (CategoryItem item : baseList) {
            index.put(item.id, item);
        }
        SharedPreferences prefs
                = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Favorites are stored as a comma-separated list of item ids
        String idsCsv
                = prefs.getString(KEY_FAVORITES, "");
        // Skipped when empty, because splitting "" yields one empty string that parseInt would
        // reject.
        if (!idsCsv.isEmpty()) {
            String[] idStrings
                    = idsCsv.split(",");
            for (String id : idStrings) {
                try {
                    int itemId = Integer.parseInt(id);
                    // Saved ids with no matching item are ignored.
                    if (index.containsKey(itemId)) {
                        index.get(itemId).favorite = true;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Adds or removes the item's id in the saved list, as its favorite flag now says. */
    public void save(CategoryItem item) {
        SharedPreferences prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Keeps stored order and drops duplicates, e.g. "3,7" plus favorite id 5 gives "3,7,5".
        LinkedHashSet<String> ids = new LinkedHashSet<>();
        String idsCsv = prefs.getString(KEY_FAVORITES, "");
        if (!idsCsv.isEmpty()) {
            ids.addAll(Arrays.asList(idsCsv.split(",")));
        }
        if (item.favorite) {
            ids.add(String.valueOf(item.id));
        } else {
            ids.remove(String.valueOf(item.id));
        }
        prefs.edit().putString(KEY_FAVORITES, TextUtils.join(",", ids)).apply();
    }
}
