/*
 * Binds a list of BookProgressItem to rows of the items_bible_progress layout, each showing a book
 * name and a percentage. A null list acts as an empty one. ListView recycles rows, so getView
 * resets the styles that only completed rows change before applying the item's state. Completed
 * rows get a fixed color on both texts and a bold custom font. In-progress rows get the germ color
 * on the name, and the rest get a white name on a transparent background.
 */
package app.bible.progress;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.wise.R;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;

public final class ProgressAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<BookProgressItem> items;

    public ProgressAdapter(Context context, ArrayList<BookProgressItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        ArrayList<BookProgressItem> arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        ArrayList<BookProgressItem> arrayList = this.items;
        // Returns null for a null list or an out-of-range position instead of throwing; getView
        // and ChapterClickListener both test for null.
        if (arrayList == null || position < 0 || position >= arrayList.size()) {
            return null;
        }
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // The id is just the position, so it follows the row, not the item.
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Without an inflater there is no row to fill, so the still-null view is returned.
            if (layoutInflater == null) {
                return view;
            }
            // attachToRoot is false because the ListView adds the row to the parent itself.
            view = layoutInflater.inflate(R.layout.items_bible_progress, parent, false);
        }
        TextView completionView = view.findViewById(R.id.tvBookCompletion);
        TextView percentView = view.findViewById(R.id.percentCompleted);
        BookProgressItem bookProgressItem = (BookProgressItem) getItem(position);
        if (bookProgressItem != null) {
            completionView.setText(bookProgressItem.bookName);
            // The value gets a percent sign, e.g. 42 is shown as "42%".
            percentView.setText(bookProgressItem.percentCompleted + "%");
            // A recycled row may come from a completed book, so its percent color and bold font
            // are first reset to the layout's.
            percentView.setTextColor(Color.WHITE);
            completionView.setTypeface(null, Typeface.NORMAL);
            // When both completed and inProgress are set, completed wins.
            if (bookProgressItem.completed) {
                completionView.setTextColor(Color.parseColor("#25D366"));
                percentView.setTextColor(Color.parseColor("#25D366"));
                completionView.setTypeface(ResourcesCompat.getFont(this.context, R.font.avrile), Typeface.BOLD);
            } else if (bookProgressItem.inProgress) {
                completionView.setTextColor(this.context.getResources().getColor(R.color.germ));
            } else {
                // Only rows with neither flag set get this explicit white name and transparent
                // background.
                completionView.setTextColor(this.context.getResources().getColor(android.R.color.white));
                completionView.setBackgroundColor(this.context.getResources().getColor(android.R.color.transparent));
            }
        }
        return view;
    }
}
