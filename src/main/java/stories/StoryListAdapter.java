/*
 * ListView adapter over a caller-owned list of StoryItem. Row ids are positions, and each row
 * recycles the view it is given when it can.
 */
package stories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.wise.R;

import java.util.ArrayList;

/** Story list rows: the title above the verse reference. */
public final class StoryListAdapter extends BaseAdapter {
    public final Context context;
    /**
     * The list is held by reference; changes made through it appear after notifyDataSetChanged.
     */
    public final ArrayList<StoryItem> stories;

    public StoryListAdapter(Context context, ArrayList<StoryItem> stories) {
        this.context = context;
        this.stories = stories;
    }

    @Override
    public int getCount() {
        return stories.size();
    }

    @Override
    public StoryItem getItem(int position) {
        return stories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; a new one is inflated only when none is offered. attachToRoot
        // false leaves adding the row to the ListView.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.story_list_item, parent, false);
        // getItem and getView read the same list, so an out-of-range position throws
        // IndexOutOfBoundsException.
        StoryItem item = stories.get(position);
        ((TextView) view.findViewById(R.id.storyTitle)).setText(item.title);
        ((TextView) view.findViewById(R.id.storyVerse)).setText(item.verse);
        return view;
    }
}
