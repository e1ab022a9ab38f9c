/*
 * Adapts a list of song names for an AdapterView, showing each name in one row and reusing
 * recycled rows when offered. It reads the list it was given directly, so a refill shows once
 * notifyDataSetChanged is called.
 */
package views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.wise.R;
import com.smart.wise.song.MusicPlayerActivity;

import java.util.ArrayList;

/** Song rows over the player's shared songList, which the search watcher refills. */
public final class SongListAdapter extends BaseAdapter {
    public final Context context;
    public final MusicPlayerActivity activity;
    public final ArrayList<String> songs;

    public SongListAdapter(Context context, MusicPlayerActivity activity, ArrayList<String> songs) {
        this.context = context;
        this.activity = activity;
        this.songs = songs;
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public String getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across a refill of the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with the parent but attachToRoot false gives the row its layout params without
        // adding it to the list.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.song_list_item, parent, false);
        ((TextView) view.findViewById(R.id.songName)).setText(songs.get(position));
        return view;
    }
}
