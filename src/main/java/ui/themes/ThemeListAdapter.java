/*
 * Adapts a list of ThemeItem to two-line rows, with a white title and grey content, and opens
 * BiblicalActivityDetail for a tapped row. getView reuses recycled rows, fills in placeholders for
 * null data and attaches a fresh ThemeClickListener. handleThemeItemClick checks the position
 * again against the current list before starting the detail screen.
 */
package ui.themes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.wise.reference.BiblicalActivityDetail;

import java.util.List;

public final class ThemeListAdapter extends BaseAdapter {
    public List<ThemeItem> items;
    public LayoutInflater inflater;

    public ThemeListAdapter(Context context, List<ThemeItem> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        // The list must be non-null. A null list throws here.
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflates a new row only when there is no recycled one to reuse.
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }

        TextView titleTextView = view.findViewById(android.R.id.text1);
        TextView contentTextView = view.findViewById(android.R.id.text2);

        // Set on every bind, so recycled and new rows look the same.
        titleTextView.setTextColor(Color.parseColor("#ffffff"));
        contentTextView.setTextColor(Color.parseColor("#6f6f6f"));

        if (position >= 0 && position < items.size()) {
            ThemeItem item = items.get(position);
            if (item != null) {
                String title = item.title != null ? item.title : "No Title Available";
                String content = item.content != null ? item.content : "No Content Available";

                titleTextView.setText(title);
                contentTextView.setText(content);
            } else {
                titleTextView.setText("Invalid Theme");
                contentTextView.setText("");
            }

            // A new listener for each bind replaces the one left over from the row's previous
            // position. Passing parent gives the click a context for starting the activity.
            view.setOnClickListener(new ThemeClickListener(this,
                    position,
                    parent
            ));
        } else {
            titleTextView.setText("Invalid Item");
            contentTextView.setText("");
        }

        return view;
    }

    /**
     * Package-private, and called from ThemeClickListener. The position is checked again because
     * the list can change between bind and tap. Title and content travel as extras under the keys
     * title and content.
     */
    void handleThemeItemClick(int position, ViewGroup container) {
        if (position >= 0 && position < items.size() && items.get(position) != null) {
            ThemeItem item = items.get(position);
            Intent intent = new Intent(container.getContext(), BiblicalActivityDetail.class);
            intent.putExtra("title", item.title);
            intent.putExtra("content", item.content);
            container.getContext().startActivity(intent);
        } else {
            Toast.makeText(container.getContext(), "Cannot open this theme.", Toast.LENGTH_SHORT).show();
        }
    }
}
