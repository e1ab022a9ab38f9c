package views;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.smart.wise.R;
import com.smart.wise.song.MusicPlayerActivity;
import com.smart.wise.story.BibleStoryActivity;
import com.smart.wise.story.DetailActivity;

import stories.StoryItem;

/**
 * Row taps of two lists; kind picks the screen: 0 plays the tapped song of a MusicPlayerActivity,
 * 1 opens the tapped story of a BibleStoryActivity.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final Object target;
    public final int kind;

    public ItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // kind fixes the type of target. A wrong pairing throws ClassCastException on tap.
        switch (kind) {
            case 0: {
                MusicPlayerActivity activity = (MusicPlayerActivity) target;
                // The row indexes the filtered list, so a search never plays the wrong title.
                String songName = activity.songList.get(position);
                // The title is URL-encoded before it goes into song_url, so "Amazing Grace"
                // becomes "Amazing%20Grace" and stays one part of the URL.
                String songUrl = activity.getString(R.string.song_url, Uri.encode(songName));
                activity.handleSongPlaying(songUrl, songName);
                break;
            }
            default: {
                BibleStoryActivity activity = (BibleStoryActivity) target;
                // Read from the adapter, so position must lie within its list.
                StoryItem story = activity.storyAdapter.getItem(position);
                // Null when no ad has loaded; the story opens either way.
                if (activity.interstitialAd != null) {
                    activity.interstitialAd.show(activity);
                }
                Intent intent = new Intent(activity, DetailActivity.class);
                intent.putExtra("story_title", story.title);
                intent.putExtra("story_content", story.content);
                intent.putExtra("story_verse", story.verse);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
