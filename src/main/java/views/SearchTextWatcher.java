/*
 * On each text change, rebuilds the activity's songList from the full songTitles and refreshes
 * songAdapter. The before and after callbacks do nothing.
 */
package views;

import android.text.Editable;
import android.text.TextWatcher;

import com.smart.wise.song.MusicPlayerActivity;

import java.util.Locale;

/** Search as you type: refills songList with the titles that contain the query, in list order. */
public final class SearchTextWatcher implements TextWatcher {
    public final MusicPlayerActivity activity;

    public SearchTextWatcher(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both sides are lowercased with Locale.ROOT, so " Amazing " matches "Amazing Grace". An
        // empty query matches every title.
        String query = s.toString().trim().toLowerCase(Locale.ROOT);
        // songList is rebuilt from songTitles each time, so deleting characters widens the results
        // again.
        activity.songList.clear();
        for (String title : activity.songTitles) {
            if (title.toLowerCase(Locale.ROOT).contains(query)) {
                activity.songList.add(title);
            }
        }
        activity.songAdapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
